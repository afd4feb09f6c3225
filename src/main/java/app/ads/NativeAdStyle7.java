/*
 * Native ad renderer that passes style number 7 to its base and supplies the to_layout_native_ad_7
 * layout.
 */
package app.ads;

import com.to.tosdk.R;

public class NativeAdStyle7 extends NativeAdRenderer {
    public NativeAdStyle7() {
        super(7);
    }

    @Override
    public int getLayoutId() {
        return R.layout.to_layout_native_ad_7;
    }
}
