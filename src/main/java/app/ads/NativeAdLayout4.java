/*
 * Native ad renderer for style 4 that uses to_layout_native_ad_4 and, once a video view is added,
 * starts the rotation on its decorate layer.
 */
package app.ads;

import android.view.View;

import com.to.adsdk.NativeDecorateLayout;
import com.to.tosdk.R;

public class NativeAdLayout4 extends NativeAdRenderer {

   public NativeAdLayout4() {
       super(4);
   }

    @Override
    protected void onVideoAdded(View adView) {
        NativeDecorateLayout lay = adView.findViewById(R.id.lay_decorate);
        // A layout without lay_decorate is tolerated and nothing is scheduled.
        if (lay != null) {
            lay.scheduleRotation();
        }
    }

    @Override
    public int getLayoutId() {
      return R.layout.to_layout_native_ad_4;
   }
}
