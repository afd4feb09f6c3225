/*
 * Builds, posts, refreshes and removes one app notification whose body is made of custom
 * RemoteViews layouts with shortcut buttons. showNotification, updateNotification and
 * cancelNotification all act on the single id NOTIFICATION_ID, so each post replaces the one
 * before. buildNotification assembles the notification: it picks the layouts by OS level, creates
 * the channel on Android O and later, and then calls into CleanState. The two layout builders read
 * CleanState to choose what to show and bind each button to a broadcast PendingIntent. Every
 * button's broadcast carries the same action, and the buttons are told apart by a source number
 * added through SplashSource.
 */
package chip.cpu.sys.service;

import app.ads.SwitchConfig;
import app.ads.SplashSource;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import chip.cpu.sys.TopApp;

import com.all.cleaner.R;
import com.lib.common.base.BaseApplication;
import com.lib.common.utils.LogUtils;

/**
 * Stateless static helper; every call fetches the application context from
 * BaseApplication.getInstance(), so that instance must exist before any method here runs.
 */
public class CleanNotificationHelper {

    /**
     * Shared id for notify and cancel; because show and update both post under it, the system
     * replaces the existing notification rather than stacking a second one.
     */
    public static final int NOTIFICATION_ID = 13692;

    /**
     * Builder and channel must use this same id, since on Android O and later a notification
     * posted to a channel that does not exist is not shown.
     */
    private static final String CHANNEL_ID = "foreground_function_big";
    private static final String CHANNEL_NAME = "foreground_service_big";
    private static final String CHANNEL_DESCRIPTION = "function_service_big";

    /**
     * Builds a fresh notification and posts it under NOTIFICATION_ID; calling it again replaces
     * the visible one with a rebuilt copy, so button states are re-read from CleanState each time.
     */
    public static void showNotification() {
        final Notification notification = buildNotification();

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        Context context = BaseApplication.getInstance();

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

NotificationManager manager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

// The notification is built before notify, and on Android O and later buildNotification has
// already created the channel, so the post has a channel to land in.
manager.notify(NOTIFICATION_ID, notification);

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

}

    /**
     * Removes the notification posted under NOTIFICATION_ID; if nothing is showing, cancel does
     * nothing.
     */
    public static void cancelNotification() {
        NotificationManager manager = (NotificationManager)
                BaseApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

// Uses the same id as show and update; changing one without the others would leave a notification
// that cannot be removed here.
manager.cancel(NOTIFICATION_ID);

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

}

    /**
     * Rebuilds the notification and re-posts it under the same id, so changed CleanState values
     * (clicked flag, red dot index) are reflected in the shown layouts.
     */
    public static void updateNotification() {
        NotificationManager manager = (NotificationManager)
                BaseApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

manager.notify(NOTIFICATION_ID, buildNotification());

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

}

