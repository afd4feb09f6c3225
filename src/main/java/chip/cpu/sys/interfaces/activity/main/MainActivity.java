package chip.cpu.sys.interfaces.activity.main;

import app.ads.AdManager;
import app.ads.AdManager2;
import app.ads.AdConfig2;
import app.ads.RemoteConfigManager;
import app.ads.AdSceneConfig;
import app.ads.AdSettings;
import app.ads.EventBusUtils;
import app.ads.EventKey;
import app.ads.EventMessage;
import core.FinishSelfEvent;
import app.ads.FragmentLauncher;
import app.ads.JunkScanViewModel;
import app.ads.KeepAliveManager;
import core.PageSelector;
import core.PaperController;
import app.ads.Placeholder;
import app.ads.QuitPopupListener;
import app.ads.SplashSource;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.constant.AdScene;
import chip.cpu.sys.func.dot.AppSaPage;
import chip.cpu.sys.func.dot.EventReporter;
import chip.cpu.sys.func.dot.EventReporter2;
import chip.cpu.sys.interfaces.activity.DeepCleanFragment;
import chip.cpu.sys.interfaces.activity.exit.ExitActivity;
import chip.cpu.sys.interfaces.dialog.InternalGuideDialog;
import chip.cpu.sys.interfaces.dialog.PermissionDialog;
import chip.cpu.sys.interfaces.fragment.main.KsWrapFragment;
import chip.cpu.sys.interfaces.fragment.main.MainDetailNavigator;
import chip.cpu.sys.interfaces.fragment.main.MainFragment;
import chip.cpu.sys.interfaces.fragment.news.NewsPageFragment;
import chip.cpu.sys.interfaces.view.MainTabLayout;
import chip.cpu.sys.service.CleanNotificationHelper;
import chip.cpu.sys.service.OptNotifyService;

import com.fanjun.keeplive.KeepLive;
import com.lib.common.base.BaseActivity2;
import com.lib.common.base.BaseApplication;
import com.app.base.common.DeviceUtils;
import com.lib.common.utils.LogUtils;
import com.lib.common.utils.SharedPrefs;
import com.lib.common.utils.ToastUtils;
import com.to.ad.splash.SplashFinishListener;
import com.to.ad.splash.ToExitSplashAdActivity;
import com.to.tosdk.R;

import confuse.Acc;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main screen that hosts the tab pager, handles back and exit flows, and subscribes to bus events
 * that switch tabs, show ads or finish it. The pager is attached only once the paper controller
 * reports ready.
 */
public class MainActivity extends BaseActivity2 implements PaperController.Callback {
    public static final String FROM_SPLASH_HOME_KEY = "intent_key_from_splash_home";
    public static final String DISABLE_PAPER_KEY = "intent_key_disable_paper";
    // 6小时
    private static final int SIX_HOURS_MILLIS = 6 * 60 * 60 * 1000;

    private PaperController mPaperController;
    private boolean mDisablePaper = false;
    private long lastBackPressTime;
    private MainDetailNavigator mMainHelper;
    @BindView(com.all.cleaner.R.id.fl_loading)
    FrameLayout mflLoading;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    MainTabLayout mTabLayout;
    private PageSelector mPageSelector;

    private JunkScanViewModel viewModel;
    private MainPagerAdapter pagerAdapter;


