/*
 * Shows a full-screen native ad for the `NATIVE_RESULT_BACK` scene, then closes itself when the ad
 * fails or is closed. `initData` starts the load through `AdManager2`. The listener keeps the
 * loaded `NativeAdWrapper` and shows it, and places the ad view in `mFlAdContainer`. The
 * activity's pause, resume and destroy calls are passed on to the kept wrapper. Every exit goes
 * through `finish`, which posts an `AdSceneConfig` event and may open `MainActivity` before
 * closing.
 */
package chip.cpu.sys.interfaces.activity.ad;

import app.ads.AdConfig2;
import app.ads.AdErrorInfo;
import app.ads.AdInfo2;
import app.ads.AdLoadListener;
import app.ads.AdManager2;
import app.ads.AdSceneConfig;
import app.ads.NativeAdWrapper;
import app.ads.SplashSource;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.constant.AdScene;
import chip.cpu.sys.interfaces.activity.main.MainActivity;
import chip.cpu.sys.interfaces.fragment.main.MainDetailNavigator;

import com.jaeger.library.StatusBarUtil;
import com.lib.common.base.BaseActivity2;
import com.lib.common.utils.LogUtils;
import com.lib.common.utils.ScreenUtils;
import com.to.tosdk.R;

import org.greenrobot.eventbus.EventBus;

public class NativeFullActivity extends BaseActivity2 {

    /**
     * One scene is used both to build the ad request and for the `AdSceneConfig` event posted in
     * `finish`.
     */
    private static final AdScene adScene = AdScene.NATIVE_RESULT_BACK;

    /**
     * Set by `NativeFullActivity_ViewBinding`. `initData` uses it at once, so the binding must
     * already have run.
     */
    @BindView(R.id.fl_ad_container)
    FrameLayout mFlAdContainer;
    /**
     * Stays null until `onAdLoaded` runs, and stays null after a load error. Every use checks for
     * null, so lifecycle calls that come before loading do nothing.
     */
    private NativeAdWrapper adController;

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Makes the status bar translucent, with the ad container as the view this library
        // offsets.
        StatusBarUtil.setTranslucentForImageView(this, mFlAdContainer);
        loadNativeAd();
    }

    private void loadNativeAd() {
        // The size is the full screen width, with a height of 0.
        AdConfig2 adConfig = new AdConfig2.Builder()
                .setSubtitle(adScene.getAdSceneId()).setAppId(adScene.getAdSceneDesc())
                .setSize(ScreenUtils.screenWidth, 0).setCornerRadius(2)
                .setBackgroundColor(ContextCompat.getColor(this, com.all.cleaner.R.color.full_native_bg_color)).build();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The listener drives the screen: loading stores and shows the ad, view-ready swaps its
        // view into the container, and an error or close ends the activity.
        AdManager2.getInstance().loadAd(this, adConfig, new AdLoadListener() {

            @Override
            public void onError(AdErrorInfo error) {
                // A load error finishes at once. `adController` is still null then, so `finish`
                // skips its destroy call but still posts the event and may open `MainActivity`.
                finish();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }

            @Override
            public void onViewReady(View view) {
                // Clears earlier children so that a repeated view-ready call leaves only the
                // latest ad view in the container.
                mFlAdContainer.removeAllViews();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                mFlAdContainer.addView(view);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }

            @Override
            public void onAdLoaded(NativeAdWrapper nativeAd, AdInfo2 adInfo, boolean fromCache) {
                // Stored before `show`, so the back handler, the lifecycle forwarders and `finish`
                // can reach the ad as soon as it is shown.
                adController = nativeAd;
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                nativeAd.show(NativeFullActivity.this);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }

            @Override
            public void onClosed() {
                finish();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }

            // Clicks need no handling on this screen.
            @Override
            public void onClicked(View view) {
            }
        });
    }

    /**
     * Error, close and back presses all end here, so the cleanup and the event below happen on
     * every exit.
     */
    @Override
    public void finish() {
        // The field is not cleared here, so `onDestroy` later calls the wrapper's `onDestroy`
        // again.
        if (adController != null) {
            adController.onDestroy();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        // Posted whether the ad was shown, failed or was closed.
        EventBus.getDefault().post(new AdSceneConfig(adScene));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // `startForResult` stores its request code as the source, while `start` stores none.
        // `MainActivity` opens only for a valid source and only while `MainDetailNavigator`
        // reports it is not attached.
        if (SplashSource.isValidSource(SplashSource.getSourceFromIntent(getIntent()))
            && !MainDetailNavigator.getInstance().isAttached()) {
            Intent intent = new Intent(this, MainActivity.class);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            intent.putExtra("intent_key_disable_paper", true);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // Started before `super.finish()`, while this activity is still alive to launch it.
            startActivity(intent);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }

        super.finish();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    public void onBackPressed() {
        // While the ad reports ready, back is ignored, leaving the ad's own close as the way out.
        // Before loading, or when the ad is not ready, back works as usual.
        if (adController != null && adController.isReady()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Passes destruction on to the ad only once it has been loaded.
        super.onDestroy();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (adController != null) {
            adController.onDestroy();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Pause and resume reach the ad only after it has loaded.
        if (adController != null) {
            adController.onPause();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (adController != null) {
            adController.onResume();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    /**
     * Puts no source in the intent, so on finish the `MainActivity` branch rests on what
     * `isValidSource` returns for a missing source.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, NativeFullActivity.class);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        activity.startActivity(intent);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The new screen slides in from the right while the caller fades out.
        activity.overridePendingTransition(com.all.cleaner.R.anim.anim_right_in, com.all.cleaner.R.anim.anim_alpha_out);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Uses `startActivity`, not `startActivityForResult`, so no result comes back. The request
     * code only travels as the splash source that `finish` reads.
     */
    public static void startForResult(Activity activity, int request) {
        Intent intent = new Intent(activity, NativeFullActivity.class);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        SplashSource.putSourceToIntent(intent, request);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        activity.startActivity(intent);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        activity.overridePendingTransition(com.all.cleaner.R.anim.anim_right_in, com.all.cleaner.R.anim.anim_alpha_out);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain `fl_ad_container`, which the binding looks up as a required
        // view.
        return com.all.cleaner.R.layout.activity_native_ad_with_fullscreen;
    }
}
