package app.ads;

import android.app.Activity;

public class RewardAdAdapter extends AbstractShowableAd {

    public RewardAdAdapter(com.to.adsdk.AdRequest adRequest) {
        super(adRequest);
    }


    @Override
    public void showAd(Activity hostActivity, AdStateListener2 adStateListener) {
        if (adStateListener != null) {
            adStateListener.onAdVideoEnd(EventBuilderFactory.build(getPlacementId(), getAdNetworkName()));
        }
    }

    @Override
    public boolean shouldPreload() {
        return true;
    }
}
