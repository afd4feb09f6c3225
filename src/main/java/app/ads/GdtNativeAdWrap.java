package app.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.to.adsdk.AdRequest;

/**
 * A loaded GDT self-rendered native ad, drawn in the app's native layout for the request inside
 * the container GDT counts its exposure and clicks on.
 */
public class GdtNativeAdWrap extends AdTask {

    private final NativeUnifiedADData nativeAd;
    private BaseAdView adLayout;

    public GdtNativeAdWrap(AdRequest adRequest, NativeUnifiedADData nativeAd) {
        super(adRequest);
        this.nativeAd = nativeAd;
    }

    public NativeUnifiedADData getNativeAd() {
        return nativeAd;
    }

    @Override
    public boolean isCacheValid() {
        return nativeAd != null && super.isCacheValid();
    }

    /**
     * The listener gets the view, then a click, the close or an error as AdTask listeners name
     * them.
     */
    @Override
    public void show(Context context, final AdListenerAdapter listener) {
        adLayout = nativeAd == null ? null : AdStrategyFactory.createStrategy(adSlot, "8");
        if (adLayout == null) {
            if (listener != null) {
                listener.onError(new AdErrorInfo(1, String.valueOf(-9991), "ad render error"));
            }
            return;
        }
        final NativeAdContainer container = new NativeAdContainer(context);
        View content = LayoutInflater.from(context).inflate(adLayout.getLayoutId(), container, false);
        container.addView(content);
        adLayout.show(context, content, new GdtNativeAdInfo(adSlot, nativeAd));
        nativeAd.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                GdtAdLoader.getInstance().reportRequest("9000000041", "11", adSlot);
            }

            @Override
            public void onADClicked() {
                GdtAdLoader.getInstance().reportRequest("9000000042", "11", adSlot);
                if (listener != null) {
                    listener.onShown(container);
                }
            }

            @Override
            public void onADError(AdError error) {
                if (listener != null) {
                    listener.onError(new AdErrorInfo(AdErrorInfo.TYPE_PLATFORM, String.valueOf(error.getErrorCode()), error.getErrorMsg()));
                }
            }

            @Override
            public void onADStatusChanged() {
            }
        });
        nativeAd.bindAdToView(context, container, null, adLayout.getClickViews());
        View closeView = adLayout.getMediaView();
        if (closeView != null) {
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GdtAdLoader.getInstance().reportRequest("9000000043", "11", adSlot);
                    if (listener != null) {
                        listener.onStart();
                    }
                }
            });
        }
        if (listener != null) {
            listener.onProgress(container, priority);
        }
    }

    /**
     * Called when the ad's page is destroyed (AdTask's prepare, as NativeAdWrapper.onDestroy uses
     * it).
     */
    @Override
    public void prepare() {
        if (adLayout != null) {
            adLayout.onRelease();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    /**
     * Called when the ad's page resumes.
     */
    @Override
    public void cancel() {
        if (nativeAd != null) {
            nativeAd.resume();
        }
    }

    /**
     * A GDT native ad has nothing to pause.
     */
    @Override
    public void release() {
    }
}
