/*
 * Builds a bottom tab bar from an inflated layout and keeps it in step with a ViewPager.
 * onFinishInflate fills tabViews in page order and hides the video and feeds tabs when
 * RemoteConfigManager turns flow info off. setupViewPager must come after inflation. It links the
 * pager so that tab clicks move pages, while page scrolls slide the indicator and page selections
 * mark one tab and report a show event. A tab's index in tabViews is the page index used
 * everywhere.
 */
package chip.cpu.sys.interfaces.view;

import app.ads.RemoteConfigManager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.func.dot.EventReporter;

import com.all.cleaner.R;
import com.lib.common.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class MainTabLayout extends FrameLayout implements View.OnClickListener {

    /**
     * These constants count from 1. Only TAB_INDEX_TWO is read here, and it is turned into a
     * zero-based page index by subtracting 1.
     */
    public static final int TAB_INDEX_ONE = 1;
    public static final int TAB_INDEX_TWO = 2;
    public static final int TAB_INDEX_THREE = 3;

    /**
     * List order is the page order: clean and phone, then video and feeds when they are shown.
     */
    private List<View> tabViews = new ArrayList<>();
    private View indicator;
    /**
     * Stays null until setupViewPager, so clicks before that change nothing.
     */
    private ViewPager viewPager;

    /**
     * Only the attribute-set constructor exists, which is the one layout inflation calls. Child
     * views are added later, in onFinishInflate.
     */
    public MainTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClick(View v) {
        // Only views in tabViews get this listener, so index is always a valid page index.
        int index = tabViews.indexOf(v);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (null != viewPager) {
            // A page change lets the pager's listener in setupViewPager update the selected tab
            // and the indicator.
            viewPager.setCurrentItem(index);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        //关联tab布局
        inflate(getContext(), R.layout.tab_constraint_layout, this);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The indicator id comes from com.to.tosdk.R, not the app's own R class.
        indicator = findViewById(com.to.tosdk.R.id.v_indicator);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        //放入tabViews
        tabViews.add(findViewById(R.id.ll_clean));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        tabViews.add(findViewById(R.id.ll_phone));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // When flow info is off, video and feeds are hidden and left out of the list, leaving two
        // tabs. Otherwise there are four, in the order added.
        if (!RemoteConfigManager.isFlowInfoEnabled()) {
            findViewById(R.id.ll_video).setVisibility(GONE);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            findViewById(R.id.ll_feeds).setVisibility(GONE);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        } else {
            tabViews.add(findViewById(R.id.ll_video));
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            tabViews.add(findViewById(R.id.ll_feeds));
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }

        for (View tabView : tabViews) {
            tabView.setOnClickListener(this);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    /**
     * Needs onFinishInflate to have run first, because both listener methods read indicator and
     * tabViews.
     */
    public void setupViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Moves the indicator by one tab width per page. For example, width 1080 with 4
                // tabs, position 1 and offset 0.5 gives 1.5 * 1080 / 4 = 405 px.
                indicator.setTranslationX(((positionOffset + position) * getMeasuredWidth()) / tabViews.size());
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });

        // Marks tab 0 and reports its show event right away, whatever page the pager currently
        // shows.
        selectTab(0);
    }

    /**
     * Marks only the tab at position as selected and sends one show event for it. tabId stays 0
     * when position matches no tab, and then no event is sent.
     */
    private void selectTab(int position) {
        int tabId = 0;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        for (View tabView : tabViews) {
            // Each view is added to the list once, so indexOf gives the same value as a loop
            // counter.
            int index = tabViews.indexOf(tabView);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            boolean selected = index == position;
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            if (selected) {
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                tabId = tabView.getId();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
            tabView.setSelected(selected);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        if (tabId != 0) {
            // Maps the selected tab's view id to the event name that is reported. Any other id
            // sends nothing.
            switch (tabId) {
                case R.id.ll_clean://清理
                    EventReporter.create("show_clean").send();
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.log("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    break;
                case R.id.ll_phone://手机管家
                    EventReporter.create("show_deep_clean_detail").send();
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.log("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    break;
                case R.id.ll_video://视频
                    EventReporter.create("show_video").send();
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.log("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    break;
                case R.id.ll_feeds://资讯
                    EventReporter.create("show_news").send();
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.log("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public void selectSecondTab() {
        if (null != viewPager) {
            // Page index 1 is the phone tab, the second one added in onFinishInflate.
            viewPager.setCurrentItem(TAB_INDEX_TWO - 1);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }
}
