/*
 * Adapts either a RewardVideoLoader or an AdLoadedData to AdHandle and records whether show was
 * called.
 */
package app.ads;

import android.app.Activity;

import chip.cpu.sys.TopApp;

import com.lib.common.utils.LogUtils;

public class OneShotShower implements AdHandle {

  /**
   * Set before delegating, so hasShown reports true even if the delegate's show throws.
   */
  private boolean shown = false;
  /**
   * Each constructor sets only one of primary and fallback; the other stays null.
   */
  private RewardVideoLoader primary;
  private AdLoadedData fallback;

  public OneShotShower(RewardVideoLoader primary) {
    this.primary = primary;
  }
  public OneShotShower(AdLoadedData fallback) {
    this.fallback = fallback;
  }

  @Override
  public boolean hasShown() {
    return shown;
  }

  @Override
  public void show(Activity activity) {
    // primary takes precedence when set. If the constructor was given null, neither branch runs
    // and shown stays false.
    if (primary != null ) {
      shown = true;
      if(TopApp.sDebug1){TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***"); }
      primary .show(activity);
      if(TopApp.sDebug1){TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***"); }
    } else if (fallback != null) {
      shown = true;
      if(TopApp.sDebug1){TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***"); }
      fallback.show(activity);
      if(TopApp.sDebug1){TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***"); }
    }
  }
}
