/*
 * Reports a fixed event name to AdhocTracker, with either the value 1 or a caller-supplied number,
 * and logs each report under the tag "Testing"; create returns a new instance on every call.
 */
package app.ads;

import com.adhoc.adhocsdk.AdhocTracker;
import com.lib.common.utils.LogUtils;

/**
 * 指标上报机制
 */
public class AnalyticsReporter {
    private static final String TAG = "Testing";
    private String eventName;

    private AnalyticsReporter(String eventName) {
        this.eventName = eventName;
    }

    public static AnalyticsReporter create(String eventName) { return new AnalyticsReporter(eventName);  }

    // 上报数值1
    public void reportOnce() {
        AdhocTracker.track(eventName, 1);
        LogUtils.info(TAG, "上报指标：", eventName, 1);
    }

    // 上报指定数值
    public void reportValue(int value) {
        AdhocTracker.track(eventName, value);
        LogUtils.info(TAG, "上报指标：", eventName, value);
    }
}
