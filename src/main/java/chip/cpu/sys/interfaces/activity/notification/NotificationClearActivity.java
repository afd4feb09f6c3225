/*
 * Runs the notification-clean screen: a pre-clean or a clean fragment first, then a result
 * fragment once cleaning ends. initData picks the first fragment from whether the notification
 * listener is enabled, posts a result-back ad event and starts loading an interstitial video and a
 * reward video through one VideoAdLoader. showResultAd, which nothing in this class calls, either
 * shows the loaded ad, whose close callback then adds the result, or adds the result at once. The
 * fields hasPendingNotifications, interstitialAd and resultShown carry state between these steps,
 * and resultShown decides whether leaving opens a full-screen native page.
 */
package chip.cpu.sys.interfaces.activity.notification;

import app.ads.AdInfo2;
import app.ads.AdLoadCallback;
import app.ads.AdConfig2;
import app.ads.AdHandle;
import app.ads.AdManager;
import app.ads.AdSceneConfig;
import app.ads.EventKey;
import app.ads.EventMessage;
import app.ads.EventBusUtils;
import app.ads.VideoAdLoader;

import android.app.NotificationManager;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.constant.AdScene;
import chip.cpu.sys.func.dot.AppSaPage;
import chip.cpu.sys.func.dot.EventReporter;
import chip.cpu.sys.func.dot.EventReporter2;
import chip.cpu.sys.interfaces.activity.ad.NativeFullActivity;
import chip.cpu.sys.interfaces.fragment.common.CommCleanResultFragment;
import chip.cpu.sys.interfaces.fragment.notification.NotificationClearFragment;
import chip.cpu.sys.interfaces.fragment.notification.NotificationPreClearFragment;
import chip.cpu.sys.interfaces.view.CommHeaderView;
import chip.cpu.sys.service.OptNotifyService;

import com.all.cleaner.R;
import com.lib.common.base.BaseActivity;
import com.lib.common.utils.LogUtils;
import com.lib.common.utils.ActivityUtils;

import org.greenrobot.eventbus.EventBus;

public class NotificationClearActivity extends BaseActivity {

    @BindView(R.id.header_view)
    CommHeaderView mCommHeaderView;
    @BindView(R.id.fl_show)
    FrameLayout mFlShow;
    @BindView(R.id.fl_clean)
    FrameLayout mFlClean;
    @BindView(R.id.fl_result)
    FrameLayout mFlResult;
    @BindView(R.id.btn_deep_entry)
    View mBtnDeepEntry;

    /**
     * Created in loadAds and released in onDestroy; it stays null if initData never reached
     * loadAds.
     */
    private VideoAdLoader loader;
    /**
     * Set by onAdLoaded and null until a load succeeds; while it is null, showResultAd skips the
     * ad and onAdFailed does nothing.
     */
    private AdHandle interstitialAd;
    /**
     * Set only in showCleanFragment, when OptNotifyService.notificationCount is above zero at that
     * moment, and never reset afterwards.
     */
    private boolean hasPendingNotifications;
    /**
     * Set by showCleanResult and read by exitPage to decide whether the native full-screen page
     * opens on leaving.
     */
    private boolean resultShown;

