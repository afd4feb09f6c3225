/*
 * A tools tab that lists the cleaner's feature entries in a non-scrolling RecyclerView and routes
 * each row tap to its feature screen. Rows are told apart by their title string resource. Two
 * rows, the camera scan and the notification clean, first load a rewarded video ad, covering the
 * screen with a loading animation while it loads. Other rows ask for storage permission or open a
 * screen directly. The adapter exists only after lazyLoad, so EventBus messages registered for in
 * onCreate are applied to the list only once it is built.
 */
package chip.cpu.sys.interfaces.fragment.main;

import app.ads.AdConfig2;
import app.ads.AdErrorInfo;
import app.ads.AdEventAdapter;
import app.ads.AdInfo2;
import app.ads.AdManager2;
import app.ads.ConfigItem;
import app.ads.EventBusUtils;
import app.ads.EventMessage;
import app.ads.IndexedCallback;
import app.ads.MainEntryBean;
import app.ads.NetSpeedDetector;
import app.ads.RewardVideoLoader;
import io.reactivex.functions.Consumer;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.adapter.ToolListAdapter;
import chip.cpu.sys.constant.AdScene;
import chip.cpu.sys.func.appwidget.AppWidgetHelper;
import chip.cpu.sys.func.dot.AppSaPage;
import chip.cpu.sys.func.dot.EventReporter;
import chip.cpu.sys.func.dot.EventReporter2;
import chip.cpu.sys.interfaces.activity.apps.AppsManagerActivity;
import chip.cpu.sys.interfaces.activity.cctv.CctvCheckActivity;
import chip.cpu.sys.interfaces.activity.clean.CleanChatActivity;
import chip.cpu.sys.interfaces.activity.notification.NotificationClearActivity;
import chip.cpu.sys.interfaces.activity.similar_pic.CleanSimilarImgActivity;

import com.all.cleaner.R;
import com.lib.common.base.BaseLazyFragment;
import com.lib.common.utils.AppUtils;
import com.lib.common.utils.LogUtils;
import com.lib.common.utils.SharedPrefs;
import com.lib.common.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.to.base.ui.widget.SafeLottieAnimationView;

import confuse.NOA;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lazy fragment whose list adapter is shared by the click handlers, the ad callbacks and the
 * EventBus subscribers; each of them checks the adapter for null.
 */
public class MainToolFragment extends BaseLazyFragment {

    @BindView(R.id.rcv)
    RecyclerView mRecyclerView;
    @BindView(R.id.card_view)
    FrameLayout mCardView;

    /**
     * Created in lazyLoad and null before it, so any event or ad callback that arrives earlier has
     * no list to update and is dropped.
     */
    private ToolListAdapter toolAdapter;
    /**
     * Set by the camera scan ad's onAdStart and never cleared, so once an ad has started, later
     * taps on that row open the scan directly for the life of this fragment instance. It is not
     * saved anywhere, so a new instance asks for the ad again.
     */
    private boolean rewardGranted;
    /**
     * Counts the times openCctvCheck actually launched the scan screen, so it can tell the first
     * launch from later ones.
     */
    private int cctvCheckCount;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here, before the view and adapter exist, is why every subscriber guards
        // against a null toolAdapter.
        EventBusUtils.registerSafely(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
        // Paired with the registration in onCreate, so the bus stops calling this fragment once it
        // is destroyed.
        EventBusUtils.unregisterSafely(this);
        if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
    }

