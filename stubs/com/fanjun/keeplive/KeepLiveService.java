// Stand-in for the KeepLive library's foreground service: shows the notification that
// KeepLive.default__6 was given and stays started. Needs a manifest <service> entry.
package com.fanjun.keeplive;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

public class KeepLiveService extends Service {
    private static final String CHANNEL_ID = "keep_live";
    private static final int NOTIFICATION_ID = 13691;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        static_ fg = KeepLive.foreground;
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (nm != null && nm.getNotificationChannel(CHANNEL_ID) == null) {
                nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_MIN));
            }
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setSmallIcon(fg != null && fg.iconRes != 0 ? fg.iconRes : getApplicationInfo().icon)
                .setOngoing(true);
        if (fg != null) {
            builder.setContentTitle(fg.title).setContentText(fg.description);
        }
        startForeground(NOTIFICATION_ID, builder.build());
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
