package com.galnonix;

/**
 * 广告日志记录，经 Logger 输出（日志开关关闭时不输出）
 */
public class AdLogRecorder {
    private static final String TAG = "GalnoNix";

    public static void record(String source, String msg) {
        Logger.info(TAG, source, msg);
    }

    public static void record(String source, String msg, String sourceType, int adType) {
        Logger.info(TAG, source, msg, sourceType, adType);
    }

    public static void record(AdEventData adEventData) {
        Logger.debug(TAG, "event", adEventData.toJson());
    }
}
