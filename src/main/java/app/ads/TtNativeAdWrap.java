/*
 * Wraps a TTNativeExpressAd and renders it when first shown. The first show installs interaction
 * listeners and calls render. onRenderSuccess keeps the rendered view, paints it white and passes
 * it to the current listener through onProgress. Later shows hand back the kept view directly.
 * Clicks and impressions are reported through TTAdLoader with their event codes and "11".
 */
package app.ads;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.to.adsdk.AdRequest;
import com.app.base.common.Logger;

public class TtNativeAdWrap extends AdTask {
  public final static String TAG = "TTNativeAdWrap";
  private TTNativeExpressAd expressAd;
  private View nativeView;
  private AdListenerAdapter listener;

  public TtNativeAdWrap(AdRequest adRequest, TTNativeExpressAd expressAd) {
    super(adRequest);
    this.expressAd = expressAd;
  }

  @Override public void prepare() {
    if (expressAd != null) {
      expressAd.destroy();
    }
  }

  public int getImageMode()  {
    return expressAd == null ? -1 : expressAd.getImageMode();
  }

  @Override
  public void show(Context context, AdListenerAdapter listener) {
    // The listener is replaced on every show, so render callbacks that arrive later go to the most
    // recent caller.
    this.listener = listener;
    // nativeView stays null until a render succeeds. After a render failure, the next show
    // installs listeners and renders again.
    if (nativeView == null) {
      setupListeners(expressAd);
      expressAd.render();
    } else {
      if (listener != null) {
        listener.onProgress(nativeView, priority);
      }
    }
  }

  private void setupListeners(TTNativeExpressAd expressAd) {
    expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
      @Override
      public void onAdClicked(View view, int type) {
        Logger.info("ToSdk", TAG, "onAdClicked");
        if (listener != null) {
          // A click reaches the listener as onShown with the clicked view.
          listener.onShown(view);
        }
        reportEvent("9000000042");
      }

      @Override
      public void onAdShow(View view, int type) {
        Logger.info("ToSdk", TAG, "onAdShow");
        reportEvent("9000000041");
      }

      @Override
      public void onRenderFail(View view, String msg, int code) {
        Logger.info("ToSdk", TAG, "onRenderFail", msg, code);
      }

      @Override
      public void onRenderSuccess(View view, float width, float height) {
        Logger.info("ToSdk", TAG, "onRenderSuccess", width, height);
        nativeView = view;
        // The white color is read from the application's resources, so this needs ActivityStack to
        // hold the application.
        nativeView.setBackgroundColor(ActivityStack.getApplication().getResources().getColor(android.R.color.white));
        if (listener != null) {
          listener.onProgress(view, priority);
        }
      }
    });
    int interactionType = expressAd.getInteractionType();
    // only download-type ads get a download listener
    switch (interactionType) {
      case 4:
        expressAd.setDownloadListener(new AppDownloadListener(adSlot));
        break;
    }
  }

  private void reportEvent(String eventCode) {
    TTAdLoader.getInstance().reportAdEvent(eventCode, "11", adSlot);
  }

  @Override public void cancel() {
  }

  @Override public void release() {
  }
}
