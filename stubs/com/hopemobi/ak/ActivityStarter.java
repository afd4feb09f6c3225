// Stand-in for the hopemobi keep-alive ActivityStarter: it only records that a background-started
// activity came up (the framework started it already).
package com.hopemobi.ak;

public final class ActivityStarter {
    private static volatile long lastStarted;

    private ActivityStarter() {
    }

    public static void activityStarted() {
        lastStarted = System.currentTimeMillis();
    }

    public static long getLastStarted() {
        return lastStarted;
    }
}
