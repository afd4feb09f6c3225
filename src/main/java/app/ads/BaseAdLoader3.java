package app.ads;

import android.content.Context;

import com.to.adsdk.AdRequest;
import com.to.tosdk.SdkConfig2;

/**
 * Base of the Pangle (TT) loaders: their reports and ad info carry the network's source code 15.
 */
public abstract class BaseAdLoader3<T extends BaseAdWrapper> extends BaseAdLoader<T> {

    public BaseAdLoader3(Context context, AdRequest adRequest, AdLoadCallback2 callback) {
        super(context, adRequest, callback);
    }

    @Override
    protected void fillReport(SdkConfig2.SdkConfigBuilder builder) {
        builder.setMode("15");
    }

    /**
     * The Pangle code id of this request.
     */
    protected String getAdUnitId() {
        return getPlacementId();
    }

    protected AdInfo2 getAdInfo() {
        return TTAdLoader.buildRequestConfig(adParams);
    }
}
