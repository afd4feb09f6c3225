/*
 * Throttles repeated actions through one shared instance that records the time of the last check.
 * Both check methods compare the current time with lastTimeMillis and then overwrite it, so every
 * call is recorded whether it passes or not.
 */
package com.lib.common.utils;

/**
 * 点击节流器
 */
public class ClickThrottle {
    private static ClickThrottle sInstance;

    /** 默认点击间隔时间（毫秒） */
    public static final long DEFAULT_INTERVAL_MS = 1000;

    /** 内部节流间隔 */
    private static final long THROTTLE_INTERVAL_MS = 500;

    private ClickThrottle() {
    }

    public static synchronized ClickThrottle getInstance() {
        if (sInstance == null) {
            sInstance = new ClickThrottle();
        }
        return sInstance;
    }

    /**
     * Starts at 0, so the first check after creation passes.
     */
    private long lastTimeMillis;

    /**
     * 判断是否已过去至少 {@link #THROTTLE_INTERVAL_MS} (500ms)
     *
     * @return true 表示可以执行操作
     */
    public boolean isIntervalElapsed() {
        long timeMillis = System.currentTimeMillis();
        if (timeMillis - lastTimeMillis >= THROTTLE_INTERVAL_MS) {
            lastTimeMillis = timeMillis;
            return true;
        }
        // The time is stored on rejection too, so each gap is measured from the last attempt
        // rather than the last accepted one. With taps every 300 ms, every tap after the first
        // fails.
        lastTimeMillis = timeMillis;
        return false;
    }

    /**
     * 判断是否已过去指定的时间间隔
     *
     * @param tempMillis 指定的时间间隔（毫秒）
     * @return true 表示可以执行操作
     */
    public boolean isIntervalElapsedFor(long tempMillis) {
        long timeMillis = System.currentTimeMillis();
        if (timeMillis - lastTimeMillis >= tempMillis) {
            lastTimeMillis = timeMillis;
            return true;
        }
        lastTimeMillis = timeMillis;
        return false;
    }
}
