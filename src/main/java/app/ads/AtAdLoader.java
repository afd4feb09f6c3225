/*
 * Base for loaders whose ads carry an ATAdInfo. It builds AdInfo2 through AdManager3 from the
 * loader's adParams and an optional ATAdInfo. Report builders always get version "2", and load
 * reports also get the network firm id, placement id, ecpm level and truncated ecpm when one is
 * present.
 */
package app.ads;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.to.adsdk.AdRequest;
import com.to.tosdk.SdkConfig2.SdkConfigBuilder;

public abstract class AtAdLoader<T extends BaseAdWrapper> extends BaseAdLoader<T> {
  public AtAdLoader(Context context, AdRequest adRequest, AdLoadCallback2 loadListener) {
    super(context, adRequest, loadListener);
  }

  @Override
  protected void fillReport(SdkConfigBuilder builder) {
    builder.setVersion("2");
  }

  protected AdInfo2 getAdInfoOf(ATAdInfo atAdInfo) {
    return AdManager3.getInstance().buildInfo(adParams, atAdInfo);
  }

  protected AdInfo2 getDefaultAdInfo() {
    return getAdInfoOf(null);
  }

  @Override
  protected void fillLoadReport(SdkConfigBuilder builder, AdInfo2 adInfo) {
    if (adInfo != null) {
      ATAdInfo atAdInfo = adInfo.getAtAdInfo();
      if (atAdInfo != null) {
        // The ecpm is cast to int before becoming a string, so a value of 12.7 is reported as
        // "12". A null adInfo or a null ATAdInfo leaves the builder untouched.
        builder.setMode(String.valueOf(atAdInfo.getNetworkFirmId())).setRegion(atAdInfo.getNetworkPlacementId())
            .setRetryCount(atAdInfo.getEcpmLevel()).setAppIdValue(String.valueOf((int) atAdInfo.getEcpm()));
      }
    }
  }
}
