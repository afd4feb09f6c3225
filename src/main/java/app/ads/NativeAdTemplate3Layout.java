package app.ads;

import android.view.View;

import com.to.adsdk.NativeDecorateLayout;
import com.to.tosdk.R;

public class NativeAdTemplate3Layout extends NativeAdRenderer {
    public NativeAdTemplate3Layout() {
        super(3);
    }

    @Override
    protected void onVideoAdded(View v) {
        NativeDecorateLayout decorateLayout = v.findViewById(R.id.lay_decorate);
        if (decorateLayout != null) {
            decorateLayout.scheduleRotation();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.to_layout_native_ad_3;
    }
}
