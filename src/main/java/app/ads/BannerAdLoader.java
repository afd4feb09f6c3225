package app.ads;

import com.galnonix.PlacementAdLoader;
import com.galnonix.api.banner.TABaseBannerAdAdapter;

public class BannerAdLoader extends PlacementAdLoader<TABaseBannerAdAdapter, BannerAdData> {

    public BannerAdLoader(String placementId) {
        super(placementId);
    }

    @Override
    public int getAdType() {
        return 3;
    }
}
