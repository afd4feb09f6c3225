/*
 * Shows a scrolling list of news items loaded page by page through NativeCPUManager, with one
 * extra native-ad row added to each page that arrives. initView wires the list, the adapter, the
 * manager and its listener, then requests page 1; reaching the bottom or tapping refresh requests
 * the next page through loadFeeds. isLoading is set by loadFeeds and cleared by the listener, and
 * while it is true the scroll and refresh handlers start no new request. isRefreshing decides
 * whether a page is prepended or appended. Rows are drawn by bindBaiduView for news items and by
 * bindAdView for the placeholder, which loads its ad view once and caches it on the placeholder.
 */
package chip.cpu.sys.interfaces.fragment.news;

import app.ads.AdCallback4;
import app.ads.AdConfig2;
import app.ads.AdErrorInfo;
import app.ads.AdInfo2;
import app.ads.AdManager2;
import com.androidquery.AQuery;
import app.ads.CpuAdListenerAdapter;
import app.ads.CpuNativeAd;
import app.ads.ItemClickListener;
import app.ads.LoadMoreAdapter;
import app.ads.NativeAdWrapper;
import app.ads.NewsStatus;
import app.ads.RecyclerViewHolder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.constant.AdScene;
import chip.cpu.sys.interfaces.view.TitleDecoration;
import chip.cpu.sys.interfaces.view.news.BDNativeView;

import com.all.cleaner.R;
import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.lib.common.base.BaseButterKnifeFragment;
import com.lib.common.utils.LogUtils;
import com.lib.common.utils.ScreenUtils;
import com.lib.common.utils.SharedPrefs;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 清理结果页资讯
 */
public class BdCleanResultNewsFragment extends BaseButterKnifeFragment {

    @BindView(com.to.tosdk.R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_refresh)
    ImageView mIvRefresh;
    @BindView(R.id.fl_refresh)
    FrameLayout mFlRefresh;
    @BindView(R.id.ll_refreshing)
    View mRefreshingView;

    /**
     * True from a refresh tap until a page arrives or a request fails; onAdLoaded reads it to put
     * the page above the existing rows instead of below them.
     */
    private boolean isRefreshing;
    /**
     * Holds news items and CpuNativeAd placeholders in display order; both kinds use the same row
     * layout and are told apart in bindItemViewHolder.
     */
    private LoadMoreAdapter<IBasicCPUData> feedAdapter;
    private NativeCPUManager cpuManager;
    /**
     * Set before each request and cleared by the listener on success or error, so the scroll and
     * refresh handlers cannot send a second request while one is pending.
     */
    private boolean isLoading;
    /**
     * Last page requested: 1 for the first load, then pre-incremented before every later request,
     * so scroll loads and refreshes share one sequence (1, 2, 3, ...).
     */
    private int pageIndex = 1;
    /**
     * Channel sent with every request, fixed to the code of the first entry in
     * NewsPageFragment.TABS.
     */
    private int adPosition = NewsPageFragment.TABS[0].code;
    /**
     * One image loader shared by every BDNativeView bound in this list.
     */
    private AQuery adHelper;

