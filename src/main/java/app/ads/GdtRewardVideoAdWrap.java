package app.ads;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.to.adsdk.AdRequest;

import java.util.Map;

/**
 * A GDT reward video: GDT takes its listener when the ad is made, so the wrapper makes the ad and
 * hands the events to the listener of the current show.
 */
public class GdtRewardVideoAdWrap extends AdTraceBase {

    private final RewardVideoAD rewardVideoAd;
    private AdEventListener2 listener;

    public GdtRewardVideoAdWrap(Context context, AdRequest adRequest) {
        super(adRequest);
        rewardVideoAd = new RewardVideoAD(context, adRequest.getPreferredUrl(), new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                if (listener != null) {
                    listener.onAdLoaded(getAdInfo());
                }
            }

            @Override
            public void onADShow() {
                GdtAdLoader.getInstance().reportRequest("9000000041", "14", adSlot);
                if (listener != null) {
                    listener.onAdExposure(getAdInfo());
                }
            }

            @Override
            public void onReward(Map<String, Object> map) {
            }

            @Override
            public void onADClick() {
                GdtAdLoader.getInstance().reportRequest("9000000042", "14", adSlot);
                if (listener != null) {
                    listener.onAdClick(getAdInfo());
                }
            }

            @Override
            public void onVideoComplete() {
                if (listener != null) {
                    listener.onVideoComplete(getAdInfo());
                }
            }

            @Override
            public void onADClose() {
                GdtAdLoader.getInstance().reportRequest("9000000043", "14", adSlot);
                if (listener != null) {
                    listener.onAdClose(getAdInfo());
                }
            }

            @Override
            public void onError(AdError error) {
                if (listener != null) {
                    listener.onAdError(getAdInfo(), new AdErrorInfo(3, String.valueOf(error.getErrorCode()), error.getErrorMsg()));
                }
            }
        }, true);
    }

    public RewardVideoAD getRewardVideoAd() {
        return rewardVideoAd;
    }

    public void load() {
        rewardVideoAd.loadAD();
    }

    @Override
    public void showAd(Activity activity, AdEventListener2 listener2) {
        this.listener = listener2;
        rewardVideoAd.showAD(activity);
    }

    private AdInfo2 getAdInfo() {
        return GdtAdLoader.getInstance().createAdInfo(adSlot);
    }
}
