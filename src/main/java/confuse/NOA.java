/*
 * Runs a network-speed optimising screen that ends in a full-screen ad or a result fragment. The
 * first instance in a process plays a Lottie animation and spins three status icons. It also
 * counts a speed readout up to the NetSpeedDetector value and a gain percentage up to a random
 * number. Later instances play only a finish animation. Both paths end in showAdOrResult. That
 * method shows the AdHandle delivered by the AdLoader started in setupPage, or else calls
 * showResult. showResult hides both layouts, puts CommCleanResultFragment into fl_result and
 * reveals the deep-entry button. pageSource, read from the launch intent, picks the outside or
 * internal ad scenes in loadAds and showResult, and exitPage reads the deepEntryShown flag that
 * showResult sets.
 */
package confuse;

import app.ads.AdConfig2;
import app.ads.AdLoadCallback;
import app.ads.AdHandle;
import app.ads.AdInfo2;
import app.ads.AdLoader;
import app.ads.AdManager;
import app.ads.AdSceneConfig;
import app.ads.EventBusUtils;
import app.ads.EventKey;
import app.ads.EventMessage;
import app.ads.NetSpeedDetector;
import app.ads.SplashSource;
import app.ads.VideoAdLoader;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.constant.AdScene;
import chip.cpu.sys.func.dot.AppSaPage;
import chip.cpu.sys.func.dot.EventReporter;
import chip.cpu.sys.func.dot.EventReporter2;
import chip.cpu.sys.interfaces.activity.ad.NativeFullActivity;
import chip.cpu.sys.interfaces.activity.main.MainActivity;
import chip.cpu.sys.interfaces.fragment.common.CommCleanResultFragment;
import chip.cpu.sys.interfaces.fragment.main.MainDetailNavigator;
import chip.cpu.sys.interfaces.view.CommHeaderView;

import com.airbnb.lottie.LottieAnimationView;
import com.all.cleaner.R;
import com.lib.common.base.BaseActivity2;
import com.lib.common.utils.ActivityUtils;
import com.lib.common.utils.LogUtils;
import com.lib.common.utils.ScreenUtils;
import com.lib.common.utils.ToastUtils;

import confuse.sga.sg.SGM;

