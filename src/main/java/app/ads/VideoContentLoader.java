package app.ads;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPWidget;

/**
 * Makes the short-video content page of the video tab: the content SDK's full-screen "draw" video
 * widget, with its close button hidden (the tab has no way back). Null when the SDK makes none.
 */
public class VideoContentLoader {

    public Fragment getFragment(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        IDPWidget widget = DPSdk.factory().createDraw(DPWidgetDrawParams.obtain().adOffset(0).hideClose(true, null));
        return widget == null ? null : widget.getFragment();
    }
}
