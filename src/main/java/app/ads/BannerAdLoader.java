package app.ads;

import com.galnonix.BaseAdLoader;
import ads.TaBannerAdListener;
import com.galnonix.api.banner.TABaseBannerAdAdapter;

public class BannerAdLoader extends BaseAdLoader<TABaseBannerAdAdapter, TaBannerAdListener> {

    public BannerAdLoader(String placementId) {
        super(placementId);
    }

    @Override
    public int getAdType() {
        return 3;
    }
}