import java.math.BigDecimal;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class NOA extends BaseActivity2 {

    /**
     * Scene sent by showNativeAd on every creation, whichever branch setupPage takes. The result
     * fragment uses its own NATIVE_OUTSIDE or NATIVE_INTERNAL scene.
     */
    private static final AdScene adScene = AdScene.NATIVE_EXTERNAL;
    /**
     * Launch source decoded by SplashSource. A valid source selects the outside ad scenes in
     * loadAds and showResult and is passed on to NativeFullActivity in exitPage.
     */
    private int pageSource;
    // Set after the optimizing animation has run once; later visits go straight to the finish view.
    private static boolean sEntered = false;
    /**
     * Set only by showResult and never cleared. While it is false, exitPage just finishes; once
     * true, exitPage also opens NativeFullActivity.
     */
    private boolean deepEntryShown;
    /**
     * Used as both header view and status bar view, and its left icon exits the page. Like every
     * view field here, it stays null until bindViews runs.
     */
    CommHeaderView toolBar;
    ViewGroup optimizingLayout;
    LottieAnimationView optimizingAnim;

    /**
     * Each icon is paired with the tip text of the same number. When its rotation ends, the tip is
     * made opaque and the icon switches to the done drawable.
     */
    ImageView statusIcon1;
    ImageView statusIcon2;
    ImageView statusIcon3;
    /**
     * Its final text is read back by showResult into the result subtitle, so the value shown there
     * is the last animated frame, not a new reading.
     */
    TextView speedText;
    TextView expectSpeedText;
    ViewGroup finishLayout;
    LottieAnimationView finishAnim;
    TextView bestStatusText;
    /**
     * Created in loadAds and kept so onDestroy can release it.
     */
    private AdLoader adLoader;
    /**
     * Null until onAdLoaded stores it. showAdOrResult shows the ad only when it is set, and
     * onAdFailed uses it to tell a failed show from a failed load.
     */
    private AdHandle adHandle;
    /**
     * Remains 0 on instances that take the showResultView branch, so ad callbacks there pass false
     * to showResult. On the first instance it holds the truncated speed, e.g. 1234.9 becomes 1234.
     */
    private int expectedSpeed;
    TextView tipText1;
    TextView tipText2;

    TextView tipText3;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // bindViews must run before setupPage, because setupPage dereferences toolBar and both
        // layouts right away.
        super.onCreate(savedInstanceState);
        bindViews();
        setupPage();
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id looked up in bindViews, plus btn_deep_entry and
        // fl_result, which are looked up directly. A missing id would make findViewById return
        // null and the later calls throw.
        return R.layout.activity_net_optimize;
    }

    /**
     * Order matters here. pageSource is read before loadAds and SGM.onShowPage use it, and the ad
     * load starts before the animation so a handle can arrive by the time the last icon stops. The
     * first-visit check runs last.
     */
    private void setupPage() {
        ActivityUtils.setHeaderView(this, toolBar);
        // Runs only when TopApp.sDebug1 is set and only logs and prints. The same block follows
        // most steps in this class and does not change the page flow.
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        this.pageSource = SplashSource.getSourceFromIntent(getIntent());
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The header's left icon goes through exitPage, just as the back key does, so both exits
        // behave the same.
        this.toolBar.setOnIconClickListener(new CommHeaderView.IconClickListener() {

            @Override
            public void onLeftClick(View v) {
                super.onLeftClick(v);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                NOA.this.exitPage();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
        // This starts before sEntered is set. onAdFailed reads expectedSpeed instead, which only
        // the optimizing animation sets, to pick the result texts.
        loadAds();
        showNativeAd();
        // sEntered is set before the animation starts. A second instance therefore takes the short
        // path even if the first one left mid-animation.
        if (sEntered) {
            showResultView();
        } else {
            sEntered = true;
            startOptimizeAnimation();
        }
        // These two reports go out on every creation, whichever branch was taken above.
        SGM.onShowPage(this.pageSource);
        EventReporter2.reportPageExposure(AppSaPage.NET_OPT_DETAIL);
        // The listener is attached at once, but showResult is what sets this button visible.
        findViewById(R.id.btn_deep_entry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NOA.this.onDeepEntryClick();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
    }

    /**
     * Shared exit used by the toolbar, the back key and the zero-speed path after the last icon
     * stops. The finish call comes last, after any NativeFullActivity launch and the event post.
     */
    private void exitPage() {
        if (this.deepEntryShown) {
            NativeFullActivity.startForResult(this, this.pageSource);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        // Posted on every exit. showResult posts the same key, so a run that reached the result
        // posts it twice.
        EventBus.getDefault().post(new EventKey("key_main_entry_network"));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        finish();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Caches the views the animation and result code touch. btn_deep_entry and fl_result are not
     * cached and are found again where they are used.
     */
    private void bindViews() {
        this.toolBar = findViewById(R.id.tool_bar);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        this.optimizingLayout = findViewById(R.id.lay_net_optimizing);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        this.optimizingAnim = findViewById(R.id.lottie_net_opt);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        this.tipText1 = findViewById(R.id.tv_tips_1);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        this.tipText2 = findViewById(R.id.tv_tips_2);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        this.tipText3 = findViewById(R.id.tv_tips_3);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        this.statusIcon1 = findViewById(R.id.iv_status_1);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        this.statusIcon2 = findViewById(R.id.iv_status_2);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        this.statusIcon3 = findViewById(R.id.iv_status_3);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        this.speedText = findViewById(R.id.tv_cur_speed_v);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        this.expectSpeedText = findViewById(R.id.tv_opt_expect_v);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        this.finishLayout = findViewById(R.id.lay_finish);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        this.finishAnim = findViewById(R.id.lottie_finish);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        this.bestStatusText = findViewById(R.id.tv_best_status);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Builds two configs and starts one load. The interaction config depends on the source, and
     * the reward config is always the internal scene. For each config, the scene's description
     * goes to setAppId and its id to setSubtitle.
     */
    private void loadAds() {
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        AdConfig2 interactionAdConfig2;
        // A valid source, e.g. one put by startForResult, picks the outside interaction scene. A
        // plain start or startNewTask, which puts no source extra, gets whatever SplashSource
        // returns for that intent.
        if (SplashSource.isValidSource(this.pageSource)) {
            interactionAdConfig2 = new AdConfig2.Builder()
                    .setAppId(AdScene.INTERACTION_VIDEO_OUTSIDE.getAdSceneDesc())
                    .setSubtitle(AdScene.INTERACTION_VIDEO_OUTSIDE.getAdSceneId())
                    .build();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        } else {
            interactionAdConfig2 = new AdConfig2.Builder()
                    .setAppId(AdScene.INTERACTION_VIDEO_INTERNAL.getAdSceneDesc())
                    .setSubtitle(AdScene.INTERACTION_VIDEO_INTERNAL.getAdSceneId())
                    .build();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        // The reward config does not depend on pageSource. The internal reward scene is used for
        // both kinds of source.
        AdConfig2 rewardAdConfig2 = new AdConfig2.Builder()
                .setAppId(AdScene.REWARD_VIDEO_INTERNAL.getAdSceneDesc())
                .setSubtitle(AdScene.REWARD_VIDEO_INTERNAL.getAdSceneId())
                .build();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Stored in a field so onDestroy can call releaseLoader.
        this.adLoader = VideoAdLoader.create();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Callbacks keep the handle for showAdOrResult, report the show with the page source and
        // put the result under the shown ad, and fall back to the result on failure.
        this.adLoader.loadAd(this, interactionAdConfig2, rewardAdConfig2, new AdLoadCallback() {
            @Override
            public void onAdLoaded(AdHandle adHandle, AdInfo2 adInfo2) {
                // Only stores the handle. Nothing is displayed until showAdOrResult sees it at the
                // end of an animation.
                NOA.this.adHandle = adHandle;
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }

            @Override
            public void onAdShown(AdInfo2 adInfo2) {
                // Counts the show in AdManager before building the result.
                AdManager.getInstance().recordAdShown();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                SGM.onShowAd(NOA.this.pageSource);
                // The choice of texts comes from expectedSpeed, not from the hasResult argument
                // given to showAdOrResult. On the short path expectedSpeed is 0, so this passes
                // false.
                NOA.this.showResult(NOA.this.expectedSpeed > 0);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }

            // A failed show goes straight to the result. A failed load leaves the result to the
            // animation's end, else it would show before the optimisation.
            @Override
            public void onAdFailed(AdInfo2 adError) {
                // In this callback the unqualified adHandle is NOA's field. The parameter of the
                // same name belongs only to onAdLoaded.
                if (adHandle != null) NOA.this.showResult(NOA.this.expectedSpeed > 0);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
    }

    private void showNativeAd() {
        // Sends the native scene with a width of the screen minus 32dp. For example, if dp2px(32f)
        // returns 96, a 1080-pixel screen gives 984.
        EventBus.getDefault().post(new AdSceneConfig(adScene, ScreenUtils.screenWidth - ScreenUtils.dp2px(32.0F)));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Shows the optimising layout and hides the finish layout with INVISIBLE, not GONE. It then
     * starts three icon rotations and one 4000 ms set of counters. The last icon stops at 5600 ms,
     * after the counters, so their final texts are in place when showAdOrResult or showResult
     * reads them.
     */
    private void startOptimizeAnimation() {
        this.optimizingLayout.setVisibility(View.VISIBLE);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        this.finishLayout.setVisibility(View.INVISIBLE);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        this.optimizingAnim.playAnimation();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // repeat 2 means three passes of 800 ms, so this icon stops at 2400 ms.
        this.statusIcon1.startAnimation(createRotateAnimation(2, this.tipText1, this.statusIcon1, false));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // repeat 4 means five passes of 800 ms, so this icon stops at 4000 ms.
        this.statusIcon2.startAnimation(createRotateAnimation(4, this.tipText2, this.statusIcon2, false));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // repeat 6 means seven passes of 800 ms, ending at 5600 ms. This is the only icon created
        // with showAd true.
        this.statusIcon3.startAnimation(createRotateAnimation(6, this.tipText3, this.statusIcon3, true));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The measurement starts earlier, with the main screen's tool list (MainToolFragment
        // lazyLoad). Until it reports, when it fails, or when this page comes first, getSpeed gives
        // its fallback.
        // The cast drops the fraction. A reading below 1 becomes 0 and ends the page with a toast
        // when the last icon stops.
        int finalSpeed = (int) NetSpeedDetector.getInstance().getSpeed();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Saved for the last icon's end listener and the ad callbacks, which run after this method
        // returns.
        this.expectedSpeed = finalSpeed;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Counts 0 up to finalSpeed over 4000 ms. If finalSpeed is 0, every frame stays 0 and the
        // readout shows 0.0 under net_speed_1.
        ValueAnimator speedAnim = ValueAnimator.ofInt(0, finalSpeed).setDuration(4000L);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        speedAnim.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // Values above 8192 are divided by 8192 and use net_speed_2. Others are divided by 8
            // and use net_speed_1. For example, 16384 shows 2.0 and 800 shows 100.0.
            if (value > 8192) {
                float v = value / 8192.0f;
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // Rounding mode 1 is BigDecimal.ROUND_DOWN, so the value is cut to one decimal,
                // never rounded up. For example, 12345 / 8192 = 1.507 shows as 1.5.
                float vv = BigDecimal.valueOf(v).setScale(1, 1).floatValue();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                this.speedText.setText(getString(R.string.net_speed_2, String.valueOf(vv)));
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            } else {
                float v = value / 8.0f;
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // The same one-decimal truncation is applied here. For example, 999 / 8 = 124.875
                // shows as 124.8.
                float vv = BigDecimal.valueOf(v).setScale(1, 1).floatValue();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                this.speedText.setText(getString(R.string.net_speed_1, String.valueOf(vv)));
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // nextInt(30) returns 0 to 29, so the shown gain is an integer from 20 to 49. It is not
        // derived from the speed reading.
        int finalExpect = new Random().nextInt(30) + 20;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        ValueAnimator expectAnim = ValueAnimator.ofInt(0, finalExpect).setDuration(4000L);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        expectAnim.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // The percent sign is appended here, and showResult copies this text, sign included,
            // into the result subtitle.
            this.expectSpeedText.setText(value + "%");
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        });
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        AnimatorSet animatorSet = new AnimatorSet();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Both counters start and finish together. The set's AccelerateInterpolator applies to
        // both, so the numbers climb slowly at first and fastest near the end.
        animatorSet.playTogether(speedAnim, expectAnim);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        animatorSet.setInterpolator(new AccelerateInterpolator());
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        animatorSet.start();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Logs the two end values chosen for this run.
        LogUtils.debug("NOA", finalSpeed, finalExpect);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Builds one full turn around the view's centre every 800 ms at constant speed, repeated
     * repeat extra times. onAnimationEnd fires once after the last repeat. The textView and
     * imageView are the pair to mark done, and showAd marks the icon whose end drives the next
     * step.
     */
    private Animation createRotateAnimation(int repeat, TextView textView, ImageView imageView, boolean showAd) {
        RotateAnimation anim = new RotateAnimation(
                0, 360,
                RotateAnimation.RELATIVE_TO_SELF, 0.5F,
                RotateAnimation.RELATIVE_TO_SELF, 0.5F);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        anim.setDuration(800L);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        anim.setInterpolator(new LinearInterpolator());
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        anim.setRepeatCount(repeat);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The pair is made fully opaque when it finishes. This assumes the layout gives
                // the tip and icon a lower alpha at first.
                textView.setAlpha(1.0F);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                imageView.setImageResource(R.drawable.ic_speedup_done);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                imageView.setAlpha(1.0F);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // Only the last status icon decides what follows the animation.
                if (showAd) {
                    // A truncated speed of 0 or less, e.g. a reading of 0.7, shows a toast and
                    // leaves through exitPage without showing an ad.
                    if (NOA.this.expectedSpeed <= 0) {
                        ToastUtils.showToastText("检查网络失败");
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.debug("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                        NOA.this.exitPage();
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.debug("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                    } else {
                        // Reached only when expectedSpeed is positive, so the fallback result uses
                        // the measured texts.
                        NOA.this.showAdOrResult(true);
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.debug("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        return anim;
    }

    /**
     * If a handle has loaded, the ad is shown and onAdShown builds the result beneath it.
     * Otherwise the result is built at once. hasResult is used only in the second case.
     */
    public void showAdOrResult(boolean hasResult) {
        if (this.adHandle != null) {
            this.adHandle.show(this);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        } else {
            showResult(hasResult);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    /**
     * Short path for later instances. It hides the optimising layout, shows the finish layout and
     * plays its Lottie animation. It then fades in the best-status text and calls
     * showAdOrResult(false), since no speed was measured on this visit.
     */
    private void showResultView() {
        this.optimizingLayout.setVisibility(View.GONE);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        this.finishLayout.setVisibility(View.VISIBLE);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The listener is added before playAnimation so the end event of this run is not missed.
        this.finishAnim.addAnimatorListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // Fades bestStatusText from fully transparent to opaque over 250 ms. The ad or
                // result step waits for this fade to finish.
                ObjectAnimator textAnimator = ObjectAnimator.ofFloat(NOA.this.bestStatusText, View.ALPHA, 0, 1).setDuration(250L);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                textAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.debug("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                        NOA.this.showAdOrResult(false);
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.debug("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                    }
                });
                textAnimator.start();
            }
        });
        this.finishAnim.playAnimation();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called. The back key always goes through exitPage, so the
        // NativeFullActivity launch and the event post apply here too.
        exitPage();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the loader if loadAds created it. The stored adHandle is left as it is.
        super.onDestroy();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (this.adLoader != null) {
            this.adLoader.releaseLoader();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    @Override
    protected View getStatusBarView() {
        // The toolbar is handed to the base activity as the status bar view.
        return this.toolBar;
    }

    public static void start(Activity activity) {
        // No source extra is added here, so pageSource is whatever SplashSource reads from an
        // intent without one.
        Intent intent = new Intent(activity, NOA.class);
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
    }

    /**
     * Closes this page and posts sticky event 272. A subscriber that registers after the post
     * still receives it. MainActivity is started only when MainDetailNavigator reports that it is
     * not attached.
     */
    public void onDeepEntryClick() {
        finish();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The event is posted after finish(), and that call only schedules the close, so the post
        // and the launch below still run in this method.
        EventBusUtils.postStickyEvent(new EventMessage<>(272));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (!MainDetailNavigator.getInstance().isAttached()) {
            Intent intent = new Intent(this, MainActivity.class);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // Sets the intent_key_disable_paper extra to true for the MainActivity launch.
            intent.putExtra("intent_key_disable_paper", true);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            startActivity(intent);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    /**
     * Can run more than once, from onAdShown, from onAdFailed after a show, or as the fallback.
     * Each call replaces the fragment in fl_result, so only one stays, but the report and event
     * post repeat.
     */
    public void showResult(boolean hasResult) {
        // Set first, so any exit after this point also opens NativeFullActivity.
        this.deepEntryShown = true;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Both layouts are set to GONE so the result fragment in fl_result is the only content
        // left.
        this.optimizingLayout.setVisibility(View.GONE);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        this.finishLayout.setVisibility(View.GONE);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        findViewById(R.id.btn_deep_entry).setVisibility(View.VISIBLE);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        String title;
        CharSequence subtitle;
        // With a result, the subtitle is HTML built from the two TextViews' current texts, e.g.
        // the final speed string and "37%". Without one, fixed strings are used.
        if (hasResult) {
            title = getString(R.string.net_opt_result_title);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            subtitle = Html.fromHtml(getString(R.string.net_opt_result_subtitle, this.speedText.getText().toString(), this.expectSpeedText.getText().toString()));
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        } else {
            title = getString(R.string.net_opt_result_title_2);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            subtitle = getString(R.string.net_opt_result_subtitle_2);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        // The same source test as loadAds, here choosing the native scene passed to the result
        // fragment.
        boolean outsideSource = SplashSource.isValidSource(this.pageSource);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The fragment also gets key_main_entry_network, the same key exitPage and this method
        // post on the EventBus.
        CommCleanResultFragment resultFragment = CommCleanResultFragment.newInstance(title, subtitle, outsideSource ? AdScene.NATIVE_OUTSIDE : AdScene.NATIVE_INTERNAL, "key_main_entry_network");
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // commitAllowingStateLoss lets the replace go through after the activity's state is saved,
        // e.g. while a full-screen ad is in front, instead of throwing. That fragment change can
        // be lost if the state is later restored.
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.anim_acc_result_in, R.anim.anim_acc_result_out).replace(R.id.fl_result, resultFragment).commitAllowingStateLoss();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Sent once per call, so duplicate showResult calls report again.
        EventReporter.create("show_network_improve_result").send();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        EventBus.getDefault().post(new EventKey("key_main_entry_network"));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        LogUtils.info("FuncGuideDialog", "功能完成", "key_main_entry_network");
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * The NEW_TASK flag lets a Context that is not an Activity start this page. No source extra is
     * added.
     */
    public static void startNewTask(Context context) {
        Intent intent = new Intent(context, NOA.class);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        context.startActivity(intent);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * location is stored through SplashSource so setupPage can read it back as pageSource. The
     * launch uses plain startActivity with no request code.
     */
    public static void startForResult(Activity activity, int location) {
        Intent intent = new Intent(activity, NOA.class);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        SplashSource.putSourceToIntent(intent, location);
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
    }
}
