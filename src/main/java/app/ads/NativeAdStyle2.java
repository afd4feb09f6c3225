package app.ads;

import com.to.tosdk.R;

public class NativeAdStyle2 extends NativeAdRenderer {
    public NativeAdStyle2() {
        super(2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.to_layout_native_ad_2;
    }
}
