package app.ads;

import android.content.Context;

/**
 * 基于Sdk 的adapter
 */
public abstract class AbstractSdkAdapter<T extends BaseAdWrapper> extends BaseAdLoader<T> {

    public AbstractSdkAdapter(Context context, com.to.adsdk.AdRequest adRequest, AdLoadCallback2 adLoadCallback) {
        super(context, adRequest, adLoadCallback);
    }

    @Override
    protected void fillReport(com.to.tosdk.SdkConfig2.SdkConfigBuilder builder) {
        builder.setMode("28");
    }

    protected long getTimeoutMillis() {
        return KsAdLoader.getInstance().parseAdCodeId(getPlacementId());
    }

    protected AdInfo2 getSlot() {
        return KsAdLoader.getInstance().buildAdConfig(adParams);
    }
}
