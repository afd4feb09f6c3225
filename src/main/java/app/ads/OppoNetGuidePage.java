/*
 * Advice page variant that supplies its own layout and icon and returns null as its button text.
 */
package app.ads;

import com.all.cleaner.R;

public class OppoNetGuidePage extends CleanAdvice{
    protected OppoNetGuidePage(int type) {
        super(type);
    }

    @Override
    public String getButtonText() {
        return null;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_guide_oppo_net;
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_popup_oppo_wifi;
    }
}
