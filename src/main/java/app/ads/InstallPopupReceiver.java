package app.ads;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * The notices shown when an app is installed or removed (InstallNotifyActivity,
 * UninstallNotifyActivity). A notice opens this app's main screen on its clean tab. While a notice
 * is fresh (shown in the last minute) other popups hold back: shouldShow is true.
 */
public class InstallPopupReceiver {
    static final long FRESH_MS = 60 * 1000L;
    private static final String CHANNEL_ID = "package_notice";
    private static final int NOTIFICATION_ID = 0x5043;
    private static final InstallPopupReceiver INSTANCE = new InstallPopupReceiver();

    private volatile long lastShownAt;

    public static InstallPopupReceiver getInstance() {
        return INSTANCE;
    }

    public boolean shouldShow() {
        return lastShownAt > 0 && System.currentTimeMillis() - lastShownAt < FRESH_MS;
    }

    /**
     * The label of a package, or the package name when it is not installed (any more).
     */
    static String labelOf(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            return String.valueOf(pm.getApplicationLabel(info));
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }

    void show(Context context, String title, String text) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "应用安装提醒", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true);
        if (open != null) {
            SplashSource.putSourceToIntent(open, SplashSource.SOURCE_SLOT_1);
            int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
            builder.setContentIntent(PendingIntent.getActivity(context, NOTIFICATION_ID, open, flags | PendingIntent.FLAG_UPDATE_CURRENT));
        }
        nm.notify(NOTIFICATION_ID, builder.build());
        lastShownAt = System.currentTimeMillis();
    }
}
