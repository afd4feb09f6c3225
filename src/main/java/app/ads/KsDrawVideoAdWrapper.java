/*
 * Wraps one loaded KsDrawAd draw-video ad for display. load() registers an interaction listener
 * and then passes the ad's view to the caller. That listener reports show and click events,
 * forwards clicks to the caller's callback, and only logs playback events. The wrapper counts as a
 * valid cache entry for as long as it holds a non-null ad.
 */
package app.ads;

import android.content.Context;
import android.view.View;

import com.app.base.common.Logger;
import com.kwad.sdk.api.KsDrawAd;
import com.to.adsdk.AdEventReporter;
import com.to.adsdk.AdRequest;
import com.to.tosdk.SdkConfig2;

public class KsDrawVideoAdWrapper extends AdRequestBase {
    private static final String TAG = "KSDrawVideoAdWrap";

    private KsDrawAd ksDrawAd;
    /**
     * Set on each successful load() and read by the click callback, so clicks go to the caller of
     * the most recent load.
     */
    private AdViewCallback adListener;
    private View drawView;

    public KsDrawVideoAdWrapper(KsDrawAd ksDrawAd, AdRequest adRequest) {
        super(adRequest);
        this.ksDrawAd = ksDrawAd;
    }

    @Override
    public boolean isCacheValid() {
        return ksDrawAd != null;
    }

    @Override
    public void load(Context context, AdViewCallback adListener) {
        Logger.info("ToSdk", TAG, "renderView", getCreativeId(), getAdUnitId());
        if (ksDrawAd == null) {
            if (adListener != null) {
                // With no ad, the caller gets a type 1 error, and no listener is stored or bound.
                adListener.onAdError(new AdErrorInfo(1, "ad is empty", "ad is empty"));
            }
            return;
        }

        this.adListener = adListener;
        // The interaction listener is attached before the view is created and handed out, so show
        // and click events from that view are reported.
        bindInteractionListener(ksDrawAd);

        // 获取短视频画面
        drawView = ksDrawAd.getDrawView(context);

        if (adListener != null) {
            adListener.onAdLoaded(drawView);
        }
    }

    private void bindInteractionListener(KsDrawAd ksDrawAd) {
        ksDrawAd.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
            // 广告点击回调
            @Override
            public void onAdClicked() {
                Logger.info("ToSdk", TAG, "onAdClicked", getCreativeId(), getAdUnitId());
                reportEvent("9000000042");
                if (adListener != null) {
                    // Passes the view created by the most recent load.
                    adListener.onAdClicked(drawView);
                }
            }

            @Override
            public void onAdShow() {
                Logger.info("ToSdk", TAG, "onAdShow", getCreativeId(), getAdUnitId());
                // A show is only reported; the caller's callback is not notified.
                reportEvent("9000000041");
            }

            @Override
            public void onVideoPlayEnd() {
                Logger.info("ToSdk", TAG, "onVideoPlayEnd", getCreativeId(), getAdUnitId());
            }

            @Override
            public void onVideoPlayError() {
                Logger.info("ToSdk", TAG, "onVideoPlayError", getCreativeId(), getAdUnitId());
            }

            @Override
            public void onVideoPlayPause() {
                Logger.info("ToSdk", TAG, "onVideoPlayPause", getCreativeId(), getAdUnitId());
            }

            @Override
            public void onVideoPlayResume() {
                Logger.info("ToSdk", TAG, "onVideoPlayResume", getCreativeId(), getAdUnitId());
            }

            @Override
            public void onVideoPlayStart() {
                Logger.info("ToSdk", TAG, "onVideoPlayStart", getCreativeId(), getAdUnitId());
            }
        });
    }

    /**
     * Builds its report directly instead of through BaseAdLoader's builder. It uses fixed
     * customKey and mode values, puts the ad unit id into region and the creative id into
     * privacyUrl, and sends the report straight away.
     */
    private void reportEvent(String statsType) {
        SdkConfig2.SdkConfigBuilder builder = new SdkConfig2.SdkConfigBuilder()
                .setExtra(getPlacementId())
                .setAppKey(statsType) // 事件name
                .setCustomKey("15")
                .setMode("28")
                .setRegion(getAdUnitId())// 广告位id
                .setPrivacyUrl(getCreativeId()) // creativeId
                .setTag(getAdNetworkName())
                .setTitle(getAdPlacementType())
                .setSource(getAdSourceId());
        AdEventReporter.reportAdEvent(builder.build());
    }
}
