package app.ads;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The out-of-app function guide config, set by update(json): "sw" (guide on), "count" (shows a
 * day), "interval" (minutes between shows), "auto" (functions start by themselves) and "resident"
 * (the notification stays). Flags are true only for exactly 1. Before an update, or after one with
 * empty or bad JSON: guide off, count 0, interval 0, not auto, notification resident.
 */
public final class SwitchConfig {
    private static volatile boolean switchOn;
    private static volatile int count;
    private static volatile int interval;
    private static volatile boolean auto;
    private static volatile boolean notificationResident = true;

    private SwitchConfig() {
    }

    public static void update(String json) {
        switchOn = false;
        count = 0;
        interval = 0;
        auto = false;
        notificationResident = true;
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(json);
            switchOn = obj.optInt("sw") == 1;
            count = obj.optInt("count");
            interval = obj.optInt("interval");
            auto = obj.optInt("auto") == 1;
            notificationResident = obj.optInt("resident", 1) == 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static boolean isSwitchOn() {
        return switchOn;
    }

    public static int getCount() {
        return count;
    }

    public static int getInterval() {
        return interval;
    }

    public static boolean isAuto() {
        return auto;
    }

    public static boolean isNotificationResident() {
        return notificationResident;
    }
}
