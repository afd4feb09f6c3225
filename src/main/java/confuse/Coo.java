/*
 * Runs a phone-cooling screen: a scan animation and a scan in the view model run side by side,
 * then a header and a scan-result fragment show, and a cooling step plays a second animation
 * before the final result. After the cooling animation ends, an interstitial ad is shown if one
 * has loaded, and the final result fragment follows. The ad load callback and the cooling end can
 * arrive in either order, so they coordinate through the interstitialAd, adShown and resultShown
 * fields. showResultFragment runs at most once per activity, and exitPage offers a full-screen
 * native page only after that has happened. Static starters build the intent, carrying the
 * auto-optimise flag and an optional launch source that later picks the internal or outside ad
 * scenes.
 */
package confuse;

import app.ads.AccScanViewModel;
import app.ads.AdConfig2;
import app.ads.AdHandle;
import app.ads.AdInfo2;
import app.ads.AdLoadCallback;
import app.ads.AdLoader;
import app.ads.AdManager;
import app.ads.AdSceneConfig;
import app.ads.ConfigHolder;
import app.ads.ConfigItem;
import app.ads.EventKey;
import app.ads.EventMessage;
import app.ads.EventBusUtils;
import app.ads.FuncGuide;
import app.ads.SplashSource;
import app.ads.SwitchConfig;
import app.ads.VideoAdLoader;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.constant.AdScene;
import chip.cpu.sys.func.dot.AppSaPage;
import chip.cpu.sys.func.dot.EventReporter;
import chip.cpu.sys.func.dot.EventReporter2;
import chip.cpu.sys.interfaces.activity.ad.NativeFullActivity;
import chip.cpu.sys.interfaces.activity.main.MainActivity;
import chip.cpu.sys.interfaces.fragment.common.CommCleanResultFragment;
import chip.cpu.sys.interfaces.fragment.cooling.CooScanResultFragment;
import chip.cpu.sys.interfaces.fragment.main.MainDetailNavigator;
import chip.cpu.sys.interfaces.view.CommHeaderView;

import com.airbnb.lottie.LottieAnimationView;
import com.all.cleaner.R;
import com.lib.common.base.BaseActivity2;
import com.lib.common.utils.ActivityUtils;
import com.lib.common.utils.LogUtils;
import com.lib.common.utils.ScreenUtils;
import com.lib.common.utils.TemperatureUtils;

import confuse.sga.sg.SGM;

import org.greenrobot.eventbus.EventBus;

/**
 * Flow: onCreate calls initViews, then initData, which starts the ad load and the scan. The result
 * header waits for both the scan animation and the first view-model emission. A cooling emission
 * leads to the cooling animation, then showInterstitialAd, then showResultFragment.
 */
public class Coo extends BaseActivity2 {

    /**
     * Intent extra shared by all three starters and read back in initData; if it is missing,
     * initData treats it as false.
     */
    private static final String KEY_AUTO_OPT = "intent_key_auto_opt";
    /**
     * Scene posted with the native ad width in postNativeAdSize; showResultFragment picks its own
     * scene from the launch source instead of using this one.
     */
    private static final AdScene AD_SCENE = AdScene.NATIVE_INTERNAL;

    ImageView headIcon;
    LottieAnimationView scanAnimation;
    TextView titleView, subtitleView;
    CommHeaderView toolBar;
    private AccScanViewModel viewModel;
    /**
     * Two halves of a gate: showScanResult shows the header only when the scan animation has ended
     * and the view model has emitted at least once, whichever of the two comes last.
     */
    private boolean scanFinished = false, viewModelReady = false;
    ViewGroup resultHeadLayout;
    private CooScanResultFragment scanResultFragment;
    LottieAnimationView coolingAnimation;
    private AdHandle interstitialAd;
    private AdLoader adLoader;
    /**
     * resultShown becomes true once, inside showResultFragment, and is never reset; adShown
     * becomes true when the ad reports it was shown, and after that showInterstitialAd goes
     * straight to the result.
     */
    private boolean autoOpt = false, adShown, resultShown;
    /**
     * Launch source read from the intent in initData, before loadAds runs, because the ad configs,
     * the cancel button and the result scene all branch on it.
     */
    private int entryType;
    TextView cancelView;


