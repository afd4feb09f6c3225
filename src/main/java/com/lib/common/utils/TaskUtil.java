package com.lib.common.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs work on the main thread (now or later) or on a shared background thread pool. */
public class TaskUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();

    public static void runOnMainThread(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void runOnMainThreadDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    public static void removeFromMainThread(Runnable runnable) {
        MAIN.removeCallbacks(runnable);
    }

    public static void runOnWorkThread(Runnable runnable) {
        WORKERS.execute(runnable);
    }
}
