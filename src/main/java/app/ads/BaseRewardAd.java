package app.ads;

import android.content.Context;

import com.to.adsdk.AdRequest;
import com.to.tosdk.SdkConfig2;

/**
 * Base of the GDT loaders: their reports and ad info carry the network's source code 8.
 */
public abstract class BaseRewardAd<T extends BaseAdWrapper> extends BaseAdLoader<T> {

    public BaseRewardAd(Context context, AdRequest adRequest, AdLoadCallback2 callback) {
        super(context, adRequest, callback);
    }

    @Override
    protected void fillReport(SdkConfig2.SdkConfigBuilder builder) {
        builder.setMode("8");
    }

    protected AdInfo2 pickAd() {
        return GdtAdLoader.getInstance().createAdInfo(adParams);
    }
}