    /**
     * Reads the device temperature and replaces any reading of zero or below with 35, so the
     * result text always has a value to bucket; 35 lands in the middle bucket of showScanResult.
     */
    private float getTemperature() {
        float temperature = TemperatureUtils.getTemperature();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // fall back to a default reading when the sensor gives none
        if (temperature <= 0) {
            temperature = 35;
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        return temperature;
    }

    /**
     * Called from both halves of the gate, so it runs twice in normal use but changes the UI only
     * on the second call, when both flags are true. If the view model emits again later, the
     * header fades in again from alpha 0.
     */
    private void showScanResult() {
        if (viewModelReady && scanFinished) {
            float temperature = getTemperature();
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
            int content;
            // Buckets are half-open: 29.9 picks subtitle1, 30.0 up to 39.9 picks subtitle2, and
            // 40.0 or more picks subtitle3.
            if (temperature < 30) {
                content = R.string.cooling_scan_result_subtitle1;
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            } else if (temperature < 40) {
                content = R.string.cooling_scan_result_subtitle2;
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            } else {
                content = R.string.cooling_scan_result_subtitle3;
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
            subtitleView.setText(content);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            resultHeadLayout.setVisibility(View.VISIBLE);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // Alpha is set to 0 after the view becomes visible and then animated to 1 over 300 ms,
            // so the header fades in instead of appearing at once.
            resultHeadLayout.setAlpha(0f);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            resultHeadLayout.animate().alpha(1f).setDuration(300);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    /**
     * Builds a new result fragment on each call and stores it in scanResultFragment. Because
     * replace is used, a later call swaps out the earlier fragment in fl_scan_result rather than
     * stacking another one on top.
     */
    private void addScanResultFragment() {
        scanResultFragment = new CooScanResultFragment();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        Bundle arguments = new Bundle();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Passes the auto-optimise flag on to the fragment under its own key, so the fragment sees
        // the same value that initData read from the intent.
        arguments.putBoolean("args_auto_cooling", autoOpt);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        scanResultFragment.setArguments(arguments);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // commitAllowingStateLoss lets the transaction go through even after the activity state is
        // saved, so a late LiveData emission does not throw. The cost is that the change may be
        // lost if the activity is recreated.
        getSupportFragmentManager().beginTransaction().
                setCustomAnimations(R.anim.anim_acc_result_in, R.anim.anim_acc_result_out)
                .replace(R.id.fl_scan_result, scanResultFragment).commitAllowingStateLoss();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * The order here matters. autoOpt and entryType are read first, because loadAds,
     * addScanResultFragment and the cancel-button check all use them. The observers are then
     * registered before startScanAnimation calls viewModel.startScan, so the view model exists
     * before it is used.
     */
    private void initData() {
        autoOpt = getIntent().getBooleanExtra(KEY_AUTO_OPT, false);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        entryType = SplashSource.getSourceFromIntent(getIntent());
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        ActivityUtils.setHeaderView(this, toolBar);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        toolBar.setOnIconClickListener(new CommHeaderView.IconClickListener() {
            @Override
            public void onLeftClick(View icon) {
                exitPage();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
        // The ad load starts now so that an interstitial may be ready by the time the cooling
        // animation ends; if it is not ready, showInterstitialAd shows the result without an ad.
        loadAds();
        postNativeAdSize();
        // The ViewModel is scoped to this activity, so a configuration change gets back the same
        // instance and its LiveData, and the observers below are re-registered on it.
        viewModel = ViewModelProviders.of(this).get(AccScanViewModel.class);
        // This runs on every emission, not just the first, and each one replaces the result
        // fragment in its container. The field keeps only the latest, and that is the one
        // removeScanResultFragment takes out.
        viewModel.scanItemsLiveData.observe(this, appInfos -> {
            viewModelReady = true;
            showScanResult();
            addScanResultFragment();
        });
        // Each cooling emission sends two analytics events, starts the cooling animation and posts
        // a ConfigItem for the cooling entry key on the default EventBus.
        viewModel.coolingStateLiveData.observe(this, id -> {
            EventReporter.create("click_phone_cool_btn").send();
            EventReporter2.reportElementClick(AppSaPage.COOLING_DETAIL, "\u70b9\u51fb\u7acb\u5373\u964d\u6e29");
            showCoolingAnimation();
            EventBus.getDefault().post(new ConfigItem("key_main_entry_cooling", 0L, true));
        });
        startScanAnimation();
        EventReporter.create("show_phone_cool_detail").send();
        SGM.onShowPage(entryType);
        // The cancel button stays in the layout even when hidden: INVISIBLE rather than GONE keeps
        // its space. It shows only for a valid launch source with deep entry enabled, and
        // showCoolingAnimation hides it again.
        if (SplashSource.isValidSource(entryType) &&
                ConfigHolder.isDeepEntryEnabled()) {
            cancelView.setVisibility(View.VISIBLE);
        } else {
            cancelView.setVisibility(View.INVISIBLE);
        }
        // Runs the detail guide for the cooling entry key only when the intent marks a launch
        // source, checked on the intent itself rather than on entryType.
        if (SplashSource.isLaunchSource(getIntent())) {
            FuncGuide.showDetail("key_main_entry_cooling");
        }
        EventReporter2.reportPageExposure(AppSaPage.COOLING_DETAIL);
    }

    /**
     * Builds two configs, an interaction ad and a reward video, and passes both to one loader. The
     * loader is stored in a field so onDestroy can release it. Both configs take the scene's
     * getAdSceneDesc as the app id and its getAdSceneId as the subtitle.
     */
    private void loadAds() {
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        AdConfig2 interactionAdConfig;
        // For a valid launch source, the interaction ad uses the outside video scene; otherwise it
        // uses the internal one. The reward video always uses the internal scene.
        if (SplashSource.isValidSource(entryType)) {
            interactionAdConfig = new AdConfig2.Builder()
                    .setAppId(AdScene.INTERACTION_VIDEO_OUTSIDE.getAdSceneDesc())
                    .setSubtitle(AdScene.INTERACTION_VIDEO_OUTSIDE.getAdSceneId()).build();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        } else {
            interactionAdConfig = new AdConfig2.Builder()
                    .setAppId(AdScene.INTERACTION_VIDEO_INTERNAL.getAdSceneDesc())
                    .setSubtitle(AdScene.INTERACTION_VIDEO_INTERNAL.getAdSceneId()).build();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        AdConfig2 videoAdConfig = new AdConfig2.Builder().setAppId(AdScene.REWARD_VIDEO_INTERNAL.getAdSceneDesc())
                .setSubtitle(AdScene.REWARD_VIDEO_INTERNAL.getAdSceneId()).build();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        adLoader = VideoAdLoader.create();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The callbacks fill in interstitialAd and adShown. Only onAdLoaded may show the ad
        // directly, and only when the result is already on screen; otherwise the cooling
        // animation's end decides when showInterstitialAd runs.
        adLoader.loadAd(this, interactionAdConfig, videoAdConfig, new AdLoadCallback() {
            @Override
            public void onAdLoaded(AdHandle adHandle, AdInfo2 adInfo) {
                interstitialAd = adHandle;
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // Handles an ad that arrives late. Suppose cooling ended first: showInterstitialAd
                // then found no ad and showed the result, setting resultShown. When the ad loads
                // afterwards, this branch calls showInterstitialAd again, which now finds an ad
                // and adShown false, so the ad is shown over the result.
                if (resultShown) {
                    showInterstitialAd();
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
            }

            @Override
            public void onAdShown(AdInfo2 adInfo) {
                SGM.onShowAd(entryType);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                AdManager.getInstance().recordAdShown();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // The result fragment is added as soon as the ad reports shown, so it is already
                // in place under the ad when the ad closes; the resultShown guard stops a second
                // add.
                adShown = true;
                showResultFragment();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }

            // A failed show falls through to the result fragment. A failed load before cooling
            // leaves the result to the cooling animation's end, not over the scan list.
            @Override
            public void onAdFailed(AdInfo2 adInfo) {
                if (interstitialAd != null) showResultFragment();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
    }

    /**
     * Posts the width available to native ads: the screen width minus 32 dp of margin. For
     * example, on a 1080 px wide screen where dp2px(32) gives 96 px, the width is 984 px.
     */
    private void postNativeAdSize() {
        EventBus.getDefault().post(new AdSceneConfig(AD_SCENE, ScreenUtils.screenWidth - ScreenUtils.dp2px(32)));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Starts the scan work and the scan animation together. The listener is attached before
     * playAnimation so that the end event is not missed.
     */
    private void startScanAnimation() {
        viewModel.startScan();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        scanAnimation.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // The animation view fades to transparent over 300 ms but keeps its visibility, so
                // it still takes up layout space.
                scanAnimation.animate().alpha(0f).setDuration(300);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                scanFinished = true;
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                showScanResult();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
        // If showCoolingAnimation cancels this animation, the scan result may already be showing;
        // the gate in showScanResult still needs the view model's emission.
        scanAnimation.playAnimation();
    }

    private void initViews() {
        toolBar = findViewById(R.id.tool_bar);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        headIcon = findViewById(R.id.iv_head);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        resultHeadLayout = findViewById(R.id.lay_scan_result_head);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        titleView = findViewById(R.id.tv_title);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        subtitleView = findViewById(com.to.tosdk.R.id.tv_subtitle);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        scanAnimation = findViewById(R.id.lottie_cooling_scan);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        coolingAnimation = findViewById(R.id.lottie_cooling);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        cancelView = findViewById(R.id.tv_cancel);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The cancel button and the toolbar's left icon both end in exitPage; the cancel button
        // also sends its own close event first.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.create("click_close_from_phone_cool_detail").send();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                exitPage();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
        // The deep-entry button gets its click listener here but is only made visible in
        // showResultFragment, so it can be tapped only after the result appears.
        findViewById(R.id.btn_deep_entry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeepEntryClick();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
    }

    /**
     * The shared exit path for the toolbar's left icon, the cancel button and the back key. It
     * posts the cooling entry key on EventBus before finishing, whether or not the cooling step
     * ever ran.
     */
    private void exitPage() {
        // The full-screen native page is started only after the result has been shown; leaving
        // during the scan just finishes.
        if (resultShown) {
            NativeFullActivity.startForResult(this, entryType);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        EventBus.getDefault().post(new EventKey("key_main_entry_cooling"));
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
     * Removes only the last fragment that addScanResultFragment created. If it was never added, or
     * is already detached, nothing happens.
     */
    private void removeScanResultFragment() {
        if (scanResultFragment != null && scanResultFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(scanResultFragment).commitAllowingStateLoss();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    /**
     * Called from the cooling animation's end and from onAdLoaded; synchronized so the two paths
     * do not overlap. If no ad has loaded yet, or an ad was already shown, it falls back to the
     * result fragment; otherwise it shows the ad, and the ad's shown or failed callback then
     * brings in the result.
     */
    public synchronized void showInterstitialAd() {
        if (interstitialAd == null || adShown) {
            showResultFragment();
        } else {
            interstitialAd.show(this);
        }
    }

    /**
     * Safe to call more than once: the first call sets resultShown and adds the fragment, and any
     * later call returns at the guard below. Callers include onAdShown, onAdFailed and
     * showInterstitialAd.
     */
    public void showResultFragment() {
        if (resultShown) {
            return;
        }
        findViewById(R.id.btn_deep_entry).setVisibility(View.VISIBLE);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        resultShown = true;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The title string is parsed as HTML so that markup in the string resource shows as styled
        // text.
        Spanned title = Html.fromHtml(getString(R.string.cooling_result_title));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        String subtitle = getString(R.string.cooling_result_subtitle);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The result fragment is built with the outside native scene when a valid launch source is
        // present, and with the internal scene otherwise, together with the cooling entry key.
        boolean outside = SplashSource.isValidSource(entryType);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        CommCleanResultFragment fragment = CommCleanResultFragment.newInstance(title, subtitle,
                outside ? AdScene.NATIVE_OUTSIDE : AdScene.NATIVE_INTERNAL, "key_main_entry_cooling");
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The final result goes into fl_result, a separate container from fl_scan_result, with the
        // same enter and exit animations as the scan result.
        getSupportFragmentManager().beginTransaction().
                setCustomAnimations(R.anim.anim_acc_result_in, R.anim.anim_acc_result_out)
                .replace(R.id.fl_result, fragment).commitAllowingStateLoss();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Back is ignored in two cases: while the cooling animation is running, and in auto-optimise
     * mode until the result is shown. In every other case it goes through exitPage and never
     * through super.onBackPressed.
     */
    @Override
    public void onBackPressed() {
        if (coolingAnimation != null && coolingAnimation.isAnimating()) {
            return;
        }
        if (autoOpt && !resultShown) {
            return;
        }
        exitPage();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // initViews runs after super.onCreate and looks up views by id, so the layout from
        // getLayoutId must be in place by then; initData then uses those views.
        super.onCreate(savedInstanceState);
        initViews();
        initData();
    }

    /**
     * Finishes this screen and posts an EventMessage with code 272. If the main detail navigator
     * is not attached, it also opens MainActivity with the paper extra set to true.
     */
    public void onDeepEntryClick() {
        finish();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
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
     * Releases the ad loader when the activity is destroyed; the null check covers the case where
     * loadAds was never reached.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (adLoader != null) {
            adLoader.releaseLoader();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    /**
     * Switches from the scan to the cooling step. It hides the cancel button, stops the scan
     * animation if it is running, hides the head icon and the result header, and removes the
     * scan-result fragment before the cooling animation is shown.
     */
    public void showCoolingAnimation() {
        cancelView.setVisibility(View.INVISIBLE);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (scanAnimation != null && scanAnimation.isAnimating()) {
            scanAnimation.cancelAnimation();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        headIcon.setVisibility(View.GONE);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        resultHeadLayout.setVisibility(View.GONE);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        removeScanResultFragment();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        coolingAnimation.setVisibility(View.VISIBLE);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Each call adds a new end listener before playing. When the animation ends, the view is
        // hidden and showInterstitialAd decides between the ad and the result.
        coolingAnimation.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                coolingAnimation.setVisibility(View.INVISIBLE);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                showInterstitialAd();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
        coolingAnimation.playAnimation();
    }


    /**
     * Callers can pass autoOpt, but when SwitchConfig.isAuto() is true it is forced on, so a false
     * argument can end up true. No source is written to the intent, so entryType comes from
     * whatever the intent has.
     */
    public static void start(Context context, boolean autoOpt) {
        Intent intent = new Intent(context, Coo.class);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (SwitchConfig.isAuto()) {
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            autoOpt = true;
        }
        // A non-activity context has no task to start into, so Android needs
        // FLAG_ACTIVITY_NEW_TASK there; an Activity starts the screen in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        intent.putExtra(KEY_AUTO_OPT, autoOpt);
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
     * Works like start, but also writes the launch source into the intent with SplashSource, which
     * drives the outside-versus-internal ad choices and the cancel button.
     */
    public static void startWithSource(Context context, boolean autoOpt, @SplashSource.SourceSlot int source) {
        Intent intent = new Intent(context, Coo.class);
        if (SwitchConfig.isAuto()) {
            autoOpt = true;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        SplashSource.putSourceToIntent(intent, source);
        intent.putExtra(KEY_AUTO_OPT, autoOpt);
        context.startActivity(intent);
    }
    /**
     * Always sets the auto-optimise flag to true and skips the SwitchConfig check. The parameter
     * type is Activity, so no new-task flag is added.
     */
    public static void startAutoOpt( Activity context, int source) {
        Intent intent = new Intent(context, Coo.class);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        intent.putExtra(KEY_AUTO_OPT, true);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        SplashSource.putSourceToIntent(intent, source);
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
     * Supplies the cooling layout; every id that initViews and the fragment transactions use
     * (tool_bar, fl_scan_result, fl_result, btn_deep_entry and the others) must exist in it.
     */
    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_cooling;
    }
}
