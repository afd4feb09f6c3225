/*
 * Builds a tabbed detail screen for one chat clean category. newInstance stores cleanType and
 * categoryType as fragment arguments. initView wires the header, reads those arguments and fetches
 * two view models scoped to the host activity. It sets the detail model's filter before
 * setUpContent fills a ViewPager2 from the filtered tab list. Because both view models belong to
 * the activity, other screens of that activity share the same filter and receive the reset event
 * posted from the header's left icon.
 */
package chip.cpu.sys.interfaces.fragment.chat;

import app.ads.ChatTabInfo;
import app.ads.CleanViewModel;
import app.ads.CleanerDetailViewModel;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.adapter.ChatDetailPagerAdapter;
import chip.cpu.sys.interfaces.view.CommHeaderView;

import com.all.cleaner.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lib.common.base.BaseButterKnifeFragment;
import com.lib.common.utils.ActivityUtils;
import com.lib.common.utils.LogUtils;

import java.util.List;

public class CleanChatDetailFragment extends BaseButterKnifeFragment {
    /**
     * Bundle keys shared by newInstance and initView; if only one side changes, the read silently
     * falls back to 0.
     */
    private static final String KEY_CLEAN_TYPE = "CLEAN_TYPE";
    private static final String KEY_CATEGORY_TYPE = "CATEGORY_TYPE";
    @BindView(R.id.tool_bar)
    CommHeaderView mHeaderView;
    @BindView(R.id.tab_head)
    TabLayout mHeadTab;
    @BindView(R.id.vp2_content)
    ViewPager2 mContentVp2;
    /**
     * Activity-scoped model that receives the filter and supplies the tab list.
     */
    private CleanerDetailViewModel detailViewModel;
    /**
     * Activity-scoped model that supplies the header title and carries resetEvent.
     */
    private CleanViewModel chatViewModel;
    private ChatDetailPagerAdapter pagerAdapter;
    private int cleanType;
    private int categoryType;

    /**
     * Must run after both view models are assigned and the filter is set, since it reads the title
     * and the filtered tab list from them.
     */
    private void setUpContent() {
        mHeaderView.setTitle(chatViewModel.getTitle());
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        final List<ChatTabInfo> items = detailViewModel.getMediaTypeItems();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The adapter gets the same list that labels the tabs, so tab position n matches page n.
        pagerAdapter = new ChatDetailPagerAdapter(requireActivity(), categoryType, items);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        mContentVp2.setAdapter(pagerAdapter);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // A tab strip appears only with two or more pages: one tab item gives a plain pager with
        // the strip hidden, while three give three labelled tabs.
        if (items != null && items.size() > 1) {
            mHeadTab.setVisibility(View.VISIBLE);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // The mediator calls this for each position and labels the tab with the matching
            // item's title; attach links tab selection and page scrolling.
            new TabLayoutMediator(mHeadTab, mContentVp2, (tab, position) -> {
                tab.setText(items.get(position).getTitle());
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }).attach();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        } else {
            mHeadTab.setVisibility(View.GONE);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    /**
     * Arguments go through the Bundle rather than fields so Android can restore them when it
     * recreates the fragment.
     */
    public static CleanChatDetailFragment newInstance(int cleanType, int categoryType) {
        final CleanChatDetailFragment fragment = new CleanChatDetailFragment();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        final Bundle args = new Bundle();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        args.putInt(KEY_CLEAN_TYPE, cleanType);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        args.putInt(KEY_CATEGORY_TYPE, categoryType);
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
        return R.layout.fragment_chat_clean_detail;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        ActivityUtils.initHeaderView(requireActivity(), mHeaderView);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The left icon posts null to resetEvent; the value carries nothing, and the post itself
        // is the signal to observers.
        mHeaderView.setOnIconClickListener(new CommHeaderView.IconClickListener() {
            @Override
            public void onLeftClick(View view) {
                chatViewModel.resetEvent.postValue(null);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
        // Expects the fragment to be created through newInstance, which supplies this Bundle; a
        // missing key yields 0.
        Bundle bundle = getArguments();
        this.cleanType = bundle.getInt(KEY_CLEAN_TYPE, 0);
        this.categoryType = bundle.getInt(KEY_CATEGORY_TYPE, 0);

        // ViewModelProviders.of(requireActivity()) returns the instances owned by the activity, so
        // these are shared with its other fragments instead of being created per fragment.
        chatViewModel = ViewModelProviders.of(requireActivity()).get(CleanViewModel.class);
        detailViewModel = ViewModelProviders.of(requireActivity()).get(CleanerDetailViewModel.class);
        // The filter is set before setUpContent so that getMediaTypeItems is read for this
        // cleanType and categoryType.
        detailViewModel.setFilter(cleanType, categoryType);
        setUpContent();
    }
}
