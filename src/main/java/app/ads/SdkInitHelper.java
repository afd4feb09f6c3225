/*
 * Keeps the channel from the init config and the time of the first SDK init, stored in shared
 * preferences so it survives restarts. isWithinFirstDay compares the current time with that stored
 * time. If init has not run, firstInitTime is 0 and isWithinFirstDay returns false.
 */
package app.ads;

import com.app.base.common.SpHelper;
import com.to.tosdk.SdkInitConfig;

public class SdkInitHelper {

    private static String channel;
    private static long firstInitTime;

    public static void init(SdkInitConfig sdkInitConfig) {
        channel = sdkInitConfig.channel;
        firstInitTime = SpHelper.getInstance("sp_name_sdk").getLong("sp_key_first_init_time");
        // A missing stored time reads as 0 or less, so only the first init stores the current
        // time; later inits reuse it.
        if (firstInitTime <= 0) {
            firstInitTime = System.currentTimeMillis();
            SpHelper.getInstance("sp_name_sdk").putLong2("sp_key_first_init_time", firstInitTime);
        }
    }

    public static boolean isWithinFirstDay() {
        long now = System.currentTimeMillis();
        // The window is 24 × 60 × 60 × 1000 = 86,400,000 ms, so the check is true for exactly one
        // day after the first init.
        return (now - firstInitTime) < 24 * 60 * 60 * 1000;
    }

    public static long getFirstInitTime() {
        return firstInitTime;
    }

    public static String getChannel() {
        return channel;
    }
}
