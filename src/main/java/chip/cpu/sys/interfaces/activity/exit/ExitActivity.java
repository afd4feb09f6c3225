/*
 * Shows an exit screen that loads a native ad, plays a Lottie animation and then finishes. launch
 * starts it with a fade transition and a toast. initData makes the status bar translucent over the
 * ad container, requests the ad and reports a page-show event. The ad callbacks call exitApp on a
 * load error or when the ad closes, and place a loaded ad inside the container. exitApp hides the
 * container and plays the animation, and the screen finishes when the animation ends. finish
 * schedules an install-open dialog 800 ms later, and the lifecycle methods pass pause, resume and
 * destroy on to the loaded ad.
 */
package chip.cpu.sys.interfaces.activity.exit;

import app.ads.NativeAdWrapper;
import app.ads.AdErrorInfo;
import app.ads.AdInfo2;
import app.ads.AdManager2;
import app.ads.AdConfig2;
import app.ads.AdCallback4;

import android.animation.Animator;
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
import chip.cpu.sys.func.dot.EventReporter;

import com.airbnb.lottie.LottieAnimationView;
import com.all.cleaner.R;
import com.jaeger.library.StatusBarUtil;
import com.lib.common.base.BaseActivity2;
import com.lib.common.utils.LogUtils;
import com.lib.common.utils.ToastUtils;
import com.lib.common.utils.ScreenUtils;
import com.lib.common.utils.TaskUtil;
import com.to.ad.installopen.InstallOpenCallback;
import com.to.ad.installopen.ToAdInstallOpenController;

public class ExitActivity extends BaseActivity2 {
    @BindView(R.id.lottie_animation)
    LottieAnimationView mAnimationView;
    @BindView(com.to.tosdk.R.id.fl_ad_container)
    FrameLayout mFlAdContainer;
    /**
     * exitApp can be reached from onError, onClosed and onBackPressed; this flag makes the
     * listener and the quit event happen at most once. It is never reset, so each instance exits
     * only once.
     */
    private boolean exiting = false;
    private void exitApp() {
        if (exiting) {
            return;
        }
        exiting = true;
        // The ad container is set to GONE first, which takes it out of the layout while the
        // animation plays.
        mFlAdContainer.setVisibility(View.GONE);
        // The listener is added before playAnimation so that the end callback is not missed. Only
        // onAnimationEnd acts: it finishes the activity with a fade transition.
        mAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                finish();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // Called right after finish, so the fade animations apply to this activity
                // closing.
                ExitActivity.this.overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mAnimationView.playAnimation();
        EventReporter.create("quit_app_trigger").send();
    }

    /**
     * Set only in onAdLoaded and null until then; onBackPressed and the lifecycle methods check it
     * before use.
     */
    private NativeAdWrapper nativeAd;
    private void loadNativeAd() {
        AdConfig2 adConfig = new AdConfig2.Builder()
                .setSubtitle(AdScene.NATIVE_EXTERNAL.getAdSceneId())
                .setAppId(AdScene.NATIVE_EXTERNAL.getAdSceneDesc())
                .setSize(ScreenUtils.screenWidth, 0)
                .setCornerRadius(2)
                .setBackgroundColor(ContextCompat.getColor(this, R.color.full_native_bg_color))
                .build();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // On a load error the user still leaves, through exitApp. A loaded ad is stored and shown,
        // its view is placed by onViewReady, and closing it calls exitApp.
        AdManager2.getInstance().loadAd(this, adConfig, new AdCallback4(AdScene.NATIVE_INTERNAL) {
            @Override
            public void onError(AdErrorInfo error) {
                exitApp();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }

            @Override
            public void onAdLoaded(NativeAdWrapper nativeAdWrapper, AdInfo2 adInfo, boolean fromCache) {
                nativeAd = nativeAdWrapper;
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // The wrapper is stored before show, so the back press and lifecycle handlers can
                // see it from this point on.
                nativeAdWrapper.show(ExitActivity.this);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }

            @Override
            public void onClicked(View adView) {

            }

            @Override
            public void onViewReady(View adView) {
                // removeAllViews runs before addView, so the container holds only the newest ad
                // view even if this callback fires more than once.
                super.onViewReady(adView);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                mFlAdContainer.removeAllViews();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                mFlAdContainer.addView(adView);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // This event is sent only after the ad view is in the container.
                EventReporter.create("quit_app_show_ad").send();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }

            @Override
            public void onClosed() {
                exitApp();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
    }

    /**
     * Starts the exit screen, applies the fade animations to that start, and shows a toast saying
     * the app is exiting. overridePendingTransition has to follow startActivity to affect this
     * transition.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, ExitActivity.class);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        activity.startActivity(intent);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        activity.overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        ToastUtils.showToastText("正在退出...");
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // 状态栏透明
        StatusBarUtil.setTranslucentForImageView(ExitActivity.this, mFlAdContainer);
        // The ad request starts at once; after this, the screen leaves only through the ad
        // callbacks or a back press.
        loadNativeAd();
        EventReporter.create("quit_app_show_page").send();
    }

    @Override
    protected int getLayoutId() {
        // The layout must define lottie_animation and the SDK's fl_ad_container id, because the
        // binding requires both.
        return R.layout.activity_exit;
    }

    @Override
    public void finish() {
        super.finish();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        TaskUtil.runOnMainThreadDelayed(new Runnable() {
            @Override
            public void run() {
                ToAdInstallOpenController.showDialog(new InstallOpenCallback() {
                    @Override
                    public void onResult(int type) {
                        LogUtils.debug("ToAdInstallOpenController", type);
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.debug("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                    }

                    @Override
                    public void onButtonClick(int buttonState) {

                    }
                });
            }
        }, 800L);
    }

    @Override
    public void onBackPressed() {
        // While a loaded ad reports ready, back is swallowed. Otherwise back goes through the exit
        // animation instead of super.onBackPressed, so it never closes the screen directly.
        if (nativeAd != null && nativeAd.isReady()) {
            return;
        }
        exitApp();
    }

    @Override
    protected void onDestroy() {
        // mAnimationView is null-checked because the binding's unbind sets it to null. nativeAd is
        // null-checked because the ad may never have loaded.
        super.onDestroy();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (mAnimationView != null) {
            mAnimationView.cancelAnimation();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        if (nativeAd != null) {
            nativeAd.onDestroy();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    @Override
    protected void onPause() {
        // The ad is paused only when one has loaded.
        super.onPause();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (nativeAd != null) {
            nativeAd.onPause();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    @Override
    protected void onResume() {
        // Resumes the ad to match onPause, again only when one has loaded.
        super.onResume();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (nativeAd != null) {
            nativeAd.onResume();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }
}
