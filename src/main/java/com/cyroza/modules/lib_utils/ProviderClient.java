package com.cyroza.modules.lib_utils;

import android.net.Uri;
import android.os.Bundle;

import com.cyroza.modules.lib_ctxmgr.ApplicationContextManager;

/**
 * Calls a method of a content provider (PreferenceProvider) through the app's content resolver;
 * null when the provider gives no answer.
 */
public final class ProviderClient {
    private ProviderClient() {
    }

    public static Bundle call(Uri uri, String method, String arg, Bundle extras) {
        return ApplicationContextManager.getInstance().getContext().getContentResolver().call(uri, method, arg, extras);
    }
}
