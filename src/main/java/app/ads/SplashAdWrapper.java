/*
 * Wraps an ATSplashAd for one AdRequest and forwards its callbacks to an AdListener2 as AdInfo2
 * built by AdManager3. The constructor reads fetchAdTimeout from the request's item title parsed
 * as JSON, then creates the splash ad. loadAd starts loading, and showAd displays the ad only when
 * it reports ready. After a load with no ready ad, or after a no-ad error, the request advances
 * with moveNext and AdManager.showSplash retries with the next entry. When no entry remains, the
 * listener receives onAdFailed.
 */
package app.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.anythink.splashad.api.IATSplashEyeAd;
import com.to.adsdk.AdManager;
import com.to.adsdk.AdRequest;
import com.app.base.common.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashAdWrapper extends NativeAdInfo<ATSplashAd> {
  private final static String TAG = "ATSplashAdWrap";
  private ATSplashAd splashAd;
  private AdListener2 listener;
  private ViewGroup container;

  public SplashAdWrapper(Activity activity, AdRequest adRequest, ViewGroup container2, AdListener2 listener2) {
    super(adRequest);
    String config = adRequest.getItemTitle();
    JSONObject json = null;
    if (!TextUtils.isEmpty(config)) {
      try {
        json = new JSONObject(config);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    // A missing, empty or unparsable config gives 0. optInt also returns 0 when the key is absent.
    int fetchAdTimeout = json != null ? json.optInt("fetchAdTimeout") : 0;
    Logger.info("ToSdk", TAG, "fetchAdTimeout", fetchAdTimeout);
    listener = listener2;
    // loadStart is taken at construction, so the reported load time includes any delay before
    // loadAd is called.
    final long loadStart = System.currentTimeMillis();
    splashAd = new ATSplashAd(activity, getAdUnitId(), null, new ATSplashAdListener() {
      @Override public void onAdDismiss(ATAdInfo atAdInfo, IATSplashEyeAd iATSplashEyeAd) {
        Logger.info("ToSdk", TAG, "onAdDismiss");
        if (listener != null) {
          listener.onAdClosed(buildInfo(atAdInfo));
        }
      }

      @Override public void onAdLoaded() {
        Logger.info("ToSdk", TAG, "onAdLoaded");
        AdEventDispatcher.getInstance().dispatchEventDt(getCreativeId(), buildInfo(splashAd.checkAdStatus().getATTopAdInfo()), SplashAdWrapper.this);
        AdManager3.getInstance().reportLoadTime("10", adRequest, System.currentTimeMillis() - loadStart, splashAd.checkAdStatus().getATTopAdInfo());
        // Readiness is rechecked on load. When it is false, the request moves to its next entry,
        // as after an error, and only an exhausted request reports -9992.
        if (isCacheValid()) {
          if (listener != null) {
            listener.onAdLoaded(SplashAdWrapper.this, buildInfo(null));
          }
        } else {
          if (adRequest.moveNext()) {
            AdManager.getInstance().showSplash(activity, adRequest, container2, listener);
          } else {
            if (listener != null) {
              listener.onAdFailed(new AdErrorInfo(1, String.valueOf(-9992), "ad not ready"), buildInfo(null));
            }
          }
        }
      }

      @Override public void onAdClick(ATAdInfo atAdInfo) {
        Logger.info("ToSdk", TAG, "onAdClick");
        if (listener != null) {
          listener.onAdClicked(buildInfo(atAdInfo));
        }
        AdManager3.getInstance().reportEvent("9000000042", "10", adRequest, atAdInfo);
      }

      @Override public void onAdShow(ATAdInfo atAdInfo) {
        AdInfo2 adInfo = buildInfo(atAdInfo);
        Logger.info("ToSdk", TAG, "onAdShow");
        if (listener != null) {
          listener.onAdShown(adInfo);
        }
        AdManager3.getInstance().reportEvent("9000000041", "10", adRequest, atAdInfo);
      }

      @Override public void onNoAdError(AdError adError) {
        Logger.info("ToSdk", TAG, "onNoAdError", adError);
        AdManager3.getInstance().reportError("10", adRequest, adError);
        if (adRequest.moveNext()) {
          AdManager.getInstance().showSplash(activity, adRequest, container2, listener);
        } else {
          // With no entries left, failure is reported only when adError is non-null. A null error
          // ends without any final listener callback.
          if (listener != null && adError != null) {
            listener.onAdFailed(new AdErrorInfo(adError), buildInfo(null));
          }
        }
      }
    }, fetchAdTimeout);
  }

  private AdInfo2 getLoadInfo() {
    return AdManager3.getInstance().buildInfo(adSlot, null);
  }

  public void loadAd() {
    Map<String, Object> localExtra = new HashMap<>();
    // Each value goes into the local extras only when positive: the timeout under key_width and
    // the priority under key_height.
    if (adSlot.getTimeoutMs() > 0) {
      localExtra.put("key_width", adSlot.getTimeoutMs());
    }
    if (adSlot.getPriority() > 0) {
      localExtra.put("key_height", adSlot.getPriority());
    }
    splashAd.setLocalExtra(localExtra);
    splashAd.loadAd();
    // The request event is reported right after loadAd is issued, before any load callback.
    AdManager3.getInstance().reportEvent("9000000038", "10", adSlot, null);
  }

  @Override public boolean isCacheValid() {
    return splashAd.isAdReady();
  }

  @Override public ATSplashAd getContent() {
    return splashAd;
  }

  private AdInfo2 buildInfo(ATAdInfo atAdInfo) {
    return AdManager3.getInstance().buildInfo(adSlot, atAdInfo);
  }

  @Override public void showAd(Activity activity, ViewGroup container) {
    // A null or finishing activity returns silently, with no callback.
    if (activity == null || activity.isFinishing()) {
      return;
    }
    if (isCacheValid()) {
      splashAd.setAdDownloadListener(new AppDownloadListenerWrapper(adSlot));
      this.container = container;
      splashAd.show(activity, container);
    } else {
      if (listener != null) {
        // The not-ready case uses the same -9992 "ad not ready" error as the load path, with info
        // built without an ATAdInfo.
        listener.onAdFailed(new AdErrorInfo(1, String.valueOf(-9992), "ad not ready"), getLoadInfo());
      }
    }
  }
}
