/*
 * Native ad renderer with its own layout that, after the base binding, colors the top background
 * from the ad request's getSortOrder() value.
 */
package app.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.to.adsdk.AdRequest;
import com.to.tosdk.R;

public class TopBgNativeAdLayout extends NativeAdRenderer {
    public TopBgNativeAdLayout() {
        super(8);
    }

    @Override
    protected boolean isVisibleAllowed() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.to_layout_native_ad_8;
    }

    @Override
    public void bindViews(Context context, View container, NativeAdData ad) {
        super.bindViews(context, container, ad);
        AdRequest adRequest = ad.getAdRequest();
        if(adRequest != null) {
            int bgColor = adRequest.getSortOrder();
            // A value of 0 keeps the layout's own background; any other int is used directly as an
            // ARGB color.
            if(bgColor != 0) {
                ViewGroup topBgLayout = container.findViewById(R.id.top_bg_lay);
                topBgLayout.setBackgroundColor(bgColor);
            }
        }
    }
}
