/*
 * Base for ad loaders whose results come from TaAdLoader and whose reports carry a fixed version
 * value. fillReport stamps each report builder with that version. fillLoadReport copies the
 * source, source ad id and eCPM of a loaded AdInfo2 into the load report. getDefaultResult builds
 * a result with no TAAdInfo.
 */
package app.ads;

import android.content.Context;

import com.galnonix.api.TAAdInfo;
import com.to.adsdk.AdRequest;
import com.to.tosdk.SdkConfig2;

public abstract class AbstractAdLoader<T extends BaseAdWrapper> extends BaseAdLoader<T> {
    public AbstractAdLoader(Context context, AdRequest adRequest, AdLoadCallback2 callback) {
        super(context, adRequest, callback);
    }

    @Override
    protected void fillReport(SdkConfig2.SdkConfigBuilder builder) {
        builder.setVersion("5");
    }

    protected AdInfo2 getDefaultResult() {
        return getResult(null);
    }

    protected AdInfo2 getResult(TAAdInfo adInfo) {
        return TaAdLoader.getInstance().buildAdRequest(adParams, adInfo);
    }

    @Override
    protected void fillLoadReport(SdkConfig2.SdkConfigBuilder builder, AdInfo2 info) {
        // A null info leaves the load report builder untouched.
        if(info != null){
            builder.setMode(info.getSource())
                    .setRegion(info.getSourceAdId())
                    .setAppIdValue(String.valueOf((int) info.getEcpm()));
        }
    }
}