    /**
     * Returns a notification whose content comes from the two layout builders and whose channel is
     * ensured first; the order is layouts, then channel, then the CleanState check, then build.
     * The result can be posted directly or given to a foreground service by callers.
     */
    public static Notification buildNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                BaseApplication.getInstance(),CHANNEL_ID);

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

       // Ongoing follows SwitchConfig, so a resident setting stops the user from swiping it away;
       // the sound is nulled and VISIBILITY_SECRET hides the notification entirely on a secure
       // lock screen.
       builder.setSmallIcon(R.drawable.icon_top_0)
                .setOngoing(SwitchConfig.isNotificationResident())
                .setSound(null)
                .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                .setVisibility(NotificationCompat.VISIBILITY_SECRET);

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

       // The big layout is built in both branches below, so it is created once up front.
       RemoteViews bigRemoteViews = buildBigRemoteViews();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

       // SDK_INT above O_MR1 means API 28 and later; there the big layout alone is used as the
       // content view, and the compact foreground layout is never built.
       if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
           builder.setContent(bigRemoteViews);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }

       } else {
            // On API 27 and earlier the compact foreground layout is the collapsed view and the
            // big layout is kept for the expanded state, so both builders run and each registers
            // its own PendingIntents.
            RemoteViews smallRemoteViews = buildForegroundRemoteViews();
           builder.setContent(smallRemoteViews);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }

           builder.setCustomBigContentView(bigRemoteViews);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }

       }

        // Channels only exist from Android O on, so the channel is created here before the
        // notification is built and posted; re-creating an existing channel id leaves the existing
        // channel in place, so this runs on every build.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }

       }
        // Runs after the layouts are built, on every build, including those from show and update.
        CleanState.checkResidentNotification();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

       // build() turns the accumulated settings and RemoteViews into the final Notification;
       // nothing is posted here.
       return builder.build();
    }

    /**
     * Registers the channel named by CHANNEL_ID with high importance and no sound; callers on
     * older OS levels get nothing from it.
     */
    private static void createChannel() {

           // Repeats the caller's check because NotificationChannel and the class-based
           // getSystemService only exist from API 26, so the method stays correct if it is ever
           // called without the outer guard.
           if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                NotificationManager.IMPORTANCE_HIGH);

            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }

channel.setDescription(CHANNEL_DESCRIPTION);

            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }

// Passing null for both sound and audio attributes makes the channel silent, which matches the
// null sound set on the builder.
channel.setSound(null, null);

            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }

NotificationManager manager = BaseApplication.getInstance()
                .getSystemService(NotificationManager.class);

            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }

