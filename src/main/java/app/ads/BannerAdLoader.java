package app.ads;

import com.galnonix.BaseAdLoader;
import com.galnonix.api.banner.TABannerAdEventListener;
import com.galnonix.api.banner.TABaseBannerAdAdapter;

public class BannerAdLoader extends BaseAdLoader<TABaseBannerAdAdapter, TABannerAdEventListener> {

    public BannerAdLoader(String placementId) {
        super(placementId);
    }

    @Override
    public int getAdType() {
        return 3;
    }
}
