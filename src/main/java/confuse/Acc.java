/*
 * Runs a phone speed-up screen. An activity starts a scan through AccScanViewModel, shows the
 * scanned list, plays a Lottie boost animation, and then shows a video ad or the result fragment
 * in fl_result. Callers enter through start, startWithScene or startAuto, which put the auto flag
 * and an optional source code into the Intent. onCreate binds views, and initData then reads those
 * extras and starts the ad load, the banner post and the scan. Two flags shared by the callbacks
 * steer the ending: hasResult turns true once showResultPage runs, and adShown once the ad has
 * been displayed. Exits go through exitWithResult or onDeepEntryClick, and both call the
 * overridden finish.
 */
package confuse;

import app.ads.EventBusUtils;
import app.ads.SwitchConfig;
import app.ads.AdLoadCallback;
import app.ads.EventMessage;
import app.ads.VideoAdLoader;
import app.ads.AdHandle;
import app.ads.FuncGuide;
import app.ads.AdManager;
import app.ads.AdInfo2;
import app.ads.KeepAliveManager;
import app.ads.ConfigHolder;
import app.ads.AdConfig2;
import app.ads.AdLoader;
import app.ads.AccScanViewModel;
import app.ads.EventKey;
import app.ads.ConfigItem;
import app.ads.SplashSource;
import app.ads.AdSceneConfig;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.adapter.MainEntryAdapter;
import chip.cpu.sys.constant.AdScene;
import chip.cpu.sys.func.dot.AppSaPage;
import chip.cpu.sys.func.dot.EventReporter;
import chip.cpu.sys.func.dot.EventReporter2;
import chip.cpu.sys.interfaces.activity.ad.NativeFullActivity;
import chip.cpu.sys.interfaces.activity.main.MainActivity;
import chip.cpu.sys.interfaces.fragment.acc.AccScanResultFragment;
import chip.cpu.sys.interfaces.fragment.common.CommCleanResultFragment;
import chip.cpu.sys.interfaces.fragment.main.MainDetailNavigator;
import chip.cpu.sys.interfaces.view.CommHeaderView;

import com.airbnb.lottie.LottieAnimationView;
import com.all.cleaner.R;
import com.lib.common.base.BaseActivity;
import com.lib.common.utils.LogUtils;
import com.lib.common.utils.SharedPrefs;
import com.lib.common.utils.ScreenUtils;
import com.lib.common.utils.ToolBarUtils;

import confuse.sga.sg.SGM;

import org.greenrobot.eventbus.EventBus;

/**
 * An activity whose state is held only in instance fields. The scan view model, the ad loader
 * callbacks and the animation listener all read and write hasResult, adShown, adHandle and
 * scannedCount on the main thread, so the order in which those callbacks arrive decides what the
 * user sees last.
 */
public class Acc extends BaseActivity {
    /**
     * The header bar. Its left-icon listener is attached later inside the Runnable posted from
     * setupListeners, not in initViews.
     */
    CommHeaderView toolBar;
    /**
     * The boost animation. It stays hidden until playExitAnimation makes it visible, and it is
     * hidden again when the animation ends.
     */
    LottieAnimationView lottieView;
    private boolean hasResult;//是否已经扫描完成并查看结果
    private boolean isAuto;//是否自动加速
    /**
     * The overlay shown while the scan runs. The first emission of scanResultsLiveData sets it to
     * GONE.
     */
    FrameLayout loadingLayout;

    /**
     * The list fragment added by showScanResult. It is kept only so removeScanFragment can take it
     * out before the animation plays, and it stays null if the scan list never arrives.
     */
    private AccScanResultFragment scanResultFragment;
    /**
     * The ad delivered by onAdLoaded. It stays null until an ad loads, and showAdOrResult and
     * onAdFailed use it to tell whether an ad is ready.
     */
    private AdHandle adHandle;
    /**
     * Created in loadAds, which runs during onCreate. onDestroy releases it.
     */
    private AdLoader adLoader;