// Once created, a channel's importance and sound are controlled by the user and the system, so
// later edits to these constants do not change an already installed channel.
manager.createNotificationChannel(channel);

            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }

}
    }

    /**
     * Expanded layout: chooses between two layouts by the clicked flag and wires four buttons to
     * broadcasts whose source numbers are 23, 2, 1 and 5. Each request code equals its source
     * number.
     */
    private static RemoteViews buildBigRemoteViews() {
        Context context = BaseApplication.getInstance();

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

boolean notificationClicked = CleanState.isBigNotificationClicked();

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

// A true clicked flag selects the done layout and false the warning layout; the ids bound below
// must exist in whichever layout is chosen.
int layoutId = notificationClicked ? R.layout.notification_big_done : R.layout.notification_big_warning;

RemoteViews view = new RemoteViews(context.getPackageName(),layoutId);

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

// All buttons share one action, so the receiver tells them apart only by the source number that
// SplashSource.putSource attaches next.
Intent threatIntent = new Intent(CleanState.ACTION_BIG_NOTIFICATION);

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

SplashSource.putSource(threatIntent, 23);

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

// PendingIntents are matched by request code plus the intent's action, data, type, class and
// categories, and extras are ignored. Using a distinct request code per button (23 here) is what
// keeps these four from collapsing into one. With FLAG_UPDATE_CURRENT, a matching existing
// PendingIntent gets the new intent's extras.
PendingIntent threatPendingIntent = PendingIntent.
                getBroadcast(context,23,threatIntent,PendingIntent.FLAG_UPDATE_CURRENT);

view.setOnClickPendingIntent(R.id.ll_antivirus, threatPendingIntent);

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

Intent accIntent = new Intent(CleanState.ACTION_BIG_NOTIFICATION);

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

SplashSource.putSource(accIntent, 2);

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

// Request code 2 is also used by the speed-up button in the foreground layout with source 2. Both
// layouts therefore resolve to the same PendingIntent, and either build refreshes it with the same
// value.
PendingIntent accPendingIntent = PendingIntent.
                getBroadcast(context,2,accIntent,PendingIntent.FLAG_UPDATE_CURRENT);

view.setOnClickPendingIntent(R.id.ll_acc, accPendingIntent);

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

Intent cleanIntent = new Intent(CleanState.ACTION_BIG_NOTIFICATION);

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

SplashSource.putSource(cleanIntent, 1);

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

// Request code 1 and source 1 match the main clean button of the foreground layout, so the two
// share one PendingIntent.
PendingIntent cleanPendingIntent = PendingIntent.
                getBroadcast(context,1,cleanIntent,PendingIntent.FLAG_UPDATE_CURRENT);

// This click target is the view with id root, taken from a different R class than the other ids
// here, so it must resolve to a view present in the chosen layout.
view.setOnClickPendingIntent(com.kwad.sdk.R.id.root, cleanPendingIntent);

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

Intent coolIntent = new Intent(CleanState.ACTION_BIG_NOTIFICATION);

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

SplashSource.putSource(coolIntent, 5);

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

// Request code 5 and source 5 match the cool-down button of the foreground layout.
PendingIntent coolPendingIntent = PendingIntent.
                getBroadcast(context,5,coolIntent,PendingIntent.FLAG_UPDATE_CURRENT);

view.setOnClickPendingIntent(R.id.ll_cool, coolPendingIntent);

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

// The antivirus row is hidden after its click is bound, so its PendingIntent exists but cannot be
// tapped; the cool row is forced visible whatever the layout's default.
view.setViewVisibility(R.id.ll_antivirus, View.GONE);

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

view.setViewVisibility(R.id.ll_cool, View.VISIBLE);

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

return view;
    }

    /**
     * Compact layout with five shortcut rows (main clean, speed-up, wx_clean, wifi, cool-down),
     * numbered 1 to 5. Each row's number is used as its source value and as its request code. The
     * row whose number equals CleanState.getRedDotCount() is highlighted.
     */
    public static RemoteViews buildForegroundRemoteViews() {
        Context context = BaseApplication.getInstance();

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

// The value is read once and compared with each row number; for example 3 highlights only the
// wx_clean row, while 0, a negative value or anything above 5 highlights none.
int redPointIndex = CleanState.getRedDotCount();

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

int layoutId = R.layout.notification_foreground;

RemoteViews view = new RemoteViews(context.getPackageName(), layoutId);

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

// The intents are created up front and bound to clicks only at the end, so each intent must
// already carry its source when getBroadcast copies it.
Intent cleanupIntent = new Intent(CleanState.ACTION_BIG_NOTIFICATION);

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

SplashSource.putSource(cleanupIntent, 1);

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

// selectRedPoint is reused for each row; every row reassigns it before use, so a stale value
// cannot leak into the next row.
boolean selectRedPoint = redPointIndex == 1;

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

// INVISIBLE rather than GONE keeps the dot's space, so rows do not shift when the highlight moves
// between them.
view.setViewVisibility(R.id.iv_dot_main_clean, selectRedPoint ? View.VISIBLE : View.INVISIBLE);

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

// 0xffff1313 is an opaque ARGB literal; highlighted rows get it, and all others fall back to
// black.
view.setTextColor(R.id.tv_main_clean, selectRedPoint ? 0xffff1313 : Color.BLACK);

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

// Highlighted rows swap to the _hl variant of their icon; each row sets all three of dot, text
// colour and icon, so a rebuilt view never keeps an old highlight.
view.setImageViewResource(R.id.iv_main_clean, selectRedPoint ? R.drawable.ic_shortcut_clean_hl : R.drawable.ic_shortcut_clean);

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

Intent speedIntent = new Intent(CleanState.ACTION_BIG_NOTIFICATION);

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

SplashSource.putSource(speedIntent, 2);

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

// Same pattern for row 2: dot, text and icon all follow whether the red dot index equals 2.
selectRedPoint = redPointIndex == 2;

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

view.setViewVisibility(R.id.iv_dot_speedup, selectRedPoint ? View.VISIBLE : View.INVISIBLE);

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

view.setTextColor(R.id.tv_speedup, selectRedPoint ? 0xffff1313 : Color.BLACK);

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

view.setImageViewResource(R.id.iv_speedup, selectRedPoint ? R.drawable.ic_shortcut_speedup_hl : R.drawable.ic_shortcut_speedup);

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

Intent wechatIntent = new Intent(CleanState.ACTION_BIG_NOTIFICATION);

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

SplashSource.putSource(wechatIntent, 3);

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

// Row 3 is highlighted only when the red dot index is exactly 3.
selectRedPoint = redPointIndex == 3;

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

view.setViewVisibility(R.id.iv_dot_wx_clean, selectRedPoint ? View.VISIBLE : View.INVISIBLE);

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

view.setTextColor(R.id.tv_wx_clean, selectRedPoint ? 0xffff1313 : Color.BLACK);

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

view.setImageViewResource(R.id.iv_wx_clean, selectRedPoint ? R.drawable.ic_shortcut_wechat_hl : R.drawable.ic_shortcut_wechat);

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

Intent wifiIntent = new Intent(CleanState.ACTION_BIG_NOTIFICATION);

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

SplashSource.putSource(wifiIntent, 4);

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

// Row 4 is highlighted only when the red dot index is exactly 4.
selectRedPoint = redPointIndex == 4;

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

view.setViewVisibility(R.id.iv_dot_wifi, selectRedPoint ? View.VISIBLE : View.INVISIBLE);

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

view.setTextColor(R.id.tv_wifi, selectRedPoint ? 0xffff1313: Color.BLACK);

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

view.setImageViewResource(R.id.iv_wifi, selectRedPoint ? R.drawable.ic_shortcut_wifi_hl : R.drawable.ic_shortcut_wifi);

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

Intent heatIntent = new Intent(CleanState.ACTION_BIG_NOTIFICATION);

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

SplashSource.putSource(heatIntent, 5);

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

// Row 5 is highlighted only when the red dot index is exactly 5, the highest index this layout
// handles.
selectRedPoint = redPointIndex == 5;

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

view.setViewVisibility(R.id.iv_dot_cool_down, selectRedPoint ? View.VISIBLE : View.INVISIBLE);

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

view.setTextColor(R.id.tv_cool_down, selectRedPoint ? 0xffff1313 : Color.BLACK);

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

view.setImageViewResource(R.id.iv_cool_down, selectRedPoint ? R.drawable.ic_shortcut_thermometer_hl : R.drawable.ic_shortcut_thermometer);

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

// Request codes 1 to 5 equal the source numbers put into each intent. Codes 1, 2 and 5 are shared
// with the big layout's clean, acc and cool buttons, and codes 3 and 4 are only used here.
view.setOnClickPendingIntent(R.id.ll_main_clean,
                PendingIntent.getBroadcast(context,
                        1,cleanupIntent,PendingIntent.FLAG_UPDATE_CURRENT));

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

view.setOnClickPendingIntent(R.id.ll_speedup,
                PendingIntent.getBroadcast(context,
                        2,speedIntent,PendingIntent.FLAG_UPDATE_CURRENT));

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

view.setOnClickPendingIntent(R.id.ll_wx_clean,
                PendingIntent.getBroadcast(context,
                        3,wechatIntent,PendingIntent.FLAG_UPDATE_CURRENT));

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

view.setOnClickPendingIntent(R.id.ll_wifi,
                PendingIntent.getBroadcast(context,
                        4,wifiIntent,PendingIntent.FLAG_UPDATE_CURRENT));

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

// The cool-down row uses code 5 with source 5, the same pair as the big layout's cool button, so
// the two layouts trigger an identical broadcast.
view.setOnClickPendingIntent(R.id.ll_cool_down,
                PendingIntent.getBroadcast(context,
                        5,heatIntent,PendingIntent.FLAG_UPDATE_CURRENT));

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

// The returned view is a description of a layout, not a live view; the system inflates it when the
// notification is posted, so changes take effect only through a rebuild and a new notify.
return view;
    }
}
