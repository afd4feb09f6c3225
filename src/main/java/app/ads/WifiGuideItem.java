package app.ads;

import com.all.cleaner.R;

/**
 * An advice card whose layout and icon are fixed resources. Its getButtonText() returns null.
 */
public class WifiGuideItem extends CleanAdvice {

    protected WifiGuideItem(int id) {
        super(id);
    }

    @Override
    public String getButtonText() {
        return null;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_guide_xm_net;
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_popup_xiaomi_wifi;
    }

}