    /**
     * Hides the show and clean containers, adds the result fragment and reveals the deep-entry
     * button. It can be reached from onAdClosed, onAdFailed and from showResultAd.
     */
    private void showCleanResult() {
        mBtnDeepEntry.setVisibility(View.VISIBLE);
        // When TopApp.sDebug1 is set, each of these repeated blocks calls
        // TopApp.disableHiddenWarningShow, logs TopApp.getFuse under the tag fuse and prints a
        // line; with the flag off they do nothing.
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
        EventReporter.create("show_notice_clean_result").send();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Both containers become INVISIBLE rather than GONE, so they keep their layout space after
        // the result fragment is added.
        mFlClean.setVisibility(View.INVISIBLE);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        mFlShow.setVisibility(View.INVISIBLE);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // commitAllowingStateLoss lets this run from an ad callback after the activity has saved
        // its state without throwing; the added fragment can then be missing if the activity is
        // restored from that saved state.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.anim_acc_result_in, R.anim.anim_acc_result_out)
                .add(R.id.fl_result, CommCleanResultFragment.newInstance(Html.fromHtml(getString(R.string.notification_clear_result_title)),
                        getString(R.string.notification_clear_result_subtitle), AdScene.NATIVE_INTERNAL,
                        "ENTRY_MAIN_TOOLS_NOTIFICATION"))
                .commitAllowingStateLoss();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The same ENTRY_MAIN_TOOLS_NOTIFICATION key is handed to the result fragment, posted here
        // and logged below, and exitPage posts it again when the page is left.
        EventBus.getDefault().post(new EventKey("ENTRY_MAIN_TOOLS_NOTIFICATION"));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        LogUtils.info("FuncGuideDialog", "功能完成", "ENTRY_MAIN_TOOLS_NOTIFICATION");
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Shared by the back key and the header's left icon. The native full-screen page opens only
     * after the result has been shown, while the EventKey post and finish happen on every path.
     */
    private void exitPage() {
        if (resultShown) {
            NativeFullActivity.start(this);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        EventBus.getDefault().post(new EventKey("ENTRY_MAIN_TOOLS_NOTIFICATION"));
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
     * Builds one config per scene, passing the scene's description to setAppId and its id to
     * setSubtitle, and hands both configs to a new VideoAdLoader with one callback. Example: ad
     * loaded, shown by showResultAd, then closed → dismissAd and the result page. Ad loaded but
     * showing fails → onAdFailed sees interstitialAd set → result page.
     */
    private void loadAds() {
        AdScene adScene1 = AdScene.INTERACTION_VIDEO_INTERNAL;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        AdScene adScene2 = AdScene.REWARD_VIDEO_INTERNAL;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        AdConfig2 adConfig1 = new AdConfig2.Builder()
                .setAppId(adScene1.getAdSceneDesc())
                .setSubtitle(adScene1.getAdSceneId())
                .build();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        AdConfig2 adConfig2 = new AdConfig2.Builder()
                .setAppId(adScene2.getAdSceneDesc())
                .setSubtitle(adScene2.getAdSceneId())
                .build();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        loader = VideoAdLoader.create();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        loader.loadAd(this, adConfig1, adConfig2, new AdLoadCallback() {
            @Override
            public void onAdLoaded(AdHandle adHandle, AdInfo2 adInfo) {
                // Only stored for showResultAd; nothing is shown at load time.
                interstitialAd = adHandle;
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }

            @Override
            public void onAdClosed(AdInfo2 adInfo) {
                // Closing dismisses the ad and then adds the result page.
                AdManager.getInstance().dismissAd();
                showCleanResult();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }

            @Override
            public void onAdFailed(AdInfo2 adInfo) {
                // Loading starts in initData, so a failed load leaves the result to the clean
                // animation's end (showResultAd); only a failed show goes to the result here.
                if (interstitialAd != null) showCleanResult();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
    }

    /**
     * Called once from initData, before ad loading starts.
     */
    private void postResultBackEvent() {
        EventBus.getDefault().post(new AdSceneConfig(AdScene.NATIVE_RESULT_BACK));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Called from initData when the listener is already enabled, and public for other callers. The
     * count is read at the moment of the call. Example: a count of 3 sets hasPendingNotifications,
     * so showResultAd may show the ad. A count of 0 leaves the flag as it was, so a first call
     * with 0 makes showResultAd skip the ad.
     */
    public void showCleanFragment() {
        if (OptNotifyService.notificationCount > 0) {
            hasPendingNotifications = true;
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        EventReporter2.reportElementClick(AppSaPage.NOTIFICATION_CLEAN_DETAIL, "点击立即清理");
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        mFlShow.setVisibility(View.INVISIBLE);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Each call adds a new NotificationClearFragment instance into fl_clean, using the same
        // state-loss-tolerant commit as the result page.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.anim_acc_result_in, R.anim.anim_acc_result_out)
                .add(R.id.fl_clean, new NotificationClearFragment())
                .commitAllowingStateLoss();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Used when the notification listener is not enabled; fl_clean stays empty until
     * showCleanFragment runs.
     */
    public void showPreCleanFragment() {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.anim_acc_result_in, R.anim.anim_acc_result_out)
                .add(R.id.fl_show, new NotificationPreClearFragment())
                .commitAllowingStateLoss();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    public void onBackPressed() {
        exitPage();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Reached through the debounced listener set up in the view binding; the button is made
     * visible by showCleanResult. finish is requested first, then an EventMessage carrying 272 is
     * posted as a sticky event through EventBusUtils.
     */
    @OnClick(R.id.btn_deep_entry)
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
    }


    /**
     * super.onDestroy runs first; the loader is released only if loadAds created it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (loader != null) {
            loader.releaseLoader();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    /**
     * The ad is shown only when both conditions hold, and the result page then comes from
     * onAdClosed, or from onAdFailed if showing fails. Example: a count of 0 when the clean
     * fragment opened, or a load still in progress → the result is added at once with no ad.
     */
    public void showResultAd() {
        if (hasPendingNotifications && interstitialAd != null) {
            interstitialAd.show(this);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        } else {
            showCleanResult();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    /**
     * The listener check picks the first container: enabled → clean fragment in fl_clean; disabled
     * → pre-clean fragment in fl_show. Ad loading begins only after that fragment transaction is
     * queued, so an early showResultAd call can find interstitialAd still null.
     */
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        ActivityUtils.initHeader(this, mCommHeaderView);
        mCommHeaderView.setOnIconClickListener(new CommHeaderView.IconClickListener() {
            @Override
            public void onLeftClick(View v) {
                exitPage();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
        if (OptNotifyService.isNotificationListenerEnabled(this)) {
            showCleanFragment();
        } else {
            showPreCleanFragment();
        }
        postResultBackEvent();
        loadAds();

        EventReporter2.reportPageExposure(AppSaPage.NOTIFICATION_CLEAN_DETAIL);
    }

    /**
     * The layout must contain every id bound by the view binding: header_view, fl_show, fl_clean,
     * fl_result and btn_deep_entry.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification_manage;
    }
}
