/*
 * Turns download progress callbacks from the ad SDK into report events for one ad request. The
 * first active, finished and installed callbacks each send one event, tracked by one flag per
 * kind, while paused, failed and idle are only logged. Finished and installed reports first look
 * up a channel from the downloaded file when none is known, and that value is kept for every later
 * report of this listener.
 */
package app.ads;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.to.tosdk.SdkConfig2.SdkConfigBuilder;

public class AppDownloadListener implements TTAppDownloadListener {
    private static final String TAG = "ToTTAppDownloadListener";

    /**
     * May be null; sendEvent then reports with an empty ad unit id.
     */
    private com.to.adsdk.AdRequest adInfo;
    private boolean activeReported;
    private boolean installedReported;
    private boolean finishedReported;

    /**
     * Holds the result of ChannelHelper.lookup; null until a lookup returns, and the active event
     * is sent with whatever value it has at that moment.
     */
    private String pkgName;

    public AppDownloadListener(com.to.adsdk.AdRequest adInfo) {
        this.adInfo = adInfo;
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        com.app.base.common.Logger.info("ToSdk", TAG, "onDownloadActive", fileName, appName);
        // Progress callbacks repeat while downloading; the flag limits the event to the first one.
        if (!activeReported) {
            activeReported = true;
            sendEvent("9000000044", appName);
        }
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        com.app.base.common.Logger.info("ToSdk", TAG, "onDownloadFailed");
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        com.app.base.common.Logger.info("ToSdk", TAG, "onDownloadFinished");
        if (!finishedReported) {
            finishedReported = true;
            reportEvent("9000000045", fileName, appName);
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        com.app.base.common.Logger.info("ToSdk", TAG, "onDownloadPaused");
    }

    @Override
    public void onIdle() {
        com.app.base.common.Logger.info("ToSdk", TAG, "onIdle");
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        com.app.base.common.Logger.info("ToSdk", TAG, "onInstalled", fileName, appName);
        if (!installedReported) {
            installedReported = true;
            reportEvent("9000000046", fileName, appName);
        }
    }

    /**
     * With no stored value and a non-empty file name, the event is sent only from the lookup
     * callback, after the result is stored; otherwise it is sent at once with the current value.
     */
    private void reportEvent(String event, String fileName, String appName) {
        if (TextUtils.isEmpty(pkgName) && !TextUtils.isEmpty(fileName)) {
            ChannelHelper.lookup(ActivityStack.getApplication(), fileName, new ChannelHelper.ResultCallback() {
                @Override
                public void onResult(String channel) {
                    pkgName = channel;
                    sendEvent(event, appName);
                }
            });
        } else {
            sendEvent(event, appName);
        }
    }

    private void sendEvent(String event, String appName) {
        String adId = adInfo != null ? adInfo.getAdUnitId() : "";
        SdkConfigBuilder builder = TTAdLoader.getInstance().createReportBuilder(event, adId, adInfo);
        builder.setChannel(pkgName)
                .setDescription(appName);
        TTAdLoader.getInstance().report(builder.build());
    }
}
