/*
 * Loads one native express ad per request through the SDK and turns the outcome into
 * AdLoadCallback2 events. requestAd builds the SDK loader with a listener, applies size and video
 * options, starts the load and then signals the request straight away. Results arrive
 * asynchronously: on success the first returned ad is wrapped in GdtNativeAdWrap2. reloadAd hands
 * the whole request back to the shared AdManager.
 */
package app.ads;

import android.content.Context;

import androidx.annotation.NonNull;

import com.app.base.common.Logger;
import com.qq.e.ads.nativ.express2.NativeExpressAD2;
import com.qq.e.ads.nativ.express2.NativeExpressADData2;
import com.qq.e.ads.nativ.express2.VideoOption2;
import com.qq.e.comm.util.AdError;
import com.to.adsdk.AdManager;
import com.to.adsdk.AdRequest;

import java.util.List;

public class GdtNativeExpressLoader extends BaseRewardAd<GdtNativeAdWrap2> {
    private static final String TAG6 = "ToGDTNativeExpressAdLoader";

    public GdtNativeExpressLoader(Context context, AdRequest adRequest, AdLoadCallback2 adLoadCallback) {
        super(context, adRequest, adLoadCallback);
    }

    @Override
    protected void requestAd(@NonNull final AdLoadCallback2 adLoadCallback) {
        NativeExpressAD2 adManager = new NativeExpressAD2(context, getPlacementId(), new NativeExpressAD2.AdLoadListener() {
            @Override
            public void onLoadSuccess(List<NativeExpressADData2> adList) {
                Logger.debug("ToSdk", TAG6, "onADLoaded");
                // A null or empty list counts as a failure, with the local type and code -9996,
                // rather than as a success.
                if (adList == null || adList.isEmpty()) {
                    adLoadCallback.onAdError(new AdErrorInfo(1, String.valueOf(-9996), "ad is empty"), pickAd());
                    return;
                }
                // Only the first ad is wrapped and later entries are ignored. Success goes to the
                // base-class adListener, while failures go to the adLoadCallback parameter.
                GdtNativeAdWrap2 ad = new GdtNativeAdWrap2(adParams, adList.get(0));
                adListener.onAdLoaded(ad, pickAd(), false);
            }


            @Override
            public void onNoAD(AdError error) {
                Logger.debug("ToSdk", TAG6, "onNoAD");
                adLoadCallback.onAdError(new AdErrorInfo(AdErrorInfo.TYPE_PLATFORM, String.valueOf(error.getErrorCode()), error.getErrorMsg()), pickAd());
            }
        });

        // A priority of 0 becomes -2; any other value passes through unchanged, for example 300
        // stays 300.
        int priority = adParams.getPriority() == 0 ? -2 : adParams.getPriority();
        // 第一个参数表示广告的宽，第二个参数表示广告的高，都是 DIP 单位，SDK 会完美适配，请注意第二个参数不能为 0 ,如果宽度设置为 -1 或 MATCH_PARENT 则表示宽度为全屏的宽度，如果宽度设置为 -2 或 WRAP_CONTENT 则表示宽度自适应，高度也支持自定义：
        adManager.setAdSize(adParams.getTimeoutMs(), priority);


        VideoOption2.Builder builder = new VideoOption2.Builder();
        //设置视频的自动播放策略，如果您在广告代码位中传入了 Builder 里面的属性设置，则广告代码位中属性优先。更多请注意广告详情页面里的落地页视频是否自动播放取决于 setAutoPlayMuted(boolean muted) 方法的配置
        builder.setAutoPlayPolicy(VideoOption2.AutoPlayPolicy.WIFI) // WIFI 环境下可以自动播放视频
                .setAutoPlayMuted(true) // 自动播放时为静音
                .setDetailPageMuted(false) // 详情页静音状态
                .setMaxVideoDuration(0) // 允许的最大视频时长（秒）
                .setMinVideoDuration(0) // 允许的最小视频时长（秒）
        ;
        //设置本广告期望获取的视频参数
        adManager.setVideoOption2(builder.build());

        adManager.loadAd(1); //加载一条广告
        // Fired right after loadAd starts, so callers see the request before any asynchronous
        // result.
        adLoadCallback.onAdRequest(pickAd());

    }

    @Override
    protected void reloadAd(Context context, AdRequest adRequest, AdLoadCallback2 adLoadCallback) {
        AdManager.getInstance().load(context, adRequest, adLoadCallback);
    }
}
