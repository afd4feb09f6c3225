package chip.cpu.sys.interfaces.fragment.common;

import app.ads.AdConfigManager;
import app.ads.AdErrorInfo;
import app.ads.AdInfo2;
import app.ads.AdSceneConfig;
import com.androidquery.AQuery;
import app.ads.KeepAliveManager;
import app.ads.LoadMoreAdapter;
import app.ads.AdCallback4;
import app.ads.AdConfig2;
import app.ads.AdManager2;
import app.ads.NativeAdWrapper;
import app.ads.NewsManager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.constant.AdScene;
import chip.cpu.sys.func.dot.AppSaPage;
import chip.cpu.sys.func.dot.EventReporter;
import chip.cpu.sys.func.dot.EventReporter2;
import chip.cpu.sys.interfaces.fragment.news.BdCleanResultNewsFragment;
import chip.cpu.sys.interfaces.fragment.news.NewsPageFragment;

import com.all.cleaner.R;
import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.google.android.material.appbar.AppBarLayout;
import com.lib.common.base.BaseButterKnifeFragment;
import com.lib.common.utils.LogUtils;
import com.lib.common.utils.ScreenUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 通用清理结果页
 */
public class CommCleanResultFragment extends BaseButterKnifeFragment {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(com.to.tosdk.R.id.tv_subtitle)
    TextView mTvSubtitle;
    @BindView(R.id.ad_layout)
    ViewGroup mAdLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.fl_news)
    FrameLayout mFlNews;

    /**
     * Only resultFromArgKey is public, so other classes can refer to this argument key.
     */
    private static final String titleArgKey = "args_title";
    private static final String subtitleArgKey = "args_subtitle";
    private static final String adSceneArgKey = "args_ad_scene";
    public static final String resultFromArgKey = "args_result_from";

    private LoadMoreAdapter<IBasicCPUData> cpuAdRequest;

    private NativeCPUManager cpuManager;

    private NativeAdWrapper adController;

    private CharSequence title;
    private CharSequence subtitle;
    private AdScene adScene;

    private int sceneIndex = 1;
    private int newsAdPosition = NewsPageFragment.TABS[0].code;

    private AQuery adLoaderHelper = new AQuery(getContext());

    private String resultTag = "result";

    // 结果来源
    private String resultFrom;

    private boolean hasAdLoaded;
    private boolean pendingFlag;

    /**
     * Fires on every scroll step of the app bar. It keeps the news container inset while the bar
     * is open and lets the container go edge to edge as the bar closes.
     */
    private AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // The callback touches mFlNews, so it does nothing while isFragmentReady() reports
            // false.
            if (!isFragmentReady()) {
                return;
            }
            // mAppbarLayout 的高度
            int availHeight = appBarLayout.getHeight();
            // verticalOffset is 0 when the bar is fully expanded and negative as it collapses. So
            // yOffset is the part of the bar still visible: with a height of 600 px and an offset
            // of -450 px, yOffset is 150. It reaches 0 only when the offset equals minus the full
            // height.
            int yOffset = verticalOffset + availHeight;

            int margin = ScreenUtils.dp2px(16.0F);
            // This equals min(margin, yOffset). At 16dp = 48 px: a yOffset of 150 gives 48, a
            // yOffset of 20 gives 20, and a yOffset of 0 gives 0, so the margin shrinks only
            // during the last 16dp of collapse.
            margin = margin - Math.max(margin - yOffset, 0);

            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mFlNews.getLayoutParams();
            // The comparison keeps requestLayout from running on every scroll frame when the
            // margin has not changed.
            if (params.leftMargin != margin || params.rightMargin != margin) {
                // 动态修改 mFlNews 左右距屏幕的间距
                params.leftMargin = margin;
                params.rightMargin = margin;
                mFlNews.requestLayout();
            }

            // 动态修改刷新按钮的可见性
            View btnRefresh = mFlNews.findViewById(R.id.fl_refresh);
            // The button lives inside the child news fragment's view, so it may be absent if that
            // fragment has none or has not inflated yet.
            if (btnRefresh != null) {
                // The refresh button shows only when yOffset is exactly 0.
                btnRefresh.setVisibility(yOffset == 0 ? View.VISIBLE : View.GONE);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_clean_result;
    }

    /**
     * readArguments must run first: setupHeaderViews, loadAd and reportEntryEvent read title,
     * subtitle, adScene and resultFrom. attachNewsFragment is the only place the offset listener
     * is registered.
     */
    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        readArguments();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        setupHeaderViews();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        loadAd();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        reportEntryEvent();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        attachNewsFragment();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        KeepAliveManager.getInstance().recordSpeedupResultShown();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Releases the ad and detaches the scroll listener. mAppBarLayout is set to null by the
     * binding's unbind, so it may already be null here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // adController stays null unless an ad finished loading.
        if (adController != null) {
            adController.onDestroy();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }

        if (mAppBarLayout != null) {
            // The listener is registered only when the news feed is enabled. Removing a listener
            // that was never added leaves the list unchanged.
            mAppBarLayout.removeOnOffsetChangedListener(offsetListener);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }

        // Hands the default EventBus an AdSceneConfig for this scene. Its width is the screen
        // width minus 32dp, the same value used for the ad size in loadAd. adScene is null here if
        // the fragment had no arguments.
        EventBus.getDefault().postSticky(new AdSceneConfig(adScene, ScreenUtils.screenWidth - ScreenUtils.dp2px(32.0F)));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // Forwarded only after an ad has loaded.
        if (adController != null) {
            adController.onPause();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // Forwarded only after an ad has loaded.
        if (adController != null) {
            adController.onResume();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    /**
     * adScene must not be null, since getAdSceneDesc() is called on it. The scene is stored as its
     * description string and rebuilt with AdScene.createAdScene in readArguments. resultFrom
     * should be one of the values reportEntryEvent switches on.
     */
    public static CommCleanResultFragment newInstance(CharSequence title, CharSequence subtitle,
                                                      AdScene adScene, String resultFrom) {
        CommCleanResultFragment fragment = new CommCleanResultFragment();
        Bundle args = new Bundle();
        args.putCharSequence(titleArgKey, title);
        args.putCharSequence(subtitleArgKey, subtitle);
        args.putString(adSceneArgKey, adScene.getAdSceneDesc());
        args.putString(resultFromArgKey, resultFrom);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * If the fragment has no arguments, every field stays null. loadAd would then dereference a
     * null adScene, and switching on a null resultFrom throws NullPointerException, so create the
     * fragment through newInstance.
     */
    private void readArguments() {
        if (getArguments() != null) {
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            title = getArguments().getCharSequence(titleArgKey);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            subtitle = getArguments().getCharSequence(subtitleArgKey);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            adScene = AdScene.createAdScene(getArguments().getString(adSceneArgKey));
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // getString with a default returns "" both when the key is missing and when it maps to
            // null, so resultFrom is never null here. A value of "" matches no case in
            // reportEntryEvent and reports nothing.
            resultFrom = getArguments().getString(resultFromArgKey, "");
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    /**
     * Shows the news feed only when flow info is enabled; otherwise mFlNews keeps its layout
     * visibility and no scroll listener is added.
     */
    private void attachNewsFragment() {
        // 动态加载资讯 Fragment
        if (AdConfigManager.isFlowInfoEnabled()) {
            mFlNews.setVisibility(View.VISIBLE);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }

            Fragment fragment = NewsManager.getInstance().getCleanResultFragment();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }

            // Every news fragment except BdCleanResultNewsFragment gets a 12dp top padding.
            if (!(fragment instanceof BdCleanResultNewsFragment)) {
                mFlNews.setPadding(0, ScreenUtils.dp2px(12.0F), 0, 0);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }

            // The fragment is added to the child manager, so its lifecycle follows this fragment.
            // Running this again would add a second instance into fl_news.
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_news, fragment)
                    .commit();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }

            mAppBarLayout.addOnOffsetChangedListener(offsetListener);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    private void setupHeaderViews() {
        mTvTitle.setText(title);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        mTvSubtitle.setText(subtitle);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // A null outline provider means the app bar casts no elevation shadow.
        mAppBarLayout.setOutlineProvider(null);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Loads a native ad only when the scene has a non-empty id and the fragment is attached to an
     * activity. The width (screen width minus 32dp) leaves 16dp on each side and matches the width
     * in onDestroy.
     */
    private void loadAd() {
        if (!TextUtils.isEmpty(adScene.getAdSceneId()) && getActivity() != null) {
            AdConfig2 adConfig = new AdConfig2.Builder()
                    .setSubtitle(adScene.getAdSceneId())
                    .setAppId(adScene.getAdSceneDesc())
                    .setSize(ScreenUtils.screenWidth - ScreenUtils.dp2px(32.0F), 0)
                    .setCornerRadius(6)
                    .build();
            AdManager2.getInstance().loadAd(getActivity(), adConfig, new AdCallback4(adScene) {
                @Override
                public void onAdLoaded(NativeAdWrapper adWrapper, AdInfo2 adInfo, boolean isCache) {
                    // The wrapper is stored so that onPause, onResume and onDestroy reach it.
                    adController = adWrapper;
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }

                    adController.show(getActivity());
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }

                @Override
                public void onViewReady(View adView) {
                    super.onViewReady(adView);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }

                    // mAdLayout is null after unbind, so a late callback adds nothing.
                    if (mAdLayout != null) {
                        // Clearing first keeps repeated callbacks from stacking ad views.
                        mAdLayout.removeAllViews();
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.debug("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }

                        mAdLayout.addView(adView, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.debug("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }

                        mAdLayout.setVisibility(View.VISIBLE);
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.debug("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }

                        mAppBarLayout.postInvalidate();
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.debug("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                    }
                    // This call sits outside the null check, so it runs whether or not the view
                    // was attached.
                    KeepAliveManager.getInstance().recordSpeedupInfoAdShown();
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }

                // On failure the ad area is left untouched, and adController stays null unless an
                // earlier load succeeded.
                @Override
                public void onError(AdErrorInfo error) {

                }

                @Override
                public void onClicked(View adView) {

                }

                @Override
                public void onClosed() {

                }
            });
        }
    }

    /**
     * Maps resultFrom to a page exposure and an event name. Values with no case, and
     * key_main_entry_deep_clean, report nothing.
     */
    private void reportEntryEvent() {
        String event = null;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        switch (resultFrom) {
            case "key_main_entry_speedup":
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }

                EventReporter2.reportPageExposure(AppSaPage.ACC_RESULT);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }

                event = "show_phone_speed_result";
                break;

            case "key_main_entry_qq":
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }

                EventReporter2.reportPageExposure(AppSaPage.QQ_CLEAN_RESULT);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }

                event = "show_qq_clean_result";
                break;

            case "key_main_entry_we_chat":
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }

                EventReporter2.reportPageExposure(AppSaPage.WX_CLEAN_RESULT);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }

                event = "show_wechat_clean_result";
                break;

            // Main clean sends only the event and reports no page exposure.
            case "key_entry_main_clean":
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }

                event = "show_rubbish_clean_result";
                break;

            case "key_main_entry_short_video":
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }

                EventReporter2.reportPageExposure(AppSaPage.SHORT_VIDEO_CLEAN_RESULT);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }

                event = "show_video_clean_result";
                break;

            case "key_main_entry_cooling":
                // The cooling case sends its event directly, then sets event to null so it is not
                // sent a second time below.
                EventReporter.create("show_phone_cool_result").send();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }

                EventReporter2.reportPageExposure(AppSaPage.COOLING_RESULT);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }

                event = null;
                break;

            case "key_main_entry_network":
                EventReporter2.reportPageExposure(AppSaPage.NET_OPT_RESULT);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }

                event = null;
                break;

            case "ENTRY_MAIN_TOOLS_NOTIFICATION":
                EventReporter2.reportPageExposure(AppSaPage.NOTIFICATION_CLEAN_RESULT);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }

                event = null;
                break;

            case "ENTRY_MAIN_TOOLS_CCTV":
                EventReporter2.reportPageExposure(AppSaPage.CCTV_DETECT_RESULT);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }

                event = null;
                break;

            case "key_main_entry_deep_clean":
                event = null;
                break;
        }

        // isEmpty covers both null and "", so the cases that set event to null send nothing here.
        if (!TextUtils.isEmpty(event)) {
            EventReporter.create(event).send();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }
}
