/*
 * Shows one news channel, loaded page by page through the Baidu NativeCPUManager into a
 * BaiDuNewsView. newInstance packs a channel code and a scene string into the arguments, and
 * initView reads them back. lazyLoad builds the manager, sets the request options and the view's
 * listeners, and then requests the first page. Each loaded page is prepended while refreshing and
 * appended otherwise, and the channel matching the first tab also gets one native ad item.
 * pageNumber is shared by every request and only grows.
 */
package chip.cpu.sys.interfaces.fragment.news;

import app.ads.CpuAdListenerAdapter;
import app.ads.CpuNativeAd;
import app.ads.NewsStatus;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.constant.AdScene;
import chip.cpu.sys.interfaces.view.news.BaiDuNewsView;

import com.all.cleaner.R;
import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.lib.common.base.BaseButterKnifeFragment;
import com.lib.common.utils.LogUtils;
import com.lib.common.utils.SharedPrefs;

import java.util.List;
import java.util.UUID;

public class NewsFragment extends BaseButterKnifeFragment {

    /**
     * Argument keys shared by newInstance and initView; if only one side changes, initView falls
     * back to 1022 for the channel and null for the scene.
     */
    private static final String ARGS_CHANNEL_ID_KEY = "ARGS_CHANNEL_ID";
    private static final String ARGS_FEEDS_SCENE_KEY = "ARGS_FEEDS_SCENE";

    @BindView(R.id.feeds)
    BaiDuNewsView mFeedsView;

    private NativeCPUManager cpuManager;

    /**
     * Page passed to loadAd; it starts at 1 for the first request and is pre-incremented before
     * every later one, so refresh and load-more both go on to ask for 2, 3, 4 and so on.
     */
    private int channelId;
    private int pageNumber = 1;
    /**
     * Scene tag from the arguments; "locker" selects the external native ad scene in onAdLoaded,
     * and the same value is handed to the view and to NewsStatus.
     */
    private String feedsScene;

    /**
     * Build the fragment through this factory rather than the bare constructor, because initView
     * reads getArguments() without a null check.
     */
    public static NewsFragment newInstance(int channelId, String feedsScene) {
        Bundle args = new Bundle();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        args.putInt(ARGS_CHANNEL_ID_KEY, channelId);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        args.putString(ARGS_FEEDS_SCENE_KEY, feedsScene);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        NewsFragment fragment = new NewsFragment();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        fragment.setArguments(args);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_feed;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Defaults to 1022, which is TABS[0].code in NewsPageFragment, when the key is absent.
        channelId = getArguments().getInt(ARGS_CHANNEL_ID_KEY, 1022);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        feedsScene = getArguments().getString(ARGS_FEEDS_SCENE_KEY);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        SharedPrefs sp = SharedPrefs.getInstance("cleaner_cache");
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // A user id is kept under this key in the cleaner_cache prefs; once stored, every later
        // lazyLoad reuses it, so requests carry the same custom user id across launches.
        String cpuUserId = sp.getStringOrDefault("SP_KEY_BAI_DU_FEEDS_UUID", "");
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (TextUtils.isEmpty(cpuUserId)) {
            // A random UUID with its dashes removed is 32 hex digits; only the first 16 are kept
            // as the id.
            cpuUserId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // Stored under the same key that was read above, so the next lazyLoad finds it
            // non-empty and skips this branch.
            sp.setStringSync("SP_KEY_BAI_DU_FEEDS_UUID", cpuUserId);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        // The callbacks fire later, when a page arrives or fails, so each one checks mFeedsView
        // for null, because unbind in the view binding may already have cleared it.
        cpuManager = new NativeCPUManager(getActivity(), TopApp.getBaiduFeedsId(), new CpuAdListenerAdapter() {
            @Override
            public void onAdLoaded(List<IBasicCPUData> cpuDataList) {
                if (mFeedsView != null) {
                    // Only the channel equal to the first tab's code gets an inserted ad; every
                    // other channel shows the page as it was returned.
                    if (NewsPageFragment.TABS[0].code == channelId) {
                        boolean external = "locker".equals(NewsFragment.this.feedsScene);
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.d("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                        // With more than three items the ad becomes the fourth entry (index 3);
                        // with three or fewer it goes at the end, so a 2-item page becomes [a, b,
                        // ad].
                        if (cpuDataList.size() > 3) {
                            cpuDataList.add(3, new CpuNativeAd(external ? AdScene.NATIVE_EXTERNAL_FEEDS : AdScene.NATIVE_INTERNAL_FEEDS));
                            if (TopApp.sDebug1) {
                                TopApp.disableHiddenWarningShow();
                                LogUtils.d("fuse", TopApp.getFuse());
                                System.out.println("this is code for ***");
                            }
                        } else {
                            cpuDataList.add(new CpuNativeAd(external ? AdScene.NATIVE_EXTERNAL_FEEDS : AdScene.NATIVE_INTERNAL_FEEDS));
                            if (TopApp.sDebug1) {
                                TopApp.disableHiddenWarningShow();
                                LogUtils.d("fuse", TopApp.getFuse());
                                System.out.println("this is code for ***");
                            }
                        }
                    }
                    // While the view reports refreshing, the page goes above the items already
                    // shown and the scene is marked refreshed. Otherwise (load-more) the page is
                    // appended below them. lazyLoad sets refreshing before the first request, so
                    // the first page takes the refresh branch.
                    if (mFeedsView.isRefreshing()) {
                        mFeedsView.getFooterAdapter().prependItems(cpuDataList);
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.d("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                        NewsStatus.markRefreshed(NewsFragment.this.feedsScene);
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.d("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                    } else {
                        mFeedsView.getFooterAdapter().appendItems(cpuDataList);
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.d("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                    }
                    // Called after either branch so the view leaves its loading state; onAdError
                    // does the same, so a failed request also ends the load.
                    mFeedsView.onLoadComplete();
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
            }

            @Override
            public void onDisLikeAdClick(int a, String b) {
            }

            /**
             * 加载广告失败的回调。
             */
            @Override
            public void onAdError(String s, int i) {
                if (mFeedsView != null) {
                    mFeedsView.onLoadComplete();
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
            }
        });
        // Built once per lazyLoad with download confirm policy 1, regular landing page font, dark
        // mode off and the stored user id, and then reused for every page request.
        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        builder.setDownloadAppConfirmPolicy(1);
        builder.setLpFontSize(CpuLpFontSize.REGULAR);
        builder.setLpDarkMode(false);
        builder.setCustomUserId(cpuUserId);
        cpuManager.setRequestParameter(builder.build());
        // 10000 ms gives each page request a 10-second timeout.
        cpuManager.setRequestTimeoutMillis(10000);
        // Both callbacks advance pageNumber before loading, so a pull-to-refresh fetches the next
        // page rather than page 1, and onAdLoaded puts its items above the current ones.
        mFeedsView.setLoadAndRefreshListener(new BaiDuNewsView.LoadListener() {
            @Override
            public void loadMore() {
                loadAd(++pageNumber);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }

            @Override
            public void onRefresh() {
                loadAd(++pageNumber);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
        mFeedsView.setRefreshing(true);
        mFeedsView.setFeedsScene(feedsScene);
        loadAd(pageNumber);
        // markShown runs as soon as the first request is issued, not when data arrives, so the
        // scene is recorded even if that load later fails.
        NewsStatus.markShown(feedsScene);
    }

    /**
     * Requests the given page for this fragment's channelId; cpuManager is only assigned in
     * lazyLoad, so this must not run before lazyLoad.
     */
    private void loadAd(int page) {
        cpuManager.loadAd(page, channelId, true);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }
}
