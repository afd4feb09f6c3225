/*
 * Counts the notifications that other, non-system apps have showing, and can clear all
 * notifications once the user has granted this listener notification access. After the system
 * binds the service, onListenerConnected sets a flag. Each posted or removed notification, and
 * each start command, recounts the active notifications into a static field and posts the count on
 * the event bus as type 263. The bus registration lasts from onCreate to onDestroy, and while the
 * listener is connected an event of type 264 cancels every clearable notification. Static helpers
 * check whether access is granted and open the settings screen where the user grants it.
 */
package chip.cpu.sys.service;

import app.ads.EventBusUtils;
import app.ads.EventMessage;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import chip.cpu.sys.TopApp;

import com.lib.common.utils.LogUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * The listener callbacks used here exist from API 18, which this annotation names; it only quiets
 * lint and adds no check at runtime.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class OptNotifyService extends NotificationListenerService{
    /**
     * Public and static, so readers need no service instance; it stays 0 until the first recount
     * and holds only the latest result.
     */
    public static int notificationCount;

    /**
     * True only between onListenerConnected and onListenerDisconnected, so cancelAll calls the
     * listener API only while a connection exists.
     */
    private boolean listenerConnected;

    public OptNotifyService() {
    }

    /**
     * Tries the public notification-access settings action first and falls back to a named
     * settings component; returns true once an activity starts and false when the fallback fails
     * too, while exceptions from the first attempt other than ActivityNotFoundException reach the
     * caller.
     */
    public static boolean openNotificationSettings(Activity activity) {
        try {
            Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            activity.startActivity(intent);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            return true;
        } catch (ActivityNotFoundException e) {
            //普通情况下找不到的时候需要再特殊处理找一次
            try {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Names the settings activity class directly and asks it, through the extra, to
                // show the access fragment; any exception here, not only a missing activity, is
                // caught and yields false.
                intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$NotificationAccessSettingsActivity"));
                intent.putExtra(":settings:show_fragment", "NotificationAccessSettings");
                activity.startActivity(intent);
                return true;
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            return false;
        }
    }



    /**
     * Receives every bus message but acts only on type 264, and only while connected; a request
     * arriving before connection is dropped, not queued.
     */
    @Subscribe
    public void cancelAll(EventMessage message) {
        if (message.getType() == 264) {
            if (listenerConnected) {
                cancelAllNotifications();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Paired with the unregister in onDestroy, this lets cancelAll receive events only while
        // the service instance exists.
        EventBusUtils.registerSafely(this);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        EventBusUtils.unregisterSafely(this);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // From here on, cancel requests from the bus are acted on.
        listenerConnected = true;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Cleared so later cancel requests are ignored until the system reconnects the listener.
        listenerConnected = false;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        super.onNotificationPosted(sbn);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Recounts from the full active list instead of adding one, so a missed callback cannot
        // leave the count drifting.
        updateNotificationCount();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        super.onNotificationRemoved(sbn);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Same full recount as for a posted notification, so the count can fall as well as rise.
        updateNotificationCount();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        updateNotificationCount();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Keeps the superclass result, so restart behavior is left as the platform defines it.
        return super.onStartCommand(intent, flags, startId);
    }

    //判断当前应用是否已经启用了通知的访问权限
    public static boolean isNotificationListenerEnabled(Context context) {
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        String pkgName = context.getPackageName();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The setting is a colon-separated list of flattened component names, matched here on the
        // package name of each entry. It is null when no listener is enabled, which gives false.
        final String flat = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (flat != null) {
            boolean enabled = false;
            // Example: with entries such as "a.b/.Listener:c.d/.Other", the app "c.d" gives true
            // on the second entry; an entry that doesn't parse gives null and is skipped, and any
            // listener class of this package counts.
            for (String name : flat.split(":")) {
                ComponentName cn = ComponentName.unflattenFromString(name);
                if (cn != null && pkgName.equals(cn.getPackageName())) {
                    enabled = true;
                    break;
                }
            }
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            return enabled;
        }
        return false;
    }

    /**
     * Counts active notifications whose package is neither this app nor a system app, stores the
     * total and posts it as type 263 even when it hasn't changed; for example three from one
     * messaging app, one from this app and one from a system app give 3.
     */
    private void updateNotificationCount() {
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        int count = 0;
        // A null list leaves the count at 0, which is still stored and posted.
        if (getActiveNotifications() != null) {
            for (StatusBarNotification sbn : getActiveNotifications()) {
                // Each notification costs a package manager lookup through isSystemApp, so a long
                // list means that many lookups per recount.
                if (!getPackageName().equals(sbn.getPackageName()) && !isSystemApp(sbn.getPackageName())) {
                    count++;
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
            }
        }
        notificationCount = count;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        EventBusUtils.postEvent(new EventMessage<>(263, notificationCount));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * True only when the package carries FLAG_SYSTEM; a package that can't be found, for example
     * one removed since it posted, counts as not system and so is counted.
     */
    private boolean isSystemApp(String pkg) {
        try {
            ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(pkg, 0);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0){
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }
}
