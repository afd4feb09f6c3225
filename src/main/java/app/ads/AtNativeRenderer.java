package app.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.NativeAd;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.to.adsdk.AdRequest;

/**
 * Renders a TopOn native ad into the app's own native layout: the request picks the layout, the
 * ad's data is bound into it, and its close button closes the ad.
 */
public class AtNativeRenderer implements ATNativeAdRenderer<CustomNativeAd> {

    public interface Callback {
        void onReady();

        void onAdClose();
    }

    private final Context context;
    private final NativeAd nativeAd;
    private final AdRequest adRequest;
    private BaseAdView adLayout;
    private View contentView;
    private Callback callback;

    public AtNativeRenderer(Context context, NativeAd nativeAd, AdRequest adRequest) {
        this.context = context;
        this.nativeAd = nativeAd;
        this.adRequest = adRequest;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * The rendered layout, once TopOn has asked for it; null before.
     */
    public View getContentView() {
        return contentView;
    }

    @Override
    public View createView(Context ctx, int networkFirmId) {
        adLayout = AdStrategyFactory.createStrategy(adRequest, String.valueOf(networkFirmId));
        contentView = adLayout == null ? null : LayoutInflater.from(context).inflate(adLayout.getLayoutId(), null);
        return contentView;
    }

    @Override
    public void renderAdView(View view, CustomNativeAd ad) {
        if (adLayout == null) {
            return;
        }
        adLayout.show(context, view, new AtNativeAdWrapper(adRequest, ad));
        View closeView = adLayout.getMediaView();
        if (closeView != null) {
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onAdClose();
                    }
                }
            });
        }
        if (callback != null) {
            callback.onReady();
        }
    }

    public void destroy() {
        if (adLayout != null) {
            adLayout.onRelease();
        }
    }
}
