package app.ads;

import com.to.tosdk.R;

public class NativeAdStyle1 extends NativeAdRenderer {
    public NativeAdStyle1() {
        super(1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.to_layout_native_ad_1;
    }
}
