/*
 * Builds the cleaner tab's main screen: a header, a protection-day counter, a native ad slot and
 * four child fragments placed into fixed containers. initView registers this fragment with
 * EventBus, fills the day counter and starts a package load in a fragment-scoped
 * AppCleanViewModel. lazyLoad requests the ad and posts the child-fragment transaction. The ad
 * controller handed back by the load callback is kept in adController so that onPause, onResume
 * and onDestroy can forward to it. EventBus messages refresh the header icon and hide the loading
 * overlay, and selectFuncTab forwards to the entries child once it exists.
 */
package chip.cpu.sys.interfaces.fragment.main;

import app.ads.AdCallback4;
import app.ads.AdConfig2;
import app.ads.AdErrorInfo;
import app.ads.AdInfo2;
import app.ads.AdManager2;
import app.AllPermissionAllowEvent;
import app.ads.AppCleanViewModel;
import app.ads.EventBusUtils;
import app.ads.EventMessage;
import app.ads.KeepAliveManager;
import app.ads.NativeAdWrapper;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.constant.AdScene;
import chip.cpu.sys.func.dot.AppSaPage;
import chip.cpu.sys.func.dot.EventReporter2;
import chip.cpu.sys.interfaces.view.MainHeaderView;

import com.all.cleaner.R;
import com.jaeger.library.StatusBarUtil;
import com.lib.common.base.BaseButterKnifeFragment;
import com.lib.common.utils.AppUtils;
import com.lib.common.utils.LogUtils;
import com.lib.common.utils.ScreenUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends BaseButterKnifeFragment {

    /**
     * Bound by MainFragment_ViewBinding from fragment_main. unbind() sets these four fields back
     * to null, which is why the ad callback checks mAdLayout before using it.
     */
    @BindView(R.id.tool_bar)
    MainHeaderView mHeaderView;
    @BindView(R.id.tv_protect)
    TextView mTvProtect;
    @BindView(R.id.fl_loading)
    FrameLayout mFlLoading;
    @BindView(R.id.ad_layout)
    FrameLayout mAdLayout;
    /**
     * Set only in onAdLoaded and null until an ad arrives, so every lifecycle forward checks it
     * first.
     */
    private NativeAdWrapper adController;
    /**
     * Fixed scene for this slot. An empty scene id stops loading, and the scene is also passed to
     * AdCallback4 and the ad config.
     */
    private AdScene adScene = AdScene.NATIVE_INTERNAL;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    /**
     * Requests one native ad for adScene and, once its view is ready, puts it into mAdLayout.
     * Returns without loading when the scene id is empty or the fragment has no activity. Errors,
     * clicks and closing are not handled, so a failed load leaves mAdLayout untouched.
     */
    private void loadNativeAd() {
        if (TextUtils.isEmpty(adScene.getAdSceneId())) {
            return;
        }

        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        // The ad width is the screen width less dp2px(32): with screenWidth 1080 and dp2px(32) =
        // 96, the ad is 984 px wide. The height is passed as 0. The scene id goes to setSubtitle
        // and the scene description to setAppId.
        AdConfig2 build = new AdConfig2.Builder()
                .setSubtitle(adScene.getAdSceneId())
                .setAppId(adScene.getAdSceneDesc()).setSize(ScreenUtils.screenWidth - ScreenUtils.dp2px(32.0F), 0)
                .setCornerRadius(7).build();
        AdManager2.getInstance().loadAd(activity, build, new AdCallback4(adScene) {
            @Override
            public void onAdLoaded(NativeAdWrapper controller, AdInfo2 info, boolean fromCache) {
                // Stored first so that later onPause, onResume and onDestroy calls are forwarded
                // to this controller.
                MainFragment.this.adController = controller;
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // Shown with the fragment's current activity rather than the one captured when the
                // load started.
                controller.show(getActivity());
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }

            // Places the rendered ad view into the slot. The null check covers the view binding
            // having been cleared, and removeAllViews stops a repeated callback from stacking two
            // ads. The shown record at the end is made whether or not the container still exists.
            @Override
            public void onViewReady(View adView) {
                super.onViewReady(adView);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                if (mAdLayout != null) {
                    mAdLayout.removeAllViews();
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    mAdLayout.addView(adView, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    ));
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    mAdLayout.setVisibility(View.VISIBLE);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
                KeepAliveManager.getInstance().recordSpeedupInfoAdShown();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }

            @Override
            public void onError(AdErrorInfo errorInfo) {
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
     * Delivered on the main thread because it touches the header view. It needs the EventBus
     * registration made in initView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAllPermissionAllow(AllPermissionAllowEvent messageEvent) {
        mHeaderView.updateRightIcon();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Runs the base teardown first, then releases the ad controller. It also removes the EventBus
     * subscription made in initView, so no further events reach this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (adController != null) {
            adController.onDestroy();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        EventBusUtils.unregisterSafely(this);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Only an EventMessage of type 265 hides the loading overlay, and every other type is ignored.
     * Like the other subscriber, it runs on the main thread and only while registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFragmentCreated(EventMessage messageEvent) {
        if (messageEvent.getType() == 265) {
            mFlLoading.setVisibility(View.GONE);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    /**
     * Forwards the pause to the ad controller, if one has loaded, after the fragment's own pause.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (adController != null) {
            adController.onPause();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    /**
     * Mirrors onPause and resumes the loaded ad controller, if there is one.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (adController != null) {
            adController.onResume();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    /**
     * Starts the ad request, then posts the child-fragment setup to mTvProtect's message queue.
     * The setup therefore runs after the current main-thread pass rather than inside it.
     */
    @Override
    public void lazyLoad() {
        super.lazyLoad();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        loadNativeAd();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        mTvProtect.post(new Runnable() {
            @Override
            public void run() {
                // The posted runnable may run after the fragment is no longer usable.
                // isFragmentReady stops it from touching the child fragment manager in that case.
                if (!isFragmentReady()) {
                    return;
                }
                FragmentManager fm = getChildFragmentManager();
                // Adds four child fragments in one fading transaction. commitAllowingStateLoss
                // avoids the exception a plain commit throws after state has been saved.
                // selectFuncTab depends on MainFuncFragment staying in R.id.fragment_entries.
                fm.beginTransaction()
                        .setCustomAnimations(R.anim.anim_alpha_in, R.anim.anim_alpha_out)
                        .add(R.id.fragment_cleaner, new MainCleanFragment())
                        .add(R.id.fragment_entries, new MainFuncFragment())
                        .add(R.id.fragment_tools, new MainToolFragment())
                        .add(R.id.fragment_nodes, new MainNodesFrag())
                        .commitAllowingStateLoss();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }

        });
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // This registration is what lets the two @Subscribe methods receive events, and onDestroy
        // removes it.
        EventBusUtils.registerSafely(this);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        StatusBarUtil.setTranslucentForImageViewInFragment(getActivity(), 0, mHeaderView);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        long installTime = AppUtils.getInstallTime(requireContext());
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Whole days since install, using integer division by 86,400,000 ms: an install 36 hours
        // ago gives 129,600,000 / 86,400,000 = 1.
        int protectionDays = (int) ((System.currentTimeMillis() - installTime) / (1000 * 60 * 60 * 24));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Adds 1 so the first day shows as day 1, and the 36-hour example shows 2. The string goes
        // through Html.fromHtml, so markup in main_protect_days is rendered.
        mTvProtect.setText(Html.fromHtml(getString(R.string.main_protect_days, protectionDays + 1)));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // 获取ViewModel
        AppCleanViewModel viewModel = new ViewModelProvider(this).get(AppCleanViewModel.class);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // ViewModelProvider(this) scopes the AppCleanViewModel to this fragment, and loadPackages
        // starts its package load.
        viewModel.loadPackages();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // Reports exposure of the clean tab each time initView runs.
        EventReporter2.reportPageExposure(AppSaPage.CLEAN_TAB);

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Passes module to the entries child's handleEntryAction. Returns silently when that child has
     * not been added yet, such as before the transaction posted in lazyLoad has run. The cast
     * assumes R.id.fragment_entries only ever holds a MainFuncFragment.
     */
    public void selectFuncTab(int module) {
        MainFuncFragment fragment = (MainFuncFragment) getChildFragmentManager()
                .findFragmentById(R.id.fragment_entries);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (fragment != null) {
            fragment.handleEntryAction(module);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }
}
