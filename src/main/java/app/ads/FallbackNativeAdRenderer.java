package app.ads;

import com.to.tosdk.R;

/**
 * The renderer of a style that has no layout of its own: the plain native layout, with the style
 * kept for the reports.
 */
public class FallbackNativeAdRenderer extends NativeAdRenderer {
    public FallbackNativeAdRenderer(int adStyle) {
        super(adStyle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.to_layout_native_ad;
    }
}