    /**
     * Key for every NewsStatus call made by this screen.
     */
    private String resultKey = "result";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_clean_result_news;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        adHelper = new AQuery(getContext());
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        mRecyclerView.addItemDecoration(new TitleDecoration());
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // The bottom is reached when the list can no longer scroll down; several state
                // changes can fire there, and the isLoading check keeps them from sending
                // duplicate requests for the same pending page.
                if (!recyclerView.canScrollVertically(1) && !isLoading) {
                    loadFeeds(++pageIndex);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
            }
        });
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        (feedAdapter = new LoadMoreAdapter<IBasicCPUData>(getContext(), R.layout.item_feeds, new ArrayList<>()) {
            // Placeholders inserted by onAdLoaded are CpuNativeAd and get the ad view; every other
            // IBasicCPUData from the SDK goes to BDNativeView.
            @Override
            public void bindItemViewHolder(RecyclerViewHolder holder, IBasicCPUData item) {
                FrameLayout container = (FrameLayout) holder.getView(com.lib.common.R.id.container);
                // The row's item, so that an ad arriving late can tell whether the row was recycled.
                container.setTag(item);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                if (item instanceof CpuNativeAd) {
                    bindAdView(container, (CpuNativeAd) item);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                } else {
                    bindBaiduView(adHelper, container, item);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
            }
        }).setItemViewClickListener(new ItemClickListener<IBasicCPUData>() {
            @Override
            public void onItemClick(View view, int position, IBasicCPUData data) {
                // The SDK item handles its own click first; the screen's NewsStatus record is then
                // removed if this item is already recorded and added otherwise.
                data.handleClick(view);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                if (NewsStatus.isRecorded(data)) {
                    NewsStatus.removeRecord(resultKey);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                } else {
                    NewsStatus.addRecord(resultKey);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
            }
        });
        mRecyclerView.setAdapter(feedAdapter);

        // A 16-character id is generated once, stored in the cleaner_cache prefs and reused on
        // later launches, so every request from this install carries the same custom user id.
        SharedPrefs prefs = SharedPrefs.getInstance("cleaner_cache");
        String usrId = prefs.getStringOrDefault("SP_KEY_BAI_DU_FEEDS_UUID", "");
        if (TextUtils.isEmpty(usrId)) {
            // A random UUID without hyphens is 32 hex characters; the first 16 become the id.
            usrId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            prefs.setStringSync("SP_KEY_BAI_DU_FEEDS_UUID", usrId);
        }

        // The listener receives the outcome of every loadFeeds call; both success and error clear
        // isLoading, which is what re-enables scroll loading and the refresh tap.
        cpuManager = new NativeCPUManager(getActivity(), TopApp.getBaiduFeedsId(),
                new CpuAdListenerAdapter() {
                    @Override
                    public void onAdLoaded(List<IBasicCPUData> ads) {
                        // When isFragmentReady() is false nothing is touched, so isLoading stays
                        // true and no further scroll or refresh request starts.
                        if (!isFragmentReady()) return;

                        LogUtils.info("test_feeds", "资讯加载成功", ads.size());
                        for (IBasicCPUData ad : ads) {
                            LogUtils.debug("test_feeds", "1.标题", ad.getTitle());
                            LogUtils.debug("test_feeds", "2.图片链接", ad.getImageUrls());
                        }

                        mRecyclerView.setVisibility(View.VISIBLE);
                        isLoading = false;
                        NewsStatus.clear(resultKey);
                        // An empty page gets no placeholder. Otherwise the placeholder becomes the
                        // second row of each page, so a 20-item page is shown as 21 rows with the
                        // placeholder at index 1.
                        if (!ads.isEmpty()) {
                            // The SDK's list is changed in place before it reaches the adapter. A
                            // one-item page gets the placeholder at index 1, which is after that
                            // item, at the end.
                            ads.add(1, new CpuNativeAd(AdScene.NATIVE_INTERNAL_FEEDS));
                        }
                        // The refresh tap scrolled the list to position 0, so prepended rows
                        // appear at the top; the spinner is stopped only for refresh pages.
                        if (isRefreshing) {
                            feedAdapter.prependItems(ads);
                            setRefreshing(false);
                        } else {
                            feedAdapter.appendItems(ads);
                        }
                    }

                    @Override
                    public void onAdError(final String message, final int code) {
                        super.onAdError(message, code);
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.debug("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                        // An error ends both a scroll load and a refresh so the next scroll or tap
                        // can retry; pageIndex keeps its incremented value, so if page 3 failed
                        // the retry asks for page 4.
                        if (!isFragmentReady()) return;
                        isLoading = false;
                        setRefreshing(false);
                    }

                    @Override
                    public void onDisLikeAdClick(int reason, String message) {
                    }
                });

        // Request options are set once for the manager's lifetime: the custom user id from above,
        // regular font size and light mode for the pages the SDK opens, and download-confirm
        // policy 1.
        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        builder.setDownloadAppConfirmPolicy(1);
        builder.setLpFontSize(CpuLpFontSize.REGULAR);
        builder.setLpDarkMode(false);
        builder.setCustomUserId(usrId);
        cpuManager.setRequestParameter(builder.build());
        // A request that takes longer than 10000 ms ends in onAdError; each page asks for 20 items
        // before the placeholder is added.
        cpuManager.setRequestTimeoutMillis(10000);
        cpuManager.setPageSize(20);
        // No item animations, so prepending or appending a page and rebinding recycled rows do not
        // animate.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setAnimation(null);
        feedAdapter.setFooterLayoutRes(R.layout.item_feeds_footer);
        // The first page is requested only after the adapter and manager exist, since the listener
        // writes into feedAdapter.
        loadFeeds(pageIndex);
        mIvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while any load is pending is ignored. isRefreshing must be set before the
                // request so onAdLoaded prepends the result; after the first page, a tap asks for
                // page 2 and puts it above page 1.
                if (isLoading) return;
                mRecyclerView.scrollToPosition(0);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                setRefreshing(true);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                loadFeeds(++pageIndex);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
    }

    /**
     * Starts or stops the refresh icon's spin and the refreshing indicator and records the state;
     * called with true only from the refresh tap, and with false when a refresh page arrives or
     * any request fails.
     */
    private void setRefreshing(boolean refreshing) {
        if (refreshing) {
            // One full turn about the icon's centre every 888 ms, repeated until the false branch
            // calls clearAnimation.
            RotateAnimation animation = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            animation.setDuration(888);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            animation.setRepeatCount(Animation.INFINITE);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            mIvRefresh.startAnimation(animation);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        } else {
            mIvRefresh.clearAnimation();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        isRefreshing = refreshing;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        mRefreshingView.setVisibility(refreshing ? View.VISIBLE : View.GONE);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * The parameter shadows the field, so callers pass the already incremented value.
     * NewsStatus.reset for this screen's key runs before each request, and the result returns
     * through the listener built in initView.
     */
    private void loadFeeds(int pageIndex) {
        NewsStatus.reset(resultKey);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        isLoading = true;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        cpuManager.loadAd(pageIndex, adPosition, true);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Renders a news item into the row's container, reusing a BDNativeView left from an earlier
     * bind, then reports an impression and marks or unmarks this screen's impression record
     * depending on whether the item is recorded.
     */
    private void bindBaiduView(AQuery adHelper, FrameLayout container, IBasicCPUData item) {
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // A recycled row keeps its old child: a BDNativeView is rebound in place, while anything
        // else, such as an ad view from a placeholder row, is removed first so the container holds
        // one child.
        if (container.getChildCount() > 0) {
            View childView = container.getChildAt(0);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            BDNativeView bdNativeView;
            if (childView instanceof BDNativeView) {
                bdNativeView = (BDNativeView) childView;
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            } else {
                container.removeAllViews();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                bdNativeView = new BDNativeView(getContext());
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                container.addView(bdNativeView);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
            bdNativeView.bind(item, adHelper);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        } else {
            BDNativeView bdNativeView = new BDNativeView(getContext());
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            bdNativeView.bind(item, adHelper);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            container.addView(bdNativeView);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        // The impression is reported on every bind, so a row scrolled back into view reports
        // again.
        item.onImpression(container);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (NewsStatus.isRecorded(item)) {
            NewsStatus.markImpression(resultKey);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        } else {
            NewsStatus.unmarkImpression(resultKey);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    /**
     * A cached view is moved into this row; without one an ad is loaded and its view cached on the
     * placeholder when ready. In the callback, onAdLoaded's own adWrapper parameter is the loaded
     * ad, while onViewReady's adWrapper is this method's CpuNativeAd.
     */
    private void bindAdView(final FrameLayout container, CpuNativeAd adWrapper) {
        if (adWrapper.view != null) {
            container.removeAllViews();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // A View can have only one parent and addView throws if it still has one; the cached
            // view may still sit in the row it was last shown in, so it is detached first.
            if (adWrapper.view.getParent() != null) {
                ViewGroup parent = (ViewGroup) adWrapper.view.getParent();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                parent.removeView(adWrapper.view);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
            container.addView(adWrapper.view);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        } else {
            // Nothing records a pending load, so binding this placeholder again before onViewReady
            // arrives starts another load.
            AdScene adScene = adWrapper.getScene();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // The width passed is px2dp of the screen width minus dp2px(24), that is the screen
            // width less 24 dp expressed in dp; the height is passed as 0.
            AdConfig2 adConfig = new AdConfig2.Builder()
                    .setSubtitle(adScene.getAdSceneId())
                    .setAppId(adScene.getAdSceneDesc())
                    .setSize(ScreenUtils.px2dp(ScreenUtils.screenWidth - ScreenUtils.dp2px(24.0F)), 0)
                    .setCornerRadius(7)
                    .build();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            AdManager2.getInstance().loadAd(getContext(), adConfig, new AdCallback4(AdScene.NATIVE_EXTERNAL) {
                @Override
                public void onAdLoaded(NativeAdWrapper adWrapper, AdInfo2 adInfo, boolean bool0) {
                    // getContext() is cast to Activity, so the fragment must still be attached to
                    // an activity when this callback arrives.
                    adWrapper.show((Activity) getContext());
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }

                @Override
                public void onViewReady(View view) {
                    super.onViewReady(view);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    // The view is cached before the row check, so even if the row has moved on,
                    // the next bind of this placeholder takes the cached branch without loading
                    // again.
                    adWrapper.view = view;
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    // A row recycled for another item while the ad loaded keeps that item; the ad
                    // waits on this item for its next bind.
                    if (container.getTag() != adWrapper) {
                        return;
                    }
                    // Clearing first keeps the container at one child, replacing whatever the row
                    // showed while the ad loaded, and the layout animation plays as the ad view is
                    // added.
                    container.removeAllViews();
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    container.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(getContext(), R.anim.anim_native_ad_layout_animation));
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    container.addView(view);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }

                @Override
                public void onAdShown(View adView) {
                }

                @Override
                public void onClicked(View adView) {
                }

                @Override
                public void onError(AdErrorInfo adError) {
                }
            });
        }
    }
}
