package app.ads;

import android.content.Context;

import androidx.annotation.NonNull;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.to.adsdk.AdManager;
import com.to.adsdk.AdRequest;

import java.util.List;

/**
 * Loads one GDT self-rendered (unified) native ad, to be drawn in the app's own native layout.
 */
public class GdtNativeAdLoader extends BaseRewardAd<GdtNativeAdWrap> {

    public GdtNativeAdLoader(Context context, AdRequest adRequest, AdLoadCallback2 adLoadCallback) {
        super(context, adRequest, adLoadCallback);
    }

    @Override
    protected void requestAd(@NonNull final AdLoadCallback2 adLoadCallback) {
        NativeUnifiedAD nativeAd = new NativeUnifiedAD(context, getPlacementId(), new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> ads) {
                if (ads == null || ads.isEmpty()) {
                    adLoadCallback.onAdError(new AdErrorInfo(1, String.valueOf(-9996), "ad is empty"), pickAd());
                    return;
                }
                adLoadCallback.onAdLoaded(new GdtNativeAdWrap(adParams, ads.get(0)), pickAd(), false);
            }

            @Override
            public void onNoAD(AdError error) {
                adLoadCallback.onAdError(new AdErrorInfo(AdErrorInfo.TYPE_PLATFORM, String.valueOf(error.getErrorCode()), error.getErrorMsg()), pickAd());
            }
        });
        nativeAd.loadData(1);
        adLoadCallback.onAdRequest(pickAd());
    }

    @Override
    protected void reloadAd(Context context, AdRequest adRequest, AdLoadCallback2 adLoadCallback) {
        AdManager.getInstance().load(context, adRequest, adLoadCallback);
    }
}
