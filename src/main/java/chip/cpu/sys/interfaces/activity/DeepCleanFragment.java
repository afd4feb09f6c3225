/*
 * Drives the deep-clean storage screen. When lazily loaded, it shows disk usage in a header with
 * an animated wave. It then asks for external-storage write permission: if granted, it builds the
 * category list and binds it to an activity-scoped MediaCleanViewModel; if denied, it sends the
 * user back to the first tab of MainActivity. ViewModel LiveData updates refresh single rows, open
 * category detail pages through MainDetailNavigator, or close the embedded clean fragment.
 * EventBus is registered from onCreate to onDestroy, and a native ad is requested one second after
 * each resume once the first lazy load has run.
 */
package chip.cpu.sys.interfaces.activity;

import app.ads.AdCallback4;
import app.ads.AdConfig2;
import app.ads.AdErrorInfo;
import app.ads.AdInfo2;
import app.ads.AdManager2;
import app.ads.EventBusUtils;
import app.ads.EventMessage;
import app.ads.FileScanner;
import app.ads.MediaCleanViewModel;
import app.ads.NativeAdWrapper;
import core.PermissionsGrantedEvent;
import io.reactivex.functions.Consumer;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.adapter.DeepCleanAdapter;
import chip.cpu.sys.constant.AdScene;
import chip.cpu.sys.func.dot.AppSaPage;
import chip.cpu.sys.func.dot.EventReporter;
import chip.cpu.sys.func.dot.EventReporter2;
import chip.cpu.sys.interfaces.activity.main.MainActivity;
import chip.cpu.sys.interfaces.fragment.deepclean.ApkDetailFragment;
import chip.cpu.sys.interfaces.fragment.deepclean.DeepCategoryView;
import chip.cpu.sys.interfaces.fragment.deepclean.LargeFilesDetailFragment;
import chip.cpu.sys.interfaces.fragment.deepclean.RepeatFilesDetailFragment;
import chip.cpu.sys.interfaces.fragment.deepclean.ResidueFilesDetailFragment;
import chip.cpu.sys.interfaces.fragment.main.MainDetailNavigator;
import chip.cpu.sys.interfaces.view.MainHeaderView;

import com.all.cleaner.R;
import com.gelitenight.waveview.library.WaveView;
import com.jaeger.library.StatusBarUtil;
import com.lib.common.base.BaseButterKnifeFragment;
import com.lib.common.utils.FileUtils;
import com.lib.common.utils.LogUtils;
import com.lib.common.utils.ScreenUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen logic runs through the base-class hooks getLayoutId, initView and lazyLoad rather than
 * onCreateView. The ad object and the wave animator must be released by hand in onDestroy.
 */
public class DeepCleanFragment extends BaseButterKnifeFragment {

    @BindView(R.id.tool_bar)
    MainHeaderView mMainHeaderView;

    @BindView(R.id.wave_view)
    WaveView mWaveView;

    @BindView(R.id.v_top_bg)
    View mTopBgView;

    @BindView(R.id.tv_mem_available)
    TextView mTvMemAvailable;

    @BindView(R.id.tv_mem_percent)
    TextView mTvMemPercent;

    @BindView(R.id.tv_mem_desc)
    TextView mTvMemDesc;

    @BindView(R.id.deep_func_view)
    DeepCategoryView mDeepFuncView;