    /**
     * Reward ads are used when enabled, otherwise the interaction ad of the same video scene.
     */
    private void showVideoAd() {
        // 如果没有配置reward的广告id,此时会显示插页广告id
        if (AdSettings.isRewardAdEnabled()) {
            showRewardVideoAd();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        } else {
            showInteractionVideoAd();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    private void preloadExternalNativeAd() {
        if (RemoteConfigManager.isConfigExternalAdEnabled()) {
            onNativeAdPreloadEvent(new AdSceneConfig(AdScene.NATIVE_EXTERNAL));
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    private void showExitDialog() {
        // Uses the NATIVE_INTERNAL scene, which preloadAds loads during onCreate.
        FragmentLauncher.showDialog(getSupportFragmentManager(), AdScene.NATIVE_INTERNAL.getAdSceneId(), new QuitPopupListener() {
            @Override
            public void onConfirm() {
                // The exit screen is launched from this activity before finish() is called on it.
                exitApp();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                EventReporter.create("quit_app_action").send();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                finish();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                EventReporter2.reportElementClick(AppSaPage.EXIT_DIALOG, "点击退出弹窗确认退出");
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }

            @Override
            public void onCancel() {
                EventReporter2.reportElementClick(AppSaPage.EXIT_DIALOG, "点击退出弹窗继续浏览");
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
        EventReporter2.reportPageExposure(AppSaPage.EXIT_DIALOG);
    }

    private void preloadAds() {
        showVideoAd();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // internal信息流广告
        onNativeAdPreloadEvent(new AdSceneConfig(AdScene.NATIVE_INTERNAL));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // result_back信息流广告
        onNativeAdPreloadEvent(new AdSceneConfig(AdScene.NATIVE_RESULT_BACK));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        onNativeAdPreloadEvent(new AdSceneConfig(AdScene.NATIVE_INTERNAL_FEEDS));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        onNativeAdPreloadEvent(new AdSceneConfig(AdScene.NATIVE_EXTERNAL_FEEDS));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // external信息流广告
        preloadExternalNativeAd();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    private void showInteractionVideoAd() {
        AdConfig2 config = new AdConfig2
                .Builder()
                .setSubtitle(AdScene.INTERACTION_VIDEO_INTERNAL.getAdSceneId())
                .setAppId(AdScene.INTERACTION_VIDEO_INTERNAL.getAdSceneDesc())
                .build();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        AdManager2.getInstance().showInteractionAd(this, config);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    private void showRewardVideoAd() {
        AdConfig2 config = new AdConfig2
                .Builder()
                .setSubtitle(AdScene.REWARD_VIDEO_INTERNAL.getAdSceneId())
                .setAppId(AdScene.REWARD_VIDEO_INTERNAL.getAdSceneDesc())
                .build();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        AdManager2.getInstance().showRewardAd(this, config);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    private void exitApp() {
        // Reached only from the exit dialog. onBackPressed shows that dialog only when the exit
        // config was non-null and enabled.
        if (RemoteConfigManager.getExitAdConfig().isFirstMode()) {
            ExitActivity.launch(this);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        } else {
            // The splash exit activity is launched with a listener that does nothing on finish.
            ToExitSplashAdActivity.launch(this, new SplashFinishListener() {
                @Override
                public void onFinish() {
                }
            });
        }
    }

    /**
     * 跳转到第一个tab
     */
    public void selectFirstTab() {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(0);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }


    /**
     * Sends the whole task to the background instead of finishing. moveTaskToBack(true) applies
     * whether or not this is the task root.
     */
    @Subscribe
    public void handleMoveBackEvent(Placeholder placeholder) {
        moveTaskToBack(true);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }


    @Override
    public boolean moveTaskToBack(boolean noUi) {
        return super.moveTaskToBack(noUi);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void moveToDeepFragment(EventMessage msg) {
        // Sticky, so a 272 posted before registration is still delivered on register; it is
        // removed once handled. post defers the tab change until the tab layout has been laid out.
        if (mTabLayout != null && msg.getWhat() == 272) {
            EventBus.getDefault().removeStickyEvent(msg);
            mTabLayout.post(new Runnable() {
                @Override
                public void run() {
                    mTabLayout.selectSecondTab();
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.log("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Pushed fragments are popped first, before any exit logic.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        } else if (RemoteConfigManager.getExitAdConfig() == null || !RemoteConfigManager.getExitAdConfig().enabled) {
            // Double-press exit: a second press within 1500 ms of the previous one exits.
            // lastBackPressTime starts at 0, so the first press always shows the toast.
            if (System.currentTimeMillis() - lastBackPressTime < 1500) {
                super.onBackPressed();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            } else {
                ToastUtils.showToastText("再按一次退出");
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
            // Updated on every press in this branch, the exiting press included. A press at t=1000
            // then one at t=2000 exits, while presses 2000 ms apart only ever toast.
            lastBackPressTime = System.currentTimeMillis();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        } else {
            showExitDialog();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // mPaperController must exist before handleIntent, which calls setDisablePaper on it.
        // Registration also comes first, so sticky events arrive before the intent is handled.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        mPaperController = new PaperController(this);

        viewModel = new ViewModelProvider(this).get(JunkScanViewModel.class);

        // Built here but given to the pager only in onPaperReady.
        pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager());

        mMainHelper = MainDetailNavigator.getInstance();
        mMainHelper.bind(this);

        // Runs before the pager adapter is attached, so MainFragment is usually not found yet. The
        // page then goes out as the sticky 271 event.
        handleIntent(getIntent());
        preloadAds();

        if (OptNotifyService.isNotificationListenerEnabled(this)) {
            startService(new Intent(this, OptNotifyService.class));
        }

        if (getIntent().getBooleanExtra(FROM_SPLASH_HOME_KEY, false)) {
            EventReporter.create("enter_main_from_splash_home").send();
            // Code 270 announces entry from the splash home path.
            EventBusUtils.postEvent(new EventMessage<>(270));
        }

        // The notification switch counts as on until it has been stored as false.
        boolean enable = SharedPrefs.getInstance("cleaner_cache").getBooleanOrDefault("sp_key_settings_notification_switch", true);
        if (enable) {
            CleanNotificationHelper.updateNotification();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Pairs with the register in onCreate. Sticky events stay in the bus after unregistering.
        EventBus.getDefault().unregister(this);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        MainDetailNavigator.getInstance().release();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishSelfEvent(FinishSelfEvent event) {
        finish();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFunctionResult(EventKey event) {
        // Bus events can arrive while the activity is finishing. Showing a dialog then would
        // attach it to a dying window.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        if (needPermissionGuide()) {
            SharedPrefs sp = SharedPrefs.getInstance("cleaner_cache");
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            long lastShowGuideTime = sp.getLong("sp_key_permission_guide_last_time");
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // 6小时
            if (System.currentTimeMillis() - lastShowGuideTime > SIX_HOURS_MILLIS) {
                PermissionDialog.show(this);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // Stored synchronously right after showing, so an event arriving moments later
                // already sees the new time.
                sp.setLongSync("sp_key_permission_guide_last_time", System.currentTimeMillis());
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            } else {
                InternalGuideDialog.show(this, event.from);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        } else {
            InternalGuideDialog.show(this, event.from);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInteractionAdPreloadEvent(EventMessage msg) {
        // Every EventMessage reaches this method, onRewardAdPreloadEvent and moveToDeepFragment.
        // Each one acts only on its own code: 267 here, 273 for reward, 272 for the second tab.
        if (msg.getWhat() == 267) {
            showInteractionVideoAd();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    /**
     * Also called directly for preloads. Being sticky, it receives the last AdSceneConfig posted
     * before registration. A null event or scene is ignored. The width is event.marginPx and the
     * height is 0.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNativeAdPreloadEvent(AdSceneConfig event) {
        if (event != null && event.scene != null) {
            AdConfig2 config = new AdConfig2
                    .Builder()
                    .setSubtitle(event.scene.getAdSceneId())
                    .setAppId(event.scene.getAdSceneDesc())
                    .setSize(event.marginPx, 0)
                    .build();
            AdManager2.getInstance().loadNativeAd(this, config);
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        handleIntent(intent);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRewardAdPreloadEvent(EventMessage msg) {
        if (msg.getWhat() == 273) {
            showRewardVideoAd();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    private int handleIntent(Intent intent) {
        // Read again on every intent and defaults to false. A new intent without the extra turns
        // the paper back on.
        mDisablePaper = intent.getBooleanExtra(DISABLE_PAPER_KEY, false);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        mPaperController.setDisablePaper(mDisablePaper);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        MainFragment f = null;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // If several MainFragment instances are present, the last one in the manager's list wins.
        for (Fragment temp : getSupportFragmentManager().getFragments()) {
            if (temp instanceof MainFragment) {
                f = (MainFragment) temp;
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        }
        int page = SplashSource.getSourceFromIntent(intent);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // With no MainFragment in the manager, the page is posted as a sticky event. A subscriber
        // that registers later still receives the last one posted.
        if (f != null) {
            // Page 1 means the first pager item rather than a function tab inside MainFragment.
            if (page == 1) {
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(0);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.log("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
            } else {
                f.selectFuncTab(page);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        } else {
            // Carries the requested page as the event payload.
            EventBusUtils.postStickyEvent(new EventMessage<Integer>(271, page));
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }

        // Sources 1 to 5 are all counted as resident-notification clicks.
        if (page == 1 || page == 2 || page == 3
                || page == 4 || page == 5) {
            EventReporter.create("resident_notification_click").send();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        return page;
    }

    @Override
    public void onPaperReady() {
        EventReporter.create("show_main").send();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Posted so the adapter and tabs are set up after the current message finishes. The
        // loading overlay is hidden only once the pager has its adapter.
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                // A limit of 4 on each side covers both the 2-page and the 4-page adapter, so no
                // page is torn down while swiping.
                mViewPager.setOffscreenPageLimit(4);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                mViewPager.setAdapter(pagerAdapter);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                mTabLayout.setupViewPager(mViewPager);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                mflLoading.setVisibility(View.GONE);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
        // Triggers an update of the shared scan state once the main page is ready.
        viewModel.scanState.postValue(new Object());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // An offset of 0 means the pager rests exactly on page i. Pages 1 to 3 are passed
                // to the selector, page 0 never is. The callback can fire more than once for the
                // same resting page.
                boolean needReport = i == 2 || i == 3 || i == 1;
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                if (needReport && v == 0 && mPageSelector != null) {
                    mPageSelector.select(i);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.log("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Recorded each time the paper reports ready, not once per activity.
        KeepAliveManager.getInstance().recordMainPageShown();

    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        AdManager.getInstance().init();
        AdManager.getInstance().flushPending();
        // Created here and checked for null in onPageScrolled, so early scroll callbacks are
        // skipped.
        mPageSelector = new PageSelector(this);
    }

    @Override
    public void killAppProcessImpl(com.fanjun.keeplive.static_ foreground) {
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        int wallpaper;
        if (DeviceUtils.isLowEndDevice()) {
            // Low-end devices on API 27 or 28 get the alternate wallpaper drawable. All others use
            // the default one.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                wallpaper = com.all.cleaner.R.drawable.img_wallpaper_top;
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            } else {
                wallpaper = com.all.cleaner.R.drawable.img_wallpaper;
            }
        } else {
            wallpaper = com.all.cleaner.R.drawable.img_wallpaper;
        }

        KeepLive.default__6(BaseApplication.getInstance(), wallpaper, foreground);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    public void onAccelerate() {
        Acc.start(this, true);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    private boolean needPermissionGuide() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return com.all.cleaner.R.layout.activity_main;
    }

    private static class MainPagerAdapter extends FragmentPagerAdapter {
        /**
         * Instances are created eagerly and the same ones are returned on every getItem call.
         * FragmentPagerAdapter calls getItem only for positions not already in the manager.
         */
        private List<Fragment> fragments = new ArrayList<>();

        public MainPagerAdapter(Activity act, @NonNull FragmentManager fm) {
            // Only the visible page is resumed, and the other pages are held at STARTED.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            fragments.add(new MainFragment());
            fragments.add(new DeepCleanFragment());
            // The page count is fixed at construction: 2 pages, or 4 when flow info is enabled.
            if (RemoteConfigManager.isFlowInfoEnabled()) {
                fragments.add(new KsWrapFragment());
                fragments.add(NewsPageFragment.newInstance(true));
            }
        }

        @Override
        @NonNull
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
