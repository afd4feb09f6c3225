// Stand-in for the KeepLive library's one-pixel-activity helper (scrambled names kept as the app
// calls them): default__4 listens for the screen coming on (callback default__4) and for the user
// unlocking (callback static__3), so the caller can finish its keep-alive activity; default__5 stops
// listening.
package com.fanjun.keeplive.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class default_ {

    public interface default__2 {
        /** The screen came on. */
        void default__4();

        /** The user unlocked the device. */
        void static__3();
    }

    private BroadcastReceiver receiver;
    private Context registeredOn;

    public void default__4(Context context, final default__2 callback) {
        default__5(context);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (callback == null || intent == null) {
                    return;
                }
                if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                    callback.default__4();
                } else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
                    callback.static__3();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        registeredOn = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        registeredOn.registerReceiver(receiver, filter);
    }

    public void default__5(Context context) {
        if (receiver != null && registeredOn != null) {
            try {
                registeredOn.unregisterReceiver(receiver);
            } catch (IllegalArgumentException ignored) {
            }
        }
        receiver = null;
        registeredOn = null;
    }
}
