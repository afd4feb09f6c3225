/*
 * A pull-to-refresh news feed: a RecyclerView filled through a LoadMoreAdapter whose rows are
 * either Baidu content items or native ad slots loaded on demand. Pull-to-refresh and reaching the
 * bottom of the list call the LoadListener; the caller fetches data, fills the adapter and must
 * then call onLoadComplete to stop the spinner and allow the next load-more. Each bind writes the
 * row's item into its container tag, so an ad that arrives after the row was recycled is kept on
 * its item instead of drawn into the wrong row. Exposure and click counts go to NewsStatus under
 * the scene set with setFeedsScene.
 */
package chip.cpu.sys.interfaces.view.news;

import app.ads.AdCallback4;
import app.ads.AdConfig2;
import app.ads.AdErrorInfo;
import app.ads.AdInfo2;
import app.ads.AdManager2;
import com.androidquery.AQuery;
import app.ads.CpuNativeAd;
import app.ads.InstallPopupReceiver;
import app.ads.ItemClickListener;
import app.ads.LoadMoreAdapter;
import app.ads.NativeAdWrapper;
import app.ads.NewsStatus;
import ads.PopupController;
import app.ads.RecyclerViewHolder;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.constant.AdScene;

import com.all.cleaner.R;
import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.lib.common.utils.LogUtils;
import com.lib.common.utils.ScreenUtils;

import java.util.ArrayList;

/**
 * 封装了feeds的SwipeRefresh框架
 */
public class BaiDuNewsView extends SwipeRefreshLayout {

    /**
     * Created in initViews and added as the only child of this layout, so the refresh gesture
     * tracks its scrolling.
     */
    private RecyclerView recyclerView;
    /**
     * Holds the feed items plus a footer row; callers get it through getFooterAdapter to add or
     * replace items.
     */
    private LoadMoreAdapter<IBasicCPUData> footerAdapter;

    /**
     * Set when a load-more request starts and cleared by onLoadComplete; the load-more request
     * checks it before calling the listener.
     */
    private boolean loadingMore = false;

    /**
     * Callback for the two data requests the view makes; it does not supply data itself, the
     * implementer fills the adapter.
     */
    public interface LoadListener {
        /**
         * Called from the pull-to-refresh gesture while the spinner is showing; finish with
         * onLoadComplete.
         */
        void onRefresh();

        /**
         * Called once when the list can no longer scroll down; no further call happens until
         * onLoadComplete resets the guard.
         */
        void loadMore();
    }

    /**
     * Key for the NewsStatus counters, and the value "main_tab" turns on the popup path in the
     * click handler; it stays null until setFeedsScene is called.
     */
    private String feedsScene;
    /**
     * May be null, in which case refresh and load-more gestures do nothing beyond the spinner.
     */
    private LoadListener loadListener;

