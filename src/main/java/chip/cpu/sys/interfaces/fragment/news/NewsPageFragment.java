/*
 * Shows the news channels as swipeable pages under a tab strip, with one NewsFragment per entry of
 * TABS. newInstance stores whether to pad for the status bar, and initView applies that choice.
 * lazyLoad connects the ViewPager, its adapter and the TabLayout, labels each tab, and keeps the
 * selected tab's text bold through a selection listener. NewsFragment also reads TABS to decide
 * which channel gets an inserted ad, so the first entry matters beyond tab order.
 */
package chip.cpu.sys.interfaces.fragment.news;

import app.ads.CodeLabel;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.func.dot.AppSaPage;
import chip.cpu.sys.func.dot.EventReporter2;

import com.google.android.material.tabs.TabLayout;
import com.jaeger.library.StatusBarUtil;
import com.lib.common.base.BaseButterKnifeFragment;
import com.lib.common.utils.LogUtils;
import com.to.tosdk.R;

public class NewsPageFragment extends BaseButterKnifeFragment {

    /**
     * Read in initView with a default of true, so an argument bundle without this key still gets
     * the status bar handling.
     */
    private static final String ARGS_NEED_STATUS_BAR_KEY = "ARGS_NEED_STATUS_BAR";

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Channel codes paired with tab labels in tab order; an array index is both the pager position
     * and the tab position, and TABS[0] is the default channel in NewsFragment and the only one
     * given a native ad.
     */
    public static final CodeLabel[] TABS = new CodeLabel[]{
            new CodeLabel(1022, "推荐"),
            new CodeLabel(1001, "娱乐"),
            new CodeLabel(1057, "视频"),
            new CodeLabel(1081, "热讯"),
            new CodeLabel(1043, "健康"),
            new CodeLabel(1012, "军事"),
            new CodeLabel(1042, "母婴"),
            new CodeLabel(1035, "生活"),
            new CodeLabel(1040, "游戏"),
            new CodeLabel(1007, "汽车"),
            new CodeLabel(1006, "财经"),
            new CodeLabel(1013, "科技"),
            new CodeLabel(1021, "热点"),
            new CodeLabel(1068, "图集"),
            new CodeLabel(1025, "搞笑"),
    };

    public static NewsPageFragment newInstance(boolean needStatusBar) {
        Bundle args = new Bundle();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        args.putBoolean(ARGS_NEED_STATUS_BAR_KEY, needStatusBar);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        NewsPageFragment fragment = new NewsPageFragment();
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
        return com.all.cleaner.R.layout.fragment_news_pager;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        boolean needStatusBar = getArguments().getBoolean(ARGS_NEED_STATUS_BAR_KEY, true);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (needStatusBar) {
            // mTabLayout is used as the offset view, so the tab strip sits below the translucent
            // status bar instead of under it.
            StatusBarUtil.setTranslucentForImageViewInFragment(requireActivity(), 0, mTabLayout);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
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
        // The limit equals the tab count (15), so every page stays within range and none is
        // destroyed when the user swipes far away.
        mViewPager.setOffscreenPageLimit(TABS.length);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        mViewPager.setAdapter(new NewsPagerAdapter(getChildFragmentManager()));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // setupWithViewPager creates one tab per adapter page, so the loop below can fetch tabs 0
        // through TABS.length - 1 with getTabAt.
        mTabLayout.setupWithViewPager(mViewPager);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        for (int i = 0; i < TABS.length; i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            tab.setText(TABS[i].label);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // Only tab 0 starts bold, matching the pager's starting position; after that, the
            // listener below keeps the styles in step with the selection.
            setTabBold(tab, i == 0 ? Typeface.BOLD : Typeface.NORMAL);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setTabBold(tab, Typeface.BOLD);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabBold(tab, Typeface.NORMAL);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Page exposure is reported once per lazyLoad, after the tabs are set up.
        EventReporter2.reportPageExposure(AppSaPage.FEEDS_TAB);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Relies on TabLayout's internal view tree: child 0 is the strip with one LinearLayout per
     * tab, and child 1 of that tab view is taken as its TextView. Both casts assume this
     * structure.
     */
    private void setTabBold(TabLayout.Tab tab, int textStyle) {
        LinearLayout tabLayout = (LinearLayout) ((ViewGroup) mTabLayout.getChildAt(0)).getChildAt(tab.getPosition());
        TextView textView = (TextView) tabLayout.getChildAt(1);
        textView.setTypeface(null, textStyle);
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed, and the other
     * pages stop at STARTED.
     */
    class NewsPagerAdapter extends FragmentPagerAdapter {

        public NewsPagerAdapter(@NonNull FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return TABS.length;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Scene "main_tab" is never "locker", so feeds in this pager always use the internal
            // native ad scene.
            return NewsFragment.newInstance(TABS[position].code, "main_tab");
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return TABS[position].label;
        }
    }
}