    /**
     * This id and the next one are taken from com.to.tosdk.R, not com.all.cleaner.R, so the layout
     * returned by getLayoutId must contain views with these exact ids.
     */
    @BindView(com.to.tosdk.R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(com.to.tosdk.R.id.fl_ad_container)
    FrameLayout mFlAdContainer;

    /**
     * Created once in initContent and also called from the LiveData observers, so it exists only
     * after storage permission was granted.
     */
    private DeepCleanAdapter adapter;
    /**
     * Built on the first setWaterLevel call and reused after that. A non-null value tells
     * setWaterLevel to jump straight to a new level instead of animating.
     */
    private AnimatorSet waveAnimator;
    /**
     * Holds the ad currently shown. It receives the pause, resume and destroy calls forwarded from
     * this fragment, and it is destroyed when a different ad replaces it.
     */
    private NativeAdWrapper nativeAd;
    /**
     * Makes initContent run only once, so a later lazyLoad with permission granted does not build
     * a second adapter or register the LiveData observers again.
     */
    private boolean recyclerReady;
    /**
     * Stays true until lazyLoad has finished once. The delayed runnable in scheduleAdLoad does not
     * load an ad while it is still true.
     */
    private boolean firstStart = true;
    /**
     * Null until permission is granted and initContent runs. updateRubbish drops EventBus messages
     * while it is null.
     */
    private MediaCleanViewModel viewModel;
    /**
     * Set just before an ad request and cleared only in onAdLoaded or onError. While it is set,
     * every further loadAd call returns at once, so overlapping requests never happen.
     */
    private boolean adLoading = false;

    /**
     * The Handler is created on the calling thread, the main thread when called from onResume, and
     * runs the task 1000 ms later. The state is checked when the task runs, not when it is posted.
     * So if the fragment is paused within that second, or lazyLoad has not run yet, no ad is
     * requested. Each resume posts a new task; loadAd's own guards stop duplicate requests.
     */
    private void scheduleAdLoad() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!firstStart && isResumed()) {
                    loadAd();
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.log("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
            }
        }, 1000);
    }

    /**
     * Fills the storage header from FileScanner's current storage info and finishes by passing the
     * same used ratio to the wave. It is called on lazy load and each time the view model fires
     * notifyEvent, so the header reflects space freed by a clean.
     */
    private void updateMemoryInfo() {
        FileScanner.StorageInfo storageInfo = FileScanner.getStorageInfo();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        mTvMemAvailable.setText(getString(R.string.disk_mem_available, FileUtils.formatFileSize(storageInfo.availableBytes)));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        float usedRatio = storageInfo.getUsedRatio();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The cast truncates rather than rounds. For example, a used ratio of 0.637 shows as 63
        // and 0.999 shows as 99, so 100 appears only when the ratio is exactly 1.
        int percent = (int) (usedRatio * 100);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        mTvMemPercent.setText(getString(R.string.disk_mem_percent, percent));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The three bands are below 0.4, from 0.4 up to but not including 0.8, and 0.8 or more. A
        // ratio of exactly 0.4 takes the middle branch and exactly 0.8 takes the last one. Each
        // band sets its own background and description text.
        if (usedRatio < 0.4f) {
            mTopBgView.setBackgroundResource(R.drawable.bg_deep_clean_head_s);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            mTvMemDesc.setText(R.string.disk_mem_desc_1);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            mTvMemPercent.setTextColor(0xffffffff);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        } else if (usedRatio < 0.8f) {
            mTopBgView.setBackgroundResource(R.drawable.bg_deep_clean_head_m);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            mTvMemDesc.setText(R.string.disk_mem_desc_2);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            mTvMemPercent.setTextColor(0xffffffff);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        } else {
            // Only the top band, 0.8 or more used, changes the percent text to dark red
            // (0xff6d0000); both lower bands keep it white.
            mTopBgView.setBackgroundResource(R.drawable.bg_deep_clean_head_b);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            mTvMemDesc.setText(R.string.disk_mem_desc_3);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            mTvMemPercent.setTextColor(0xff6d0000);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        // On the first call this starts the rising wave animation from zero. On later calls it
        // sets the new level directly.
        setWaterLevel(usedRatio);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN, so it can touch the header view
     * directly. The event carries nothing used here; it only triggers a refresh of the header's
     * right icon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAllPermissionAllow(PermissionsGrantedEvent event) {
        mMainHeaderView.updateRightIcon();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts for the whole fragment, from onCreate to onDestroy, not just while
        // the view exists. Subscriber methods can therefore run before lazyLoad or after the view
        // is gone, which is why updateRubbish checks viewModel first.
        EventBusUtils.registerSafely(this);
    }

    /**
     * Releases what this fragment owns: the current ad, the wave animator and the EventBus
     * registration.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (nativeAd != null) {
            nativeAd.onDestroy();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        if (waveAnimator != null) {
            // The wave-shift animator repeats forever, so without this cancel the set would keep
            // driving mWaveView after the fragment is destroyed.
            waveAnimator.cancel();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        EventBusUtils.unregisterSafely(this);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Forwards the pause to the ad, which is null until the first ad has loaded.
        if (nativeAd != null) {
            nativeAd.onPause();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    /**
     * Forwards the resume to any ad already shown and then schedules a fresh ad request. An ad can
     * therefore be reloaded on every return to this screen, once the first lazy load has run.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (nativeAd != null) {
            nativeAd.onResume();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        scheduleAdLoad();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Has no thread mode, so EventBus's default applies and it runs on the poster's thread. Type
     * 256 reloads the group list and type 257 reloads the folder list. Every other type is
     * ignored, as is every message that arrives before initContent has created the view model.
     */
    @Subscribe
    public void updateRubbish(EventMessage msg) {
        if (viewModel == null) {
            return;
        }
        if (msg.getEventType() == 256) {
            viewModel.loadGroupList();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        } else if (msg.getEventType() == 257) {
            viewModel.loadFolders();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    /**
     * Builds the list and its view-model bindings once, after storage permission has been granted.
     * recyclerReady is set before the view model is fetched, so even a second call returns at
     * once.
     */
    private void initContent() {
        if (recyclerReady) {
            return;
        }
        adapter = new DeepCleanAdapter(this);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // This layout manager returns false from canScrollVertically, so the RecyclerView itself
        // never scrolls vertically.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecyclerView.setAdapter(adapter);
        recyclerReady = true;

        // The view model is scoped to the hosting activity. Anything else that gets
        // MediaCleanViewModel from the same activity shares this instance and its LiveData.
        viewModel = new ViewModelProvider(getActivity()).get(MediaCleanViewModel.class);
        // A negative media type is skipped, so the view model can post a value below zero that
        // refreshes no row. Any value of zero or more refreshes the adapter row for that type.
        viewModel.loadStatus.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer mediaType) {
                if (mediaType < 0) {
                    return;
                }
                adapter.notifyItemByType(mediaType);
            }
        });

        // Each value opens the detail page for that media type through openCategory. Types 0 to 3
        // are mapped there; any other type opens nothing.
        viewModel.deleteStatus.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer mediaType) {
                openCategory(mediaType);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });

        // Refreshes the adapter row for the type of the view model's last operation, with no
        // filter on negative values, unlike loadStatus.
        viewModel.lastOperation.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer type) {
                adapter.notifyItemByType(type);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });

        // Removes the child fragment sitting in the fragment_clean container, if one is attached,
        // and then re-reads storage so the header shows the new used ratio.
        // commitAllowingStateLoss lets the removal go through even after the fragment's state has
        // been saved.
        viewModel.notifyEvent.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                Fragment fragment = getChildFragmentManager().findFragmentById(R.id.fragment_clean);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                if (fragment != null && fragment.isAdded()) {
                    getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.log("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
                updateMemoryInfo();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });

        // Starts loading every category. Results arrive through the observers registered above,
        // which are tied to this fragment's lifecycle.
        viewModel.loadAll();
    }

    /**
     * Returns early if a request is already in flight or the fragment is not resumed. The ad width
     * is the screen width minus 48 dp. At a density of 3 on a 1080-pixel-wide screen, 48 dp is 144
     * px, giving 936 px. The height passed is 0.
     */
    public void loadAd() {
        if (adLoading) {
            return;
        }
        if (!isResumed()) {
            return;
        }
        adLoading = true;
        AdConfig2 adConfig = new AdConfig2.Builder()
                .setSubtitle(AdScene.NATIVE_INTERNAL.getAdSceneId())
                .setAppId(AdScene.NATIVE_INTERNAL.getAdSceneDesc())
                .setSize(ScreenUtils.screenWidth - ScreenUtils.dp2px(48.0F), 0).setCornerRadius(6).build();
        // The callback may fire after the fragment has paused or lost its view. Only onViewReady
        // guards the container field against null.
        AdManager2.getInstance().loadAd(requireActivity(), adConfig, new AdCallback4(AdScene.NATIVE_INTERNAL) {
            @Override
            public void onAdLoaded(NativeAdWrapper ad, AdInfo2 adInfo, boolean realTime) {
                adLoading = false;
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // Destroys a previously shown ad before replacing it, unless the callback hands
                // back the same instance, so only one ad is alive at a time.
                if (nativeAd != null && nativeAd != ad) {
                    nativeAd.onDestroy();
                }
                nativeAd = ad;
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                nativeAd.show(getActivity());
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }

            @Override
            public void onError(AdErrorInfo errorInfo) {
                // Clears the in-flight flag so the delayed task from the next resume can try
                // again. The error details are not used.
                adLoading = false;
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }

            @Override
            public void onViewReady(View adView) {
                super.onViewReady(adView);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                if (mFlAdContainer != null) {
                    mFlAdContainer.setVisibility(View.VISIBLE);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.log("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    mFlAdContainer.removeAllViews();
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.log("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    mFlAdContainer.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.log("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
            }

            @Override
            public void onClicked(View adView) {
            }

            @Override
            public void onClosed() {
            }
        });
    }

    /**
     * Updates the storage header first, which needs no permission, and then requests storage write
     * permission. firstStart is cleared right after subscribing, without waiting for the
     * permission result, so delayed ad tasks posted from onResume can load an ad even while the
     * permission dialog is open.
     */
    @Override
    public void lazyLoad() {
        super.lazyLoad();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        updateMemoryInfo();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // With a single permission, RxPermissions emits true only if that permission is granted.
        // Granting builds the list; denying leaves viewModel null, so later rubbish events are
        // ignored.
        Disposable disposable = new RxPermissions(this).request("android.permission.WRITE_EXTERNAL_STORAGE").subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    initContent();
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.log("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                } else {
                    if (requireActivity() != null) {
                        // 返回首页
                        MainActivity activity = (MainActivity) requireActivity();
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.log("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                        activity.selectFirstTab();
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.log("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                    }
                }
            }
        });
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Passes the permission subscription to the base class's addDisposable.
        addDisposable(disposable);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        firstStart = false;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Makes the status bar translucent behind the header view and reports a page exposure for this
     * screen each time the view is initialised.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        StatusBarUtil.setTranslucentForImageViewInFragment(requireActivity(), mMainHeaderView);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        EventReporter2.reportPageExposure(AppSaPage.DEEP_CLEAN);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deep_clean;
    }

    /**
     * The first call builds and starts the animation: a wave shift looping over 0 to 1 every 1000
     * ms, and a water level rising from 0 to the target over 2000 ms with deceleration, played
     * together. Later calls set the level at once with no animation, so after a clean the wave
     * jumps, for example, from 0.7 to 0.55.
     */
    private void setWaterLevel(float level) {
        if (waveAnimator != null) {
            mWaveView.setWaterLevelRatio(level);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            return;
        }

        List<Animator> animators = new ArrayList<>();
        // ObjectAnimator finds the setter for the property named by this string, here
        // setWaveShiftRatio on WaveView, and the one for the next animator, setWaterLevelRatio.
        // Renaming either setter breaks the animation.
        ObjectAnimator waveShiftAnim = ObjectAnimator.ofFloat(mWaveView, "waveShiftRatio", 0f, 1f);
        waveShiftAnim.setRepeatCount(ValueAnimator.INFINITE);
        waveShiftAnim.setDuration(1000);
        waveShiftAnim.setInterpolator(new LinearInterpolator());
        animators.add(waveShiftAnim);

        ObjectAnimator waterLevelAnim = ObjectAnimator.ofFloat(mWaveView, "waterLevelRatio", 0f, level);
        waterLevelAnim.setDuration(2000);
        waterLevelAnim.setInterpolator(new DecelerateInterpolator());
        animators.add(waterLevelAnim);

        waveAnimator = new AnimatorSet();
        waveAnimator.playTogether(animators);
        // The wave is made visible just before the set starts.
        mWaveView.setShowWave(true);
        waveAnimator.start();
    }

    // 根据 viewModel的状态，打开不同的分类详情页面
    public void openCategory(int type) {
        // Type 0 opens LargeFilesDetailFragment, 1 opens ApkDetailFragment, 2 opens
        // ResidueFilesDetailFragment and 3 opens RepeatFilesDetailFragment. Each of these also
        // reports an element click on the deep-clean page and sends a matching named event. Any
        // other type leaves both the fragment and the event name null, so nothing opens and
        // nothing is reported.
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        String eventName = null;
        BaseButterKnifeFragment fragment = null;
        switch (type) {
            case 0:
                EventReporter2.reportElementClick(AppSaPage.DEEP_CLEAN, "点击大文件");
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                fragment = new LargeFilesDetailFragment();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                eventName = "show_deep_clean_huge_file";
                break;
            case 1:
                EventReporter2.reportElementClick(AppSaPage.DEEP_CLEAN, "点击无用安装包");
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                fragment = ApkDetailFragment.newInstance();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                eventName = "show_deep_clean_useless_apk";
                break;
            case 2:
                EventReporter2.reportElementClick(AppSaPage.DEEP_CLEAN, "点击残留应用");
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                fragment = ResidueFilesDetailFragment.newInstance();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                eventName = "show_deep_clean_trash_file";
                break;
            case 3:
                EventReporter2.reportElementClick(AppSaPage.DEEP_CLEAN, "点击重复文件");
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                fragment = new RepeatFilesDetailFragment();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                eventName = "show_deep_clean_repeat_file";
                break;
        }
        if (fragment != null) {
            // The detail page is shown through the MainDetailNavigator singleton rather than this
            // fragment's child fragment manager.
            MainDetailNavigator.getInstance().showDetailFragment(fragment, true);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        // The event name is non-empty only when one of the four cases matched, so an unmapped type
        // sends no named event.
        if (!TextUtils.isEmpty(eventName)) {
            EventReporter.create(eventName).send();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

}
