package com.app.base.common;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.ads.ActivityStack;

/** Shows a short toast from any thread. */
public class ToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(final String message) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ActivityStack.getApplication(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
