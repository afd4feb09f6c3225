/*
 * Wraps a loaded TTFullScreenVideoAd as a showable ad. showAd stores the caller's state listener,
 * attaches interaction and download listeners, then shows the ad. Show, click, video-end and close
 * callbacks are forwarded to that listener with an AdInfo2 built from the slot. Show, click and
 * close are also reported through TTAdLoader. A null ad makes the cache invalid and showAd a
 * no-op.
 */
package app.ads;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.to.adsdk.AdRequest;

public class FullScreenVideoAdapter extends AbstractShowableAd {
    private TTFullScreenVideoAd videoAd;

    private AdStateListener2 listener;

    public FullScreenVideoAdapter(AdRequest adRequest, TTFullScreenVideoAd videoAd) {
        super(adRequest);
        this.videoAd = videoAd;
    }

    public AdInfo2 getAdInfo() {
        // Called anew for each forwarded callback; the result is not kept here.
        return TTAdLoader.buildRequestConfig(adSlot);
    }
    public TTFullScreenVideoAd getVideoAd() {
        return videoAd;
    }

    @Override
    public boolean isCacheValid() {
        return videoAd != null;
    }

    @Override
    public void showAd(Activity activity, AdStateListener2 listener) {
        // Stored before showing because the callbacks registered next read this field; a later
        // showAd call replaces it for all of them.
        this.listener = listener;
        if(videoAd != null){
            // Listeners are attached before showFullScreenVideoAd, so they are in place when the
            // ad starts firing callbacks.
            registerListeners(videoAd);
            videoAd.showFullScreenVideoAd(activity);
        }
    }

    private void registerListeners(TTFullScreenVideoAd videoAd) {
        videoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            //视频播放完成回调
            @Override
            public void onVideoComplete() {
                if(listener != null){
                    // Video end is forwarded to the listener only and is not reported as an event.
                    listener.onAdVideoEnd(getAdInfo());
                }
            }

            //视频广告被跳过
            @Override
            public void onSkippedVideo() {

            }

            //视频广告显示回调
            @Override
            public void onAdShow() {
                if(listener != null){
                    listener.onAdShown(getAdInfo());
                }
                // Here the report follows the listener call; on close the order is reversed and
                // the report goes first.
                reportEvent("9000000041");
            }

            //视频广告点击回调
            @Override
            public void onAdVideoBarClick() {
                if(listener != null){
                    listener.onAdClicked(getAdInfo());
                }
                reportEvent("9000000042");
            }

            @Override
            public void onAdClose() {
                //广告关闭回调
                reportEvent("9000000043");
                if(listener != null){
                    listener.onAdClosed(getAdInfo());
                }
            }
        });
        // Download events go to an AppDownloadListener bound to the same slot.
        videoAd.setDownloadListener(new AppDownloadListener(adSlot));
    }

    private void reportEvent(String eventTypeCode){
        // Every event is reported with the same second argument "13" and this ad's slot; only the
        // event code differs.
        TTAdLoader.getInstance().reportAdEvent(eventTypeCode,"13",adSlot);
    }
}
