// Stand-in for the Baidu mobads CPU SDK's NativeCPUManager: loadAd serves one page of placeholder
// content items on the main thread (onAdError without app id); no network.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class NativeCPUManager {
    public static final int ERROR_NO_APP_ID = 1001;
    static final int DEFAULT_PAGE_SIZE = 10;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String appId;
    private final CPUAdListener listener;
    private CPUAdRequest request;
    private int timeoutMillis;
    private int pageSize = DEFAULT_PAGE_SIZE;

    public NativeCPUManager(Context context, String appId, CPUAdListener listener) {
        this.appId = appId;
        this.listener = listener;
    }

    public interface CPUAdListener {
        void onAdLoaded(List<IBasicCPUData> items);

        void onAdError(String message, int errorCode);

        void onDisLikeAdClick(int position, String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }

    public void setRequestParameter(CPUAdRequest request) {
        this.request = request;
    }

    public void setRequestTimeoutMillis(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void loadAd(int pageIndex, int channelId, boolean showAd) {
        final boolean noAppId = TextUtils.isEmpty(appId);
        final List<IBasicCPUData> items = new ArrayList<>();
        for (int i = 0; i < Math.max(1, pageSize); i++) {
            items.add(new PlaceholderCPUData("资讯"));
        }
        MAIN.post(() -> {
            if (listener == null) {
                return;
            }
            if (noAppId) {
                listener.onAdError("appsid is empty", ERROR_NO_APP_ID);
            } else {
                listener.onAdLoaded(items);
            }
        });
    }
}