    /**
     * EventBus matches subscribers by parameter type, not generic type, so this method and
     * onReceiveNotificationCount both receive every EventMessage. This one handles 260 to 262, the
     * other handles 263.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        // Any code other than the three listed falls through and changes nothing.
        switch (event.getCode()) {
            case 260:
                if (toolAdapter != null) {
                    toolAdapter.setWidgetVisible(true);
                    if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
                }
                break;
            case 261:
                if (toolAdapter != null) {
                    toolAdapter.setWidgetVisible(false);
                    if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
                }
                break;
            case 262:
                if (toolAdapter != null) {
                    // Recounts installed apps by fetching the whole list on the main thread,
                    // because this subscriber runs on MAIN.
                    toolAdapter.updateAppCount(AppUtils.getAppList(requireContext()).size());
                    if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
                }
                break;
        }
    }
    /**
     * Called for every ConfigItem posted on the bus; only the QQ entry key is acted on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEntryChanged(ConfigItem item) {
        if (toolAdapter != null && "key_main_entry_qq".equals(item.key)) {
            // Hands the item's timestamp field to the adapter as the QQ cleaner value, so whatever
            // the sender stores there is what the row shows.
            toolAdapter.updateQqCleanerSize(item.timestamp);
            if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveNotificationCount(EventMessage<Integer> event) {
        // Filters out the codes that onEvent handles, because both subscribers receive every
        // EventMessage.
        if (event.getCode() == 263) {
            if (toolAdapter != null) {
                toolAdapter.refreshNotifyItem();
                if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
            }
        }
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Posted once the view exists, so a listener for code 265 can rely on this fragment's view
        // having been created.
        EventBusUtils.postEvent(new EventMessage<>(265));
    }

    /**
     * Undoes showRewardLoading by looking the overlay up by its id under the activity's content
     * view. Calling it when no overlay is present does nothing.
     */
    private void removeRewardLoading() {
        // Casts the content view to FrameLayout, so the host activity's content root must be one,
        // or this throws ClassCastException.
        FrameLayout rootView = (FrameLayout) requireActivity().getWindow().findViewById(android.R.id.content);
        if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
        SafeLottieAnimationView loadingView = rootView.findViewById(R.id.main_reward_loading);
        if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
        // The lookup returns null when the overlay was never added or has already been removed,
        // for example when two ad callbacks both try to clear it.
        if (loadingView != null) {
            rootView.removeView(loadingView);
            if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
        }
    }

    /**
     * Covers the whole activity with an endless Lottie animation while a rewarded ad loads. Every
     * path that calls this also needs a removeRewardLoading, or the overlay stays on screen.
     */
    private void showRewardLoading() {
        FrameLayout rootView = (FrameLayout) requireActivity().getWindow().findViewById(android.R.id.content);
        if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}

