/*
 * Shows the open-or-install dialog from an activity launched by an immediate alarm.
 * scheduleGuideActivity keeps the callback in a static field and sets the alarm. onCreate asks
 * GDTAdSdk to show the dialog and maps its return code to a RESULT constant. If the dialog was
 * shown, it records the time and count that the controller checks. It then reports the result,
 * finishes and clears the static callback.
 */
package com.to.ad.installopen;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.qq.e.ads.dfa.GDTAppDialogClickListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.app.base.common.Logger;
import com.app.base.common.TimedPrefs;
import com.to.tosdk.SdkExtension;

import java.util.Calendar;

public class ToAdInstallOpenGuideActivity extends AppCompatActivity implements SdkExtension {

    /**
     * Shared by scheduleGuideActivity and onCreate; a second schedule before launch overwrites the
     * first callback.
     */
    private static InstallOpenCallback callback;

    public static void scheduleGuideActivity(Context context, InstallOpenCallback callback) {
        ToAdInstallOpenGuideActivity.callback = callback;
        Intent launchIntent = new Intent(context, ToAdInstallOpenGuideActivity.class);
        // FLAG_ONE_SHOT lets this PendingIntent be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, launchIntent,
                PendingIntent.FLAG_ONE_SHOT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The trigger time is now, so the alarm fires at once.
        long triggerTime = Calendar.getInstance().getTimeInMillis();
        // On KitKat and later, set() may be deferred by the system, while setExact keeps the
        // launch on time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A local copy is used so that button clicks arriving after the static field is cleared
        // still reach the caller.
        final InstallOpenCallback clickCallback = callback;
        int gdtShowResult = 0;
        try {
            gdtShowResult = GDTAdSdk.getGDTAdManger().showOpenOrInstallAppDialog(new GDTAppDialogClickListener() {
                @Override
                public void onButtonClick(int buttonId) {
                    if (clickCallback != null) {
                        int clickResult = InstallOpenCallback.NONE;
                        // Button ids other than the two known actions are reported as NONE.
                        if (buttonId == InstallOpenCallback.ACTION_INSTALL) {
                            clickResult = InstallOpenCallback.ACTION_INSTALL;
                        } else if (buttonId == InstallOpenCallback.ACTION_OPEN) {
                            clickResult = InstallOpenCallback.ACTION_OPEN;
                        }
                        clickCallback.onButtonClick(clickResult);
                    }
                }
            });
        } catch (NoClassDefFoundError e) {
            // If the SDK classes are absent at runtime, gdtShowResult stays 0 and the outcome is
            // NONE.
            Logger.error(ToAdInstallOpenController.TAG, "catch", e);
        }
        Logger.debug(ToAdInstallOpenController.TAG, "gdtShowResult", gdtShowResult);

        int adStatus = InstallOpenCallback.NONE;
        // 2 maps to RESULT_INSTALL, 1 to RESULT_OPEN, and any other value leaves NONE.
        if (gdtShowResult == 2) {
            adStatus = InstallOpenCallback.RESULT_INSTALL;
        } else if (gdtShowResult == 1) {
            adStatus = InstallOpenCallback.RESULT_OPEN;
        }

        if (adStatus != InstallOpenCallback.NONE) {
            // Only a shown dialog counts toward the controller's interval and count limits.
            ToAdInstallOpenController.lastShowTime = System.currentTimeMillis();

            // 累计弹出次数
            int showTimes = TimedPrefs.getIntTimed("sp_key_ad_installopen_dialog_show_times", 0);
            // Uses the same key the controller reads; a stored 2 becomes 3.
            showTimes ++;
            TimedPrefs.saveTimed("sp_key_ad_installopen_dialog_show_times", showTimes);
        }

        if (callback != null) {
            callback.onResult(adStatus);
        }

        finish();
        // Cleared after reporting so a later schedule starts with no leftover callback.
        callback = null;
    }
}
