/*
 * Tells whether the calling thread runs the main Looper; threads without a Looper report false.
 */
package com.app.base.common;

import android.os.Looper;

public class ThreadUtils {

    /**
     * 判断当前线程是不是主线程
     */
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
