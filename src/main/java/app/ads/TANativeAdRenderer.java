/*
 * Supplies the view for a galnonix native ad. onRenderView picks a BaseAdView for the request and
 * the ad's source type, inflates that view's layout and binds the ad data to it. The getters then
 * return views from that BaseAdView, or null when none was created or before rendering, and
 * destroy releases it.
 */
package app.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnonix.api.TAAdInfo;
import com.galnonix.api.nativead.TANativeAdData;
import com.galnonix.api.nativead.TANativeAdRender;
import com.to.adsdk.AdRequest;

import java.util.List;

public class TANativeAdRenderer implements TANativeAdRender {

    private BaseAdView expressView;
    private AdRequest adSpec;
    private TAAdInfo adInfo;

    public TANativeAdRenderer(AdRequest adSpec, TAAdInfo adInfo) {
        this.adSpec = adSpec;
        this.adInfo = adInfo;
    }

    @Override
    public ViewGroup onRenderView(Context context, TANativeAdData nativeAdData) {
        // TaAdLoader converts the SDK source type before the factory chooses; a later render
        // replaces the stored view.
        expressView = AdStrategyFactory.createStrategy(adSpec, TaAdLoader.getInstance().toSourceCode(adInfo.getSourceType()));
        ViewGroup viewGroup = null;
        if (expressView != null) {
            int layoutId = expressView.getLayoutId();
            // Inflating with a null parent returns the layout root itself for the SDK to attach;
            // if no strategy matched, null is returned instead.
            viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null);
            expressView.bindViews(context, viewGroup, new TANativeAdWrapper(adSpec, nativeAdData));
        }
        return viewGroup;
    }

    @Override
    public List<View> getClickViews() {
        if (expressView != null) {
            return expressView.getClickViews();
        }
        return null;
    }

    @Override
    public TextView getCtaView() {
        if (expressView != null) {
            return expressView.getCtaView();
        }
        return null;
    }

    @Override
    public View getDislikeView() {
        if (expressView != null) {
            return expressView.getMediaView();
        }
        return null;
    }

    public void destroy() {
        if (expressView != null) {
            expressView.onRelease();
        }
    }
}
