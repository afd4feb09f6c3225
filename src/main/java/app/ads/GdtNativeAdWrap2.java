/*
 * Wraps one already-loaded GDT express native ad as an AdTask. show attaches an event listener to
 * the ad data and then renders it. On render success, the caller's listener gets the ad view along
 * with this task's priority. Click, exposure and close events are reported through
 * GdtAdLoader.reportRequest with their own event codes and the extra value "11".
 */
package app.ads;

import android.content.Context;

import com.qq.e.ads.nativ.express2.AdEventListener;
import com.qq.e.ads.nativ.express2.NativeExpressADData2;
import com.to.adsdk.AdRequest;
import com.app.base.common.Logger;

public class GdtNativeAdWrap2 extends AdTask {
  public static final String TAG = "GDTNativeAdWrap";

  private NativeExpressADData2 adData;
  private AdListenerAdapter listener;

  public GdtNativeAdWrap2(
      AdRequest adRequest, NativeExpressADData2 adData) {
    super(adRequest);
    this.adData = adData;
  }

  @Override
  public void prepare() {
    if (adData != null) {
      adData.destroy();
    }
  }

  @Override
  public void cancel() {
  }

  @Override
  public void release() {
  }

  public AdInfo2 getAdInfo() {
    return GdtAdLoader.getInstance().createAdInfo(adSlot);
  }

  @Override
  public void show(Context context, AdListenerAdapter listener) {
    // Without ad data nothing happens, and the listener is not stored.
    if (adData == null) {
      return;
    }
    this.listener = listener;
    // The event listener is attached before render is called, so render outcomes come back to this
    // wrapper.
    adData.setAdEventListener(new AdEventListener() {
      @Override
      public void onClick() {
        Logger.debug("ToSdk", TAG, "onClick: " + adData);
        reportEvent("9000000042");
      }

      @Override
      public void onExposed() {
        Logger.debug("ToSdk", TAG, "onExposed: " + adData);
        reportEvent("9000000041");
      }

      @Override
      public void onRenderSuccess() {
        Logger.debug("ToSdk", TAG, "onRenderSuccess: " + adData);
        // The listener field is read at render time, so the most recent show call decides which
        // listener receives the view.
        if (GdtNativeAdWrap2.this.listener != null) {
          GdtNativeAdWrap2.this.listener.onProgress(adData.getAdView(), priority);
        }
      }

      @Override
      public void onRenderFail() {
        Logger.debug("ToSdk", TAG, "onRenderFail: " + adData);
      }

      @Override
      public void onAdClosed() {
        Logger.debug("ToSdk", TAG, "onAdClosed: " + adData);
        reportEvent("9000000043");
      }
    });
    adData.render();
  }

  /**
   * Every event is tied to the request held as adSlot by the AdTask base class.
   */
  private void reportEvent(String action) {
    GdtAdLoader.getInstance().reportRequest(action, "11", adSlot);
  }
}
