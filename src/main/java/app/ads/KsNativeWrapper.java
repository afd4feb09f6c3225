package app.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.to.adsdk.AdRequest;

import java.util.List;

/**
 * A loaded Kuaishou self-rendered native ad, drawn in the app's native layout for the request.
 */
public class KsNativeWrapper extends AdTask {

    private final KsNativeAd nativeAd;
    private BaseAdView adLayout;

    public KsNativeWrapper(AdRequest adRequest, KsNativeAd nativeAd) {
        super(adRequest);
        this.nativeAd = nativeAd;
    }

    public KsNativeAd getNativeAd() {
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
        adLayout = nativeAd == null ? null : AdStrategyFactory.createStrategy(adSlot, "28");
        if (adLayout == null) {
            if (listener != null) {
                listener.onError(new AdErrorInfo(1, String.valueOf(-9991), "ad render error"));
            }
            return;
        }
        final ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(adLayout.getLayoutId(), null);
        adLayout.show(context, view, new NativeAdData(adSlot) {
            @Override
            public String getTitle() {
                return nativeAd.getAppName();
            }

            @Override
            public String getDescription() {
                return nativeAd.getAdDescription();
            }

            @Override
            public String getIconUrl() {
                return nativeAd.getAppIconUrl();
            }

            @Override
            public String getButtonText() {
                return nativeAd.getActionDescription();
            }

            @Override
            public Bitmap getLogoBitmap() {
                return nativeAd.getSdkLogo();
            }

            @Override
            public String getImageUrl() {
                List<KsImage> images = nativeAd.getImageList();
                return images == null || images.isEmpty() ? null : images.get(0).getImageUrl();
            }
        });
        nativeAd.registerViewForInteraction(view, adLayout.getClickViews(), new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View clicked, KsNativeAd ad) {
                KsAdLoader.getInstance().reportLoadEvent("9000000042", "11", adSlot);
                if (listener != null) {
                    listener.onShown(view);
                }
            }

            @Override
            public void onAdShow(KsNativeAd ad) {
                KsAdLoader.getInstance().reportLoadEvent("9000000041", "11", adSlot);
            }
        });
        View closeView = adLayout.getMediaView();
        if (closeView != null) {
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KsAdLoader.getInstance().reportLoadEvent("9000000043", "11", adSlot);
                    if (listener != null) {
                        listener.onStart();
                    }
                }
            });
        }
        if (listener != null) {
            listener.onProgress(view, priority);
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
    }

    /**
     * A Kuaishou native ad has nothing to resume.
     */
    @Override
    public void cancel() {
    }

    /**
     * A Kuaishou native ad has nothing to pause.
     */
    @Override
    public void release() {
    }
}
