package com.galnonix.core.log;

import com.galnonix.Logger;

public class AdLog {
    private static final String TAG = "GalnoNix";

    public static void e(String msg) {
        Logger.error(TAG, msg);
    }
}