    /**
     * The Intent extra key written by all three start methods and read once in initData. A missing
     * extra reads as false.
     */
    private static final String KEY_IS_AUTO = "IS_AUTO";
    private boolean adShown;//标记加速页面的广告是否展示了
    TextView cancelView;
    /**
     * The ad scene sent with the banner request in showBanner. It is fixed to the internal native
     * scene whatever the entry source was.
     */
    private static final AdScene adScene = AdScene.NATIVE_INTERNAL;
    /**
     * The source code read from the launching Intent. SplashSource.isValidSource on this value
     * selects the outside or internal ad scenes, decides whether the close button shows, and is
     * passed to SGM and to NativeFullActivity.
     */
    private int adSceneCode;
    /**
     * The count delivered by scannedCountLiveData. It stays 0 until that emission, and
     * showResultPage formats it into the result title.
     */
    private int scannedCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_accelerate;
    }

    /**
     * Starts the screen without a source code. The auto flag sent is the caller's value, or true
     * when SwitchConfig.isAuto() is on.
     */
    public static void start(Context context, boolean isAuto) {
        Intent intent = new Intent(context, Acc.class);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.print("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");

        }
        if (SwitchConfig.isAuto()) {
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.print("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");

            }
            // This assigns the parameter, not the field, because the method is static. It forces
            // the extra written below to true.
            isAuto = true;
        }
        intent.putExtra(KEY_IS_AUTO, isAuto);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.print("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");

        }
        // A non-Activity context, such as a service or the application, has no task to start into,
        // so Android requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.print("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");

            }
        }
        context.startActivity(intent);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.print("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");

        }
    }

    /**
     * 有渠道来源进入
     *
     * @param source  渠道代号
     */
    public static void startWithScene(Context context, boolean isAuto, @SplashSource.SourceSlot int source) {
        // Same as start, plus a source code. The auto extra is true if either the switch config or
        // the caller asks for it, so a caller cannot turn auto off while the switch is on.
        Intent intent = new Intent(context, Acc.class);
        intent.putExtra(KEY_IS_AUTO, SwitchConfig.isAuto() || isAuto);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Stores the source in the Intent. initData reads it back into adSceneCode through
        // SplashSource.getSourceFromIntent.
        SplashSource.putSourceToIntent(intent, source);
        context.startActivity(intent);
    }

    /**
     * Starts the screen with auto forced on and a source code. Unlike start and startWithScene, it
     * does not consult SwitchConfig.
     */
    public static void startAuto(Context context, int splashSourceApp) {
        Intent intent = new Intent(context, Acc.class);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.print("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");

        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.print("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");

            }
        }
        // Auto mode blocks the back button and the toolbar back icon until a result is shown.
        intent.putExtra(KEY_IS_AUTO, true);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.print("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");

        }
        SplashSource.putSourceToIntent(intent, splashSourceApp);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.print("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");

        }
        context.startActivity(intent);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.print("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");

        }
    }

    /**
     * Views must be bound before initData, because initData calls methods on toolBar and
     * cancelView and setupListeners uses loadingLayout and lottieView.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initData();
    }


    /**
     * Reads the launch extras first, because loadAds (reached through setupListeners) and the
     * cancel-button check below both depend on adSceneCode.
     */
    private void initData() {
        // isAuto is read before setupListeners, so the toolbar back handler and onBackPressed see
        // the final value.
        isAuto = getIntent().getBooleanExtra(KEY_IS_AUTO, false);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.print("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");

        }
        adSceneCode = SplashSource.getSourceFromIntent(getIntent());
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.print("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");

        }
        if (isAuto) {
            // Records in the cleaner_cache preferences that an auto-started speed-up has happened.
            // Only auto launches write the key.
            SharedPrefs.getInstance("cleaner_cache").setBoolean("sp_key_has_auto_start_acc", true);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.print("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");

            }
        }
        ToolBarUtils.setupToolBar(this, toolBar);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.print("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");

        }
        setupListeners();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.print("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");

        }
        EventReporter.create("show_acc_page").send();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.print("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");

        }
        // The close button is shown only for a valid outside source with ConfigHolder enabled.
        // Otherwise INVISIBLE hides it but keeps its space, so the layout does not shift.
        if (SplashSource.isValidSource(adSceneCode) && ConfigHolder.isEnabled()) {
            //满足条件时展示关闭按钮，否则隐藏，控件依然占位
            cancelView.setVisibility(View.VISIBLE);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.print("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");

            }
        } else {
            cancelView.setVisibility(View.INVISIBLE);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.print("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");

            }
        }
        // Launch-source entries call FuncGuide.showDetail with the same key that exitWithResult
        // and showResultPage use for this entry.
        if (SplashSource.isLaunchSource(getIntent())) {
            FuncGuide.showDetail("key_main_entry_speedup");
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.print("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");

            }
        }
        // Recorded on every creation of the screen, before the scan completes.
        // recordSpeedupAnimShown and recordSpeedupVideoAdShown record the later stages.
        KeepAliveManager.getInstance().recordSpeedupDetailShown();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.print("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");

        }
        EventReporter2.reportPageExposure(AppSaPage.ACC_DETAIL);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.print("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");

        }
    }

    /**
     * Requests a pair of video ads, an interaction ad and a reward ad, through a single loader.
     * The callback below ties their outcome to the scan flow through adHandle, adShown and
     * hasResult.
     */
    private void loadAds() {
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.print("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");

        }
        AdConfig2 interactionConfig;
        // A valid source selects the outside interaction scene and any other code selects the
        // internal one. The reward config below uses the internal reward scene in both cases.
        if (SplashSource.isValidSource(adSceneCode)) {
            interactionConfig = new AdConfig2.Builder().setAppId(AdScene.INTERACTION_VIDEO_OUTSIDE.getAdSceneDesc())
                    .setSubtitle(AdScene.INTERACTION_VIDEO_OUTSIDE.getAdSceneId()).build();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.print("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");

            }
        } else {
            interactionConfig = new AdConfig2.Builder().setAppId(AdScene.INTERACTION_VIDEO_INTERNAL.getAdSceneDesc())
                    .setSubtitle(AdScene.INTERACTION_VIDEO_INTERNAL.getAdSceneId()).build();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.print("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");

            }
        }
        // Each AdConfig2 carries the scene description as app id and the scene id as subtitle,
        // mirroring the interaction config above.
        AdConfig2 rewardConfig = new AdConfig2.Builder().setAppId(AdScene.REWARD_VIDEO_INTERNAL.getAdSceneDesc())
                .setSubtitle(AdScene.REWARD_VIDEO_INTERNAL.getAdSceneId()).build();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.print("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");

        }
        // A new loader is made on each call. It is kept in the field so onDestroy can release it.
        adLoader = VideoAdLoader.create();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.print("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");

        }
        // The callback can fire before or after the boost animation ends, so each method checks
        // the shared flags instead of assuming an order.
        adLoader.loadAd(this, interactionConfig, rewardConfig, new AdLoadCallback() {
            @Override
            public void onAdLoaded(AdHandle adHandle, AdInfo2 data) {
                // Storing the handle is what lets showAdOrResult display the ad when the animation
                // finishes later.
                Acc.this.adHandle = adHandle;
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.print("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");

                }
                // If the result page is already up because the animation ended first,
                // showAdOrResult now sees a non-null handle with adShown false and shows the ad
                // over the result.
                if (hasResult) {
                    showAdOrResult();
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.print("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");

                    }
                }
            }

            @Override
            public void onAdShown(AdInfo2 adInfo2) {
                // This records the ad globally with AdManager and also reports it through SGM with
                // this screen's source code.
                AdManager.getInstance().recordAdShown();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.print("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");

                }
                SGM.onShowAd(adSceneCode);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.print("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");

                }
                // Set before showResultPage, so any later showAdOrResult call skips the ad. If the
                // result is already showing, showResultPage returns at its guard.
                adShown = true;
                showResultPage();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.print("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");

                }
                KeepAliveManager.getInstance().recordSpeedupVideoAdShown();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.print("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");

                }
            }

            // A failed show goes straight to the result page. A failed load before the boost leaves
            // the result to the animation's end, else the title would count 0 apps.
            @Override
            public void onAdFailed(AdInfo2 adInfo2) {
                if (adHandle != null) showResultPage();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.print("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");

                }
            }
        });
    }

    /**
     * Asks an EventBus subscriber to place a native banner for adScene. The width is the screen
     * width minus 32dp; for example, if 32dp converts to 96px on a 1080px-wide screen, the width
     * sent is 984.
     */
    private void showBanner() {
        EventBus.getDefault().post(new AdSceneConfig(adScene, ScreenUtils.screenWidth - ScreenUtils.dp2px(32.0F)));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.print("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");

        }
    }

    /**
     * Binds the views and wires the close and deep-entry buttons. The header bar's listener is set
     * separately in setupListeners.
     */
    private void initViews() {
        toolBar = findViewById(R.id.tool_bar);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.print("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");

        }
        lottieView = findViewById(R.id.lottie_acc);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.print("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");

        }
        loadingLayout = findViewById(R.id.fl_loading);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.print("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");

        }
        cancelView = findViewById(R.id.tv_cancel);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.print("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");

        }
        // The close button is clickable only when initData made it VISIBLE. It reports the click
        // and leaves through exitWithResult, which shows the native full-screen page only if a
        // result was reached.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventReporter.create("click_close_from_phone_speed_detail").send();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.print("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");

                }
                exitWithResult();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.print("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");

                }
            }
        });
        // btn_deep_entry is made visible in showResultPage, so in normal use this click comes only
        // after a result is on screen.
        findViewById(R.id.btn_deep_entry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDeepEntryClick();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.print("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");

                }
            }
        });
    }


    /**
     * The shared exit path for the close button, the toolbar back icon and the back key. It is not
     * used by the deep-entry button.
     */
    private void exitWithResult() {
        // Before a result exists, the screen closes without launching NativeFullActivity.
        if (hasResult) {
            NativeFullActivity.startForResult(this, adSceneCode);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.print("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");

            }
        }
        // Posts an EventKey for key_main_entry_speedup on every exit through this path, with or
        // without a result.
        EventBus.getDefault().post(new EventKey("key_main_entry_speedup"));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.print("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");

        }
        finish();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.print("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");

        }
    }

    /**
     * Starts the ad load and the banner request right away. The posted Runnable then attaches the
     * toolbar listener, subscribes to the scan LiveData and starts the scan, so the ad request is
     * sent before scanning begins.
     */
    private void setupListeners() {
        loadAds();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.print("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");

        }
        showBanner();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.print("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");

        }
        // The Runnable runs on the main thread after onCreate returns, so the observers and the
        // scan start after the activity has finished creating.
        toolBar.post(new Runnable() {
            @Override
            public void run() {
                toolBar.setOnIconClickListener(new CommHeaderView.IconClickListener() {
                    @Override
                    public void onLeftClick(View view) {
                        // Same rule as onBackPressed, but it does not check whether the animation
                        // is running, so the toolbar icon can exit during the animation of a
                        // non-auto run.
                        if (isAuto && !hasResult) {
                            //自动执行时，没有结果前不允许点击返回按钮退出
                            return;
                        }
                        exitWithResult();
                    }
                });

                // Scoped to this activity through ViewModelProviders. The observers below are tied
                // to the activity lifecycle and stop delivering after it is destroyed.
                AccScanViewModel viewModel = ViewModelProviders.of(Acc.this).get(AccScanViewModel.class);
                // Fires when the scan list is ready. It hides the loading overlay and puts the
                // list fragment into fl_result.
                viewModel.scanResultsLiveData.observe(Acc.this, list -> {
                    loadingLayout.setVisibility(View.GONE);
                    showScanResult();
                });
                // Fires when the scan reports its count. It stores the time of the last speed-up,
                // posts a ConfigItem for the main entry, marks MainEntryAdapter as cleaned and
                // saves the count before starting the animation, so showResultPage can later read
                // the count.
                viewModel.scannedCountLiveData.observe(Acc.this, integer -> {
                    SharedPrefs.getInstance("cleaner_cache").setLong("sp_key_acc_last_time", System.currentTimeMillis());
                    EventBus.getDefault().post(new ConfigItem("key_main_entry_speedup", 0L, true));
                    MainEntryAdapter.hasCleaned = true;
                    // Unboxes the LiveData value. A null emission would throw here.
                    scannedCount = integer;
                    // Starts the animation whose end calls showAdOrResult. It is the main trigger
                    // of the result page when no ad has loaded.
                    playExitAnimation();
                    EventReporter2.reportElementClick(AppSaPage.ACC_DETAIL, "点击一键加速");
                });
                // Must come after both observers are attached, so that emissions from this scan
                // reach them.
                viewModel.startScan();
                SGM.onShowPage(adSceneCode);
            }
        });
    }

    /**
     * Puts the scan list fragment into fl_result, built with the auto flag, and reports the list
     * being shown. The fragment is kept in scanResultFragment so removeScanFragment can remove it
     * later.
     */
    private void showScanResult() {
        scanResultFragment = AccScanResultFragment.newInstance(isAuto);

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.print("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");

        }

        // commitAllowingStateLoss lets the transaction go through even after the activity state
        // has been saved, where commit would throw IllegalStateException. This callback comes from
        // LiveData while the activity may be stopping.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.anim_acc_result_in, R.anim.anim_acc_result_out)
                .replace(R.id.fl_result, scanResultFragment)
                .commitAllowingStateLoss();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.print("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");

        }
        EventReporter.create("show_phone_speed_detail").send();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.print("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");

        }
    }

    /**
     * Replaces fl_result with the common result fragment and reveals the deep-entry button. It can
     * be reached from the animation end, from onAdShown and from onAdFailed.
     */
    public void showResultPage() {
        // Makes repeated calls harmless. For example, when onAdShown follows a result already
        // shown at the animation end, this returns before a second fragment is added.
        if (hasResult) return;
        findViewById(R.id.btn_deep_entry).setVisibility(View.VISIBLE);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.print("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");

        }
        hasResult = true;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.print("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");

        }
        // The title string is formatted with scannedCount and parsed as HTML. If the count never
        // arrived, scannedCount is still 0 and the title shows 0.
        Spanned text = Html.fromHtml(getString(R.string.acc_result_title, scannedCount));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.print("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");

        }
        String subTitle = getString(R.string.acc_result_subtitle);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.print("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");

        }
        // Outside sources give the result fragment the outside native scene, and all other codes
        // give the internal one, matching the split in loadAds.
        boolean fromOutSide = SplashSource.isValidSource(adSceneCode);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.print("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");

        }
        CommCleanResultFragment resultFragment = CommCleanResultFragment.newInstance(text, subTitle,
                fromOutSide ? AdScene.NATIVE_OUTSIDE : AdScene.NATIVE_INTERNAL, "key_main_entry_speedup"
        );
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.print("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");

        }
        // Replaces whatever fl_result holds, either the list or nothing if removeScanFragment
        // already took it out, using the same enter and exit animations as the list.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.anim_acc_result_in, R.anim.anim_acc_result_out)
                .replace(R.id.fl_result, resultFragment)
                .commitAllowingStateLoss();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.print("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");

        }
    }

    /**
     * Called when the animation ends and when an ad loads after the result. It shows the ad at
     * most once, tracked by adShown; in every other case it falls through to the result page.
     */
    public void showAdOrResult() {
        // A loaded handle with adShown false means the ad is shown now. onAdShown then sets the
        // flag and shows the result.
        if (adHandle != null && !adShown) {
            adHandle.show(this);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.print("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");

            }
        } else {
            showResultPage();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.print("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");

            }
        }
    }

    /**
     * Every close of this screen, including those from exitWithResult and onDeepEntryClick, posts
     * an EventMessage with code 266 after super.finish.
     */
    @Override
    public void finish() {
        super.finish();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.print("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");

        }
        EventBusUtils.postEvent(new EventMessage<>(266));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.print("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");

        }
    }

    /**
     * The back key is ignored while an auto run has no result, and also while the boost animation
     * is running. Otherwise it leaves through exitWithResult.
     */
    @Override
    public void onBackPressed() {
        if (isAuto && !hasResult) {
            //自动执行时，没有结果前不允许点击返回按钮退出
            return;
        }
        // The null check covers a back press before initViews has bound the view.
        if (lottieView != null && lottieView.isAnimating()) return;
        exitWithResult();
    }

    /**
     * Closes this screen and posts a sticky EventMessage with code 272. It opens MainActivity only
     * when the main detail navigator is not attached.
     */
    public void onDeepEntryClick() {
        finish();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.print("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");

        }
        EventBusUtils.postStickyEvent(new EventMessage<>(272));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.print("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");

        }
        // When the navigator is attached, no new activity is started and only the sticky event is
        // posted.
        if (!MainDetailNavigator.getInstance().isAttached()) {
            //如果没有主页面 则跳转主页面
            Intent intent = new Intent(this, MainActivity.class);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.print("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");

            }
            // Passes intent_key_disable_paper set to true to the MainActivity started here.
            intent.putExtra("intent_key_disable_paper", true);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.print("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");

            }
            startActivity(intent);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.print("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");

            }
        }
    }

    /**
     * Hides the close button and the scan list, then plays the boost animation. When the animation
     * ends, showAdOrResult picks between the ad and the result page.
     */
    public void playExitAnimation() {
        // The close button stays hidden from this point on, because nothing else in this class
        // makes it visible again.
        cancelView.setVisibility(View.INVISIBLE);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.print("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");

        }
        // The list has to be removed before the animation is shown, or it would stay on screen
        // under the animation.
        removeScanFragment();  //退出时先移除掉已经显示的列表
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.print("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");

        }
        lottieView.setVisibility(View.VISIBLE);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.print("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");

        }
        // A new listener is added on each call. The scan count observer is the only caller, so one
        // scan emission adds one listener.
        lottieView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.print("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");

                }
                lottieView.setVisibility(View.INVISIBLE);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.print("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");

                }
                // The end of the animation is the point where the ad, if one has loaded, or else
                // the result appears.
                showAdOrResult();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.print("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");

                }
            }
        });

        // Records that the animation started, right after playAnimation is called, not when it
        // ends.
        lottieView.playAnimation();
        KeepAliveManager.getInstance().recordSpeedupAnimShown();
    }

    /**
     * Does nothing if the list never appeared, for example when the count arrives before the scan
     * results.
     */
    private void removeScanFragment() {
        if (scanResultFragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .remove(scanResultFragment)
                    .commitAllowingStateLoss();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.print("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");

            }
        }
    }

    /**
     * Releases the ad loader when the activity is destroyed. adLoader is non-null once loadAds has
     * run during onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.print("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");

        }
        if (adLoader != null) {
            adLoader.releaseLoader();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.print("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");

            }
        }
    }

}