        // The overlay is added to the activity's content root rather than to this fragment's own
        // layout, so it covers the whole screen and not just the list.
        SafeLottieAnimationView loadingView = new SafeLottieAnimationView(requireContext());
        if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
        loadingView.setAnimation("animation/reward_loading/data.json");
        if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
        loadingView.setRepeatCount(ValueAnimator.INFINITE);
        if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
        loadingView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
        // ARGB colour with alpha 0xCC, that is 204 of 255 or about 80 percent opaque black, so the
        // screen behind stays faintly visible.
        loadingView.setBackgroundColor(0xCC000000);
        if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
        // The fixed id is the only link between this view and removeRewardLoading, which finds it
        // again through this id.
        loadingView.setId(R.id.main_reward_loading);
        if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
        // Added without layout params, so the FrameLayout's defaults apply when the view is
        // placed.
        rootView.addView(loadingView);
        if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
        loadingView.playAnimation();
        if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
    }

    /**
     * Both analytics events go out on every tap, whether or not an ad is shown afterwards.
     */
    private void handleCameraScan() {
        EventReporter.create("click_camera_scan").send();
        if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
        EventReporter2.reportElementClick(AppSaPage.CLEAN_TAB, "点击防偷拍检测");
        if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
        // Before a reward has been granted the scan is gated behind an ad; afterwards it opens
        // straight away.
        if (!rewardGranted) {
            // Bails out when detached, because showRewardLoading and the ad load below both call
            // requireActivity, which would throw.
            if (getActivity() == null) {
                return;
            }
             // The same scene values are passed as app id and subtitle in both ad-gated handlers,
             // so the camera and notification rows use one ad scene.
             AdConfig2 config = new AdConfig2.Builder()
                    .setAppId(AdScene.REWARD_VIDEO_INTERNAL.getAdSceneDesc())
                    .setSubtitle(AdScene.REWARD_VIDEO_INTERNAL.getAdSceneId())
                    .build();
            // The overlay goes up before the load starts; onAdCompleted and onAdFailed are the
            // callbacks below that remove it.
            showRewardLoading();
            AdManager2.getInstance().loadWithProvider(requireActivity(), config, new AdEventAdapter() {
                // Once the ad is loaded it is shown over the activity and the overlay is removed,
                // but only while the fragment is ready. Otherwise the ad is not shown and the
                // overlay stays.
                @Override
                public void onAdCompleted(RewardVideoLoader loader, AdInfo2 adInfo, boolean isDirectReward) {
                    super.onAdCompleted(loader, adInfo, isDirectReward);
                    if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
                    if (isFragmentReady()) {
                        loader.show(requireActivity());
                        if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
                        removeRewardLoading();
                        if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
                    }

                }

                // Opens the scan only when onAdStart has already set rewardGranted, so a ready
                // event that comes before the ad has started opens nothing.
                @Override
                public void onAdReady(AdInfo2 adInfo) {
                    super.onAdReady(adInfo);
                    if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
                    if (rewardGranted) {
                        openCctvCheck();
                        if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
                    }
                }

                // Starting playback counts as earning the reward. The flag is set here and the
                // adapter is told to clear its detected state for the camera row.
                @Override
                public void onAdStart(AdInfo2 adInfo) {
                    super.onAdStart(adInfo);
                    if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
                    rewardGranted = true;
                    if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
                    if (toolAdapter != null) {
                        toolAdapter.setCctvDetected(false);
                        if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
                    }
                }

                // A failed ad does not block the feature: the overlay is removed while the
                // fragment is ready, and the scan is opened anyway. openCctvCheck does its own
                // readiness check.
                @Override
                public void onAdFailed(AdErrorInfo error, AdInfo2 adInfo) {
                    super.onAdFailed(error, adInfo);
                    if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
                    if (isFragmentReady()) {
                        removeRewardLoading();
                        if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
                    }
                    openCctvCheck();
                    if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
                }

                // Shows the unlock toast on close for every closed ad, whatever happened in the
                // earlier callbacks.
                @Override
                public void onAdClosed(AdInfo2 adInfo) {
                    super.onAdClosed(adInfo);
                    if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
                    ToastUtils.showToastText("观看完成-解锁功能");
                    if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
                }
            });
        } else {
            // Reached only after an earlier ad set rewardGranted, so no ad and no overlay are
            // involved.
            openCctvCheck();
        }
    }

    /**
     * Launches NOA first and sends analytics after it. getActivity may be null here, unlike the
     * requireActivity calls elsewhere.
     */
    private void handleNetworkImprove() {
        NOA.start(getActivity());
        if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
        EventReporter.create("click_main_network_improve").send();
        if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
        EventReporter2.reportElementClick(AppSaPage.CLEAN_TAB, "点击网络优化");
        if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
    }

    private void handleQqClean() {
        EventReporter2.reportElementClick(AppSaPage.CLEAN_TAB, "点击QQ专清");
        if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
        // Asks for storage permission each time the row is tapped; the screen opens only on a
        // grant, and a denial ends silently.
        Disposable disposable = new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // The second argument 2 selects what CleanChatActivity cleans. The
                            // value is read only by that activity.
                            CleanChatActivity.start(getActivity(), 2);
                            if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
                        }
                    }
                });
        if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
        // The subscription is handed to the base class's addDisposable rather than kept here, so
        // this method holds no reference to it.
        addDisposable(disposable);
        if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
    }

    private void handleSoftwareManage() {
        // requireActivity throws if the fragment is detached, so this row assumes a tap can only
        // come while attached.
        requireActivity().startActivity(new Intent(requireActivity(), AppsManagerActivity.class));
        if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
        EventReporter.create("click_main_software_manage").send();
        if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
        EventReporter2.reportElementClick(AppSaPage.CLEAN_TAB, "点击软件管理");
        if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
    }

    private void openNotificationClear() {
        // Guards every caller of this method, including the ad callbacks, which may fire after the
        // fragment has left the screen.
        if (isFragmentReady()) {
            startActivity(new Intent(requireContext(), NotificationClearActivity.class));
            if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
        }
    }

    private void openCctvCheck() {
        if (isFragmentReady()) {
            // Passes true only on the first launch from this instance. With cctvCheckCount at 0
            // the first call passes true and makes it 1; every later call passes false.
            CctvCheckActivity.start(requireActivity(), cctvCheckCount == 0);
            if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
            // Counted only when a launch actually happened, because the increment sits inside the
            // readiness check.
            cctvCheckCount++;
            if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
        }
    }
    // 点击通知栏清理
    private void handleNotificationClean() {
        EventReporter.create("click_notice_clean").send();
        if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
        EventReporter2.reportElementClick(AppSaPage.CLEAN_TAB, "点击通知栏清理");
        if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}

        // Unlike the camera row, the unlock here is saved to shared preferences, so one watched ad
        // unlocks notification clearing for later sessions too.
        SharedPrefs sp = SharedPrefs.getInstance("cleaner_cache");
        boolean unlock = sp.getBooleanOrDefault("sp_key_unlock_notification_clear", false);
        if (unlock) {
            openNotificationClear();
            if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
        } else {
            // Checked before showRewardLoading so a detached fragment neither adds an overlay nor
            // starts an ad load.
            if (getActivity() == null) {
                return;
            }
            showRewardLoading();
            AdConfig2 config = new AdConfig2.Builder()
                    .setAppId(AdScene.REWARD_VIDEO_INTERNAL.getAdSceneDesc())
                    .setSubtitle(AdScene.REWARD_VIDEO_INTERNAL.getAdSceneId())
                    .build();

            // Same callback pattern as the camera scan, except that the unlock is written to
            // preferences and an anonymous-class field records that the ad started.
            AdManager2.getInstance().loadWithProvider(requireActivity(), config, new AdEventAdapter() {
                // Belongs to this one listener, so each tap gets its own flag, and the flag starts
                // false for every new load.
                boolean mRequestToOpenPage = false;

                @Override
                public void onAdCompleted(RewardVideoLoader loader, AdInfo2 adInfo, boolean isDirectReward) {
                    super.onAdCompleted(loader, adInfo, isDirectReward);
                    if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
                    if (isFragmentReady()) {
                        loader.show(requireActivity());
                        if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
                        removeRewardLoading();
                        if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
                    }
                }

                // Unlike the other overrides, this one does not call super, and it opens the page
                // only after onAdStart has set the flag.
                @Override
                public void onAdReady(AdInfo2 adInfo) {
                    if (mRequestToOpenPage) {
                        openNotificationClear();
                        if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
                    }
                }

                // Starting the ad is what unlocks the feature. The preference is written with the
                // synchronous setter, so the flag is stored by the time the row is refreshed.
                @Override
                public void onAdStart(AdInfo2 adInfo) {
                    mRequestToOpenPage = true;
                    if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
                    SharedPrefs.getInstance("cleaner_cache").setBooleanSync("sp_key_unlock_notification_clear", true);
                    if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
                    if (toolAdapter != null) {
                        // Refreshes the notification row so it can reflect the unlock that was
                        // just saved.
                        toolAdapter.refreshNotifyItem();
                        if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
                    }
                }

                // Here the page opens only while the fragment is ready, together with removing the
                // overlay. A failure while not ready leaves both undone, and the unlock flag stays
                // unset.
                @Override
                public void onAdFailed(AdErrorInfo error, AdInfo2 adInfo) {
                    super.onAdFailed(error, adInfo);
                    if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
                    if (isFragmentReady()) {
                        removeRewardLoading();
                        if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
                        openNotificationClear();
                        if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
                    }
                }

                // Same close toast as the camera flow, shown on every close.
                @Override
                public void onAdClosed(AdInfo2 adInfo) {
                    super.onAdClosed(adInfo);
                    if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
                    ToastUtils.showToastText("观看完成-解锁功能");
                    if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
                }
            });
        }
    }
    // 点击图片专清
    private void handleImageClean() {
        EventReporter2.reportElementClick(AppSaPage.CLEAN_TAB, "点击图片专清");
        if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
        // Same permission gate as the QQ row: the similar-image screen opens only when storage
        // access is granted.
        Disposable disposable = new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            CleanSimilarImgActivity.start(getActivity());
                            if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
                        }

                    }
                });
        if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
        addDisposable(disposable);
        if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
    }

    private void handleWidget() {
        // Only launchers that support pinned widgets get the pin request; otherwise a toast says
        // this system version is not supported.
        if (AppWidgetHelper.getInstance().isPinWidgetSupported(requireContext())) {
            // The false argument is passed through to the helper, and its meaning is defined
            // there.
            AppWidgetHelper.getInstance().requestPinWidget(requireContext(), false);
            if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
        } else {
            ToastUtils.showToastText("该系统版本不支持此功能");
            if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
        }
        // Analytics and the widget page exposure are reported on every tap, including taps where
        // pinning is not supported.
        EventReporter.create("click_main_widget").send();
        if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
        EventReporter2.reportElementClick(AppSaPage.CLEAN_TAB, "点击桌面一键清理");
        if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
        EventReporter2.reportPageExposure(AppSaPage.ADD_WIDGET);
        if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
    }

    /**
     * Runs once the base fragment decides the content should load, not in onCreate. From here on,
     * toolAdapter is non-null and the event subscribers start updating the list.
     */
    @Override
    public void lazyLoad() {
        super.lazyLoad();
        if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
        // Every row is inflated from the same item layout, and the row's title resource later
        // decides which handler runs.
        toolAdapter = new ToolListAdapter(requireContext(), R.layout.item_main_tools);
        if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
        // The network row's page (NOA) reads the speed measured from here; until it reports, or
        // when it fails, it gets NetSpeedDetector's fallback.
        NetSpeedDetector.getInstance().startTest();
        NetSpeedDetector.getInstance().measureSpeed();
        // Vertical scrolling is turned off, so the list never scrolls by itself and shows its rows
        // as laid out.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecyclerView.setAdapter(toolAdapter);
        // Rows are dispatched on titleRes rather than position, so rows can be reordered without
        // changing this switch. A title with no case here does nothing on tap.
        toolAdapter.setItemClickListener(new IndexedCallback<MainEntryBean>() {
            @Override
            public void onResult(int position, MainEntryBean result) {
                switch (result.titleRes) {
                    case R.string.main_app_title:
                        handleSoftwareManage();
                        if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
                        break;
                    case R.string.main_cctv_title:
                        handleCameraScan();
                        if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
                        break;
                    case R.string.main_network_title:
                        handleNetworkImprove();
                        if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
                        break;
                    case R.string.main_notification_title:
                        handleNotificationClean();
                        if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
                        break;
                    case R.string.main_pic_cleaner_title:
                        handleImageClean();
                        if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
                        break;
                    case R.string.main_qq_cleaner_title:
                        handleQqClean();
                        if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
                        break;
                    case R.string.main_widget_title:
                        handleWidget();
                        if(TopApp.sDebug1) {TopApp.disableHiddenWarningShow();LogUtils.debug("fuse",TopApp.getFuse());System.out.println("this is code for ***");}
                        break;
                }
            }
        });
        // Sets the app count once at load. Later changes arrive through event code 262, which
        // recounts the same way.
        toolAdapter.updateAppCount(AppUtils.getAppList(requireContext()).size());
    }

    /**
     * Layout used by the base fragment, and it must contain the rcv and card_view ids bound above.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_tools;
    }
}