    /**
     * Chains to the two-argument constructor, which is the only place initViews runs.
     */
    public BaiDuNewsView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Builds the whole view in code: refresh colors and listener, the RecyclerView with a vertical
     * LinearLayoutManager, the load-more trigger, the adapter with its bind and click logic, and
     * the footer layout.
     */
    private void initViews() {


        // 刷新动画的颜色
        setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.feeds_theme_color));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        this.setOnRefreshListener(new OnRefreshListener() {


            @Override
            public void onRefresh() {
                // Without a listener the spinner started by the gesture is never stopped here,
                // because only onLoadComplete clears it.
                if (loadListener != null) {
                    loadListener.onRefresh();
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
            }
        });


        // Built in code rather than inflated, so the view needs no layout resource of its own.
        recyclerView = new RecyclerView(getContext());

        this.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Default orientation is vertical, which canScrollVertically below relies on.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());


        recyclerView.setLayoutManager(layoutManager);

        // Checked on every scroll state change, including settling and idle, not on each scroll
        // offset, so one fling to the end triggers at most one check per state change.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {


            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Direction 1 means downward; false means the last row is fully reached, e.g.
                // after a fling stops at the end of the list.
                if (!recyclerView.canScrollVertically(1)) {
                    // The flag stays true until onLoadComplete, so repeated state changes at the
                    // bottom do not send duplicate loadMore calls.
                    if (loadListener != null && !loadingMore) {
                        loadingMore = true;
                        loadListener.loadMore();
                    }
                }
            }
        });



        // Every row inflates item_feeds and draws into its container FrameLayout; the list starts
        // empty.
        footerAdapter = new LoadMoreAdapter<IBasicCPUData>(getContext(), R.layout.item_feeds, new ArrayList<>()) {

            // One AQuery per adapter, shared by all rows and handed to BDNativeView.bind.
            AQuery adViewHelper = new AQuery(BaiDuNewsView.this.getContext());

            @Override
            public void bindItemViewHolder(RecyclerViewHolder um1, IBasicCPUData item) {
                FrameLayout container = (FrameLayout) um1.getView(com.lib.common.R.id.container);
                // The row's item, so that an ad arriving late can tell whether the row was recycled.
                container.setTag(item);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // Ad slots and content items share one row layout; the item type alone decides
                // which path fills the container.
                if (item instanceof CpuNativeAd) {
                    loadAd(container, (CpuNativeAd) item);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                } else {
                    bindNativeAd(adViewHelper, container, item);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
            }


        };

        // Registered as the view click listener, so these actions run on a tap of a row.
        footerAdapter.setItemViewClickListener(new ItemClickListener<IBasicCPUData>() {

            // index is not used; the clicked item itself carries the click handling.
            @Override
            public void onItemClick(View v, int index, IBasicCPUData data) {
                // Lets the Baidu item handle the tap before the local counters are updated.
                data.handleClick(v);
                // A tap on a disliked item only clears the scene's dislike state; it is not
                // recorded as a click and never opens the popup.
                if (NewsStatus.isDisliked(data)) {
                    NewsStatus.clearDislike(feedsScene);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                } else {
                    if ("main_tab".equals(feedsScene)) {
                        // The popup opens only in the main_tab scene and only when the install
                        // popup receiver reports it should not show, so the two popups do not
                        // appear for the same tap.
                        if (!InstallPopupReceiver.getInstance().shouldShow()) {
                            PopupController.getInstance().showPopup();
                            if (TopApp.sDebug1) {
                                TopApp.disableHiddenWarningShow();
                                LogUtils.d("fuse", TopApp.getFuse());
                                System.out.println("this is code for ***");
                            }
                        }

                    }

                    // Recorded for every tap on a non-disliked item, whatever the scene.
                    NewsStatus.recordClick(feedsScene);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
            }
        });







        // Without an item animator, rows change in place when data is updated, so ad views
        // inserted into a container are not cross-faded.
        recyclerView.setItemAnimator(null);
        recyclerView.setAnimation(null);
        // Adds a footer row using this layout after the items.
        footerAdapter.setFooterLayoutRes(R.layout.item_feeds_footer);



        recyclerView.setAdapter(footerAdapter);
    }

    /**
     * Must be called by the LoadListener implementer after both refresh and load-more; until then
     * the spinner stays visible and loadMore is not called again.
     */
    public void onLoadComplete() {
        setRefreshing(false);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Clearing this re-arms the bottom-of-list trigger for the next scroll that reaches the
        // end.
        loadingMore = false;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }




    /**
     * The adapter whose item list callers update after onRefresh or loadMore.
     */
    public LoadMoreAdapter<IBasicCPUData> getFooterAdapter() {
        return footerAdapter;
    }

    /**
     * Exposed so callers can scroll or observe the list directly.
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }





    /**
     * Call before items are shown or tapped, otherwise exposures and clicks are recorded under a
     * null scene.
     */
    public void setFeedsScene(String feedsScene) {
        this.feedsScene = feedsScene;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Replaces any earlier listener; passing null disables both load requests.
     */
    public void setLoadAndRefreshListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * Used for both code and XML creation; initViews runs after the superclass is set up so
     * getContext is available.
     */
    public BaiDuNewsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }




    /**
     * Reuses the BDNativeView already in a recycled container, or replaces whatever else is there,
     * then binds the item and counts one exposure.
     */
    private void bindNativeAd(AQuery viewHelper, FrameLayout container, IBasicCPUData item) {
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // A recycled row may hold either a BDNativeView from a content item or an ad view left by
        // loadAd.
        if (container.getChildCount() > 0) {
            View child = container.getChildAt(0);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            BDNativeView bdNativeView;
            // Only the first child is checked; reuse avoids inflating a new view on every scroll.
            if (child instanceof BDNativeView) {
                bdNativeView = (BDNativeView) child;
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            } else {
                // Clears an ad view left by a previous ad slot before the new content view goes
                // in.
                container.removeAllViews();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                bdNativeView = new BDNativeView(getContext());
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                container.addView(bdNativeView);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }

            bdNativeView.bind(item, viewHelper);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }

        } else {
            // Empty container, as on a row's first bind: bind first, then attach.
            BDNativeView bdNativeView = new BDNativeView(getContext());
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            bdNativeView.bind(item, viewHelper);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            container.addView(bdNativeView);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }

        // Reported on every bind, so a row scrolled back into view counts again.
        item.onImpression(container);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Disliked items are counted apart from normal exposures under the same scene.
        if (NewsStatus.isDisliked(item)) {
            NewsStatus.recordDislikeExposure(feedsScene);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        } else {

            NewsStatus.recordExposure(feedsScene);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }



    /**
     * Shows the ad view cached on the item if one exists; otherwise requests an ad sized to the
     * row and caches its view when ready.
     */
    private void loadAd(FrameLayout container, CpuNativeAd item) {
        // A cached view means a request already finished for this item, so no new request is made
        // on rebind.
        if (item.view != null) {

            container.removeAllViews();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // An Android view can have only one parent, and the cached view may still sit in the
            // row that first showed it; adding it without removing it would throw.
            if (item.view.getParent() != null) {
                ViewGroup parent = (ViewGroup) item.view.getParent();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }

                parent.removeView(item.view);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }

            }
            container.addView(item.view);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // Skips the request so one item never loads a second ad.
            return;
        }

        // 构造广告请求参数
        AdScene scene = item.getScene();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Width is the screen width less 24dp, converted to dp through ScreenUtils; height 0 is
        // passed as the second size value.
        AdConfig2 config = new AdConfig2.Builder()
                .setSubtitle(scene.getAdSceneId())
                .setAppId(scene.getAdSceneDesc())
                .setSize(ScreenUtils.px2dp(ScreenUtils.screenWidth - ScreenUtils.dp2px(24.0F)), 0)
                .setCornerRadius(7)
                .build();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }


        // Each call to this method with no cached view starts a separate request with its own
        // callback bound to this container and item.
        AdManager2.getInstance().loadAd(getContext(), config, new AdCallback4(AdScene.NATIVE_EXTERNAL) {

            @Override
            public void onAdLoaded(NativeAdWrapper adWrapper, AdInfo2 adInfo, boolean isPreload) {
                // The view's context is cast to Activity, so this view must be created with an
                // Activity context.
                adWrapper.show((Activity) BaiDuNewsView.this.getContext());
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }

            @Override
            public void onViewReady(View adView) {
                super.onViewReady(adView);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }

                // Stored before the tag check so the view is kept even when this row now shows
                // another item, and the next bind of this item reuses it.
                item.view = adView;
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // A row recycled for another item while the ad loaded keeps that item; the ad waits
                // on this item for its next bind.
                if (container.getTag() != item) {
                    return;
                }
                // Removes any placeholder or stale view so the ad is the only child.
                container.removeAllViews();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // The layout animation animates the ad view as it is added to the container.
                container.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(BaiDuNewsView.this.getContext(), R.anim.anim_native_ad_layout_animation));
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                container.addView(adView);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }

            // Failures are ignored, so the row stays empty and item.view stays null; the next bind
            // of this item requests again.
            @Override
            public void onError(AdErrorInfo errorInfo) {

            }

            @Override
            public void onAdShown(View adView) {

            }

            @Override
            public void onClosed() {

            }

        });
    }


}
