// Stand-in for the VasDolly channel reader (com.leon.channel:helper): reads a channel written into
// the installed APK's zip comment; null when the APK carries none.
package com.leon.channel.helper;

import android.content.Context;
import android.text.TextUtils;

import java.util.zip.ZipFile;

public final class ChannelReaderUtil {
    private ChannelReaderUtil() {
    }

    public static String getChannel(Context context) {
        if (context == null || context.getApplicationInfo() == null) {
            return null;
        }
        String apk = context.getApplicationInfo().sourceDir;
        if (TextUtils.isEmpty(apk)) {
            return null;
        }
        try (ZipFile zip = new ZipFile(apk)) {
            String comment = zip.getComment();
            return TextUtils.isEmpty(comment) ? null : comment.trim();
        } catch (Throwable e) {
            return null;
        }
    }
}
