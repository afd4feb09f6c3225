/*
 * Shows one chat category and sub type as a cleaning detail page: an empty layout when
 * CleanViewModel holds no items for the pair, otherwise tabs over a ViewPager2 and a footer with
 * the selected count, a delete button and a select-all toggle. newInstance stores both ints in the
 * arguments, and initView reads them, fetches two activity-scoped view models and builds the page.
 * Every post to detailViewModel.loadingState makes the observer recount the selection and redraw
 * the footer, so select-all and setupContent both post to it. A confirmed delete adds
 * ChatCleanFragment to the activity and reports an event.
 */
package chip.cpu.sys.interfaces.fragment.chat;

import app.ads.CleanViewModel;
import app.ads.CleanerDetailViewModel;
import app.ads.FuncGuide;
import app.ads.Result;
import app.ads.SplashSource;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.adapter.CleanChatPagerAdapter;
import chip.cpu.sys.func.dot.EventReporter;
import chip.cpu.sys.interfaces.dialog.CommonDialogFragment;

import com.all.cleaner.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lib.common.base.BaseButterKnifeFragment;
import com.lib.common.utils.ClickThrottle;
import com.lib.common.utils.FileUtils;
import com.lib.common.utils.LogUtils;

public class CleanChatDetailItemFragment extends BaseButterKnifeFragment {

    /**
     * Bundle keys shared by newInstance and initView. Both must match, or the values read back
     * fall to the default of 0.
     */
    private static final String KEY_CATEGORY_TYPE = "CATEGORY_TYPE";
    private static final String KEY_SUB_TYPE = "SUB_TYPE";

    /**
     * These fields are filled by CleanChatDetailItemFragment_ViewBinding and set to null again by
     * its unbind, so they may only be touched while the view exists.
     */
    @BindView(R.id.lay_content)
    ViewGroup mContentLay;
    @BindView(R.id.lay_empty)
    ViewGroup mEmptyLay;
    @BindView(R.id.tv_clean_tips)
    TextView mCleanTips;
    @BindView(R.id.tab_head)
    TabLayout mHeadTab;
    @BindView(R.id.vp2_content)
    ViewPager2 mContentVp2;
    @BindView(R.id.tv_selected_count)
    TextView mSelectedCountTv;
    @BindView(R.id.tv_delete)
    TextView mDeleteTv;
    @BindView(R.id.iv_check_all)
    ImageView mCheckIv;
    @BindView(R.id.tv_check_all)
    TextView mCheckTv;

    /**
     * Set once in initView from the arguments. Every view model call, the pager adapter and the
     * delete target are keyed by this pair.
     */
    private int categoryType;
    private int subType;

    /**
     * Formatted size of the current selection, or null when nothing is selected. onDeleteClicked
     * opens no dialog while it is empty, and the dialog's confirm label reuses it.
     */
    private String selectedSizeText;
    /**
     * Mirrors the select-all icon. A click on lay_check_all toggles to its inverse, so it must
     * track the icon to flip the right way.
     */
    private boolean allChecked;

    /**
     * Both come from the activity's ViewModelProvider, so any fragment that asks the same activity
     * for these classes gets these instances and sees the same selection.
     */
    private CleanViewModel cleanViewModel;
    private CleanerDetailViewModel detailViewModel;

    private CleanChatPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_clean_detail;
    }

    @Override
    protected void initView(View mRootView) {
        super.initView(mRootView);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // 获取参数
        categoryType = getArguments().getInt(KEY_CATEGORY_TYPE, 0);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        subType = getArguments().getInt(KEY_SUB_TYPE, 0);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // 获取ViewModel实例
        cleanViewModel = ViewModelProviders.of(requireActivity()).get(CleanViewModel.class);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        detailViewModel = ViewModelProviders.of(requireActivity()).get(CleanerDetailViewModel.class);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // 更新内容
        refreshContent();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Packs the two ints into the argument bundle rather than fields. Arguments are restored when
     * the system recreates the fragment, so initView can always read them back.
     */
    public static CleanChatDetailItemFragment newInstance(int categoryType, int subType) {
        CleanChatDetailItemFragment fragment = new CleanChatDetailItemFragment();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        Bundle bundle = new Bundle();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        bundle.putInt(KEY_CATEGORY_TYPE, categoryType);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        bundle.putInt(KEY_SUB_TYPE, subType);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        fragment.setArguments(bundle);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        return fragment;
    }

    @OnClick({R.id.tv_delete, R.id.lay_check_all})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_delete:
                onDeleteClicked();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                break;
            case R.id.lay_check_all:
                toggleAll(!allChecked);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                break;
        }
    }

    /**
     * Chooses once, at view creation, between the empty layout and the content. The selection
     * observer and the pager are set up only in the non-empty branch, so an empty page never
     * reacts to loadingState.
     */
    private void refreshContent() {
        boolean isEmpty = cleanViewModel.isEmpty(categoryType, subType);
        if (isEmpty) { // 大类、子类 无数据
            mEmptyLay.setVisibility(View.VISIBLE);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            mContentLay.setVisibility(View.GONE);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        } else { // 大类、子类 有数据
            mEmptyLay.setVisibility(View.GONE);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            mContentLay.setVisibility(View.VISIBLE);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }

            // 更新选择状态
            observeSelection();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }

            // 更新内容
            setupContent();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    /**
     * The posted Boolean is ignored: any value triggers loadSelectedInfo for this category and sub
     * type, and its callback gets the count, total size and whether all sub items are selected.
     * With the fragment as owner, updates arrive only while it is started and stop when it is
     * destroyed.
     */
    private void observeSelection() {
        detailViewModel.loadingState.observe(this, it -> {
            cleanViewModel.loadSelectedInfo(categoryType, subType, (selectedCount, selectedSize, isAllSubSelected) -> {
                // Example: 3 selected items give an enabled, fully opaque button whose label holds
                // the formatted size. A count of 0 clears selectedSizeText and dims the disabled
                // button to 0.4 alpha.
                if (selectedCount > 0) { //选中的数量大于 0
                    selectedSizeText = FileUtils.formatFileSize(selectedSize);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    mDeleteTv.setText(getString(R.string.cleaner_delete_size, selectedSizeText));
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    mDeleteTv.setEnabled(true);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    mDeleteTv.setAlpha(1.0f);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                } else {
                    selectedSizeText = null;
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    mDeleteTv.setText(R.string.cleaner_delete);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    mDeleteTv.setEnabled(false);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    mDeleteTv.setAlpha(0.4f);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
                // The count label and select-all icon refresh in both branches. Calling setChecked
                // here also overwrites allChecked, so the icon follows the model and not the last
                // click.
                mSelectedCountTv.setText(getString(R.string.cleaner_selected_count, selectedCount));
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                setChecked(isAllSubSelected);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            });
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        });
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    private void setupContent() {
        // Posting false starts the observer's first recount. postValue hands the value to the main
        // thread later, after this method has returned.
        detailViewModel.loadingState.postValue(false);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // 更新清理建议提示
        mCleanTips.setText(cleanViewModel.getCleanTips(categoryType, subType));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // 适配内容ViewPager
        pagerAdapter = new CleanChatPagerAdapter(requireActivity(), categoryType, subType);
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

        // 关联TabLayout和ViewPager
        new TabLayoutMediator(mHeadTab, mContentVp2, (tab, position) -> {
            tab.setText(detailViewModel.getSortOptionName(position));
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
    }

    private void onDeleteClicked() {
        // The throttle drops a click that comes too soon after the previous one. An empty
        // selectedSizeText means nothing is selected, so no dialog is shown.
        if (!ClickThrottle.getInstance().isIntervalElapsed()) return;
        if (TextUtils.isEmpty(selectedSizeText)) return;

        CommonDialogFragment.Builder builder = new CommonDialogFragment.Builder()
                .setTitle(getString(R.string.cleaner_delete_confirm_title))
                .setMessage(getString(R.string.cleaner_delete_confirm_tips))
                .setPositiveText(getString(R.string.cleaner_delete_size, selectedSizeText));
        // On confirm the throttle is checked again, then ChatCleanFragment for this sub type is
        // added over the activity's fragment_clean container. commitAllowingStateLoss lets the
        // transaction run even after the activity state was saved, in which case it is not
        // restored. The category event is sent after the transaction.
        CommonDialogFragment.showFragment(getChildFragmentManager(), builder, new CommonDialogFragment.DialogListener() {
            @Override
            public void onPositive() {
                super.onPositive();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                if (!ClickThrottle.getInstance().isIntervalElapsed()) return;
                requireActivity().getSupportFragmentManager().beginTransaction()
                        .add(R.id.fragment_clean, ChatCleanFragment.newInstance(subType))
                        .commitAllowingStateLoss();

                trackCategoryClick();
            }
        });
        // Runs as soon as the dialog is shown, not on confirm. It runs only when the activity was
        // started from the splash source and the chat type is 1.
        if (SplashSource.isLaunchSource(getActivity().getIntent()) && cleanViewModel.getChatType() == 1) {
            FuncGuide.clickDetail("key_main_entry_we_chat");
        }
    }

    /**
     * Chat types 1 and 2 each map to one event name. Any other chat type sends nothing. The
     * category is reported as its decimal string.
     */
    private void trackCategoryClick() {
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        String event = null;
        switch (cleanViewModel.getChatType()) {
            case 1:
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                event = "click_wechat_category_clean";
                break;
            case 2:
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                event = "click_qq_category_clean";
                break;
        }
        if (event != null) {
            // Example: chat type 2 with category 5 sends click_qq_category_clean with category
            // "5".
            EventReporter.create(event).put("category", String.valueOf(categoryType)).send();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    /**
     * The icon is updated first for immediate feedback. Next the selection is applied in the
     * shared model, and pages of this sub type are told through resultState. The loadingState
     * post then recounts the selection and resets the icon from the model.
     */
    private void toggleAll(boolean isChecked) {
        setChecked(isChecked);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        cleanViewModel.selectAll(categoryType, subType, isChecked);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        detailViewModel.resultState.postValue(new Result<>(subType, isChecked));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The value is posted only to wake the observer, which ignores it and recounts from the
        // model.
        detailViewModel.loadingState.postValue(isChecked);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    private void setChecked(boolean isChecked) {
        // Only allChecked and the icon change; mCheckTv is left as it is. toggleAll calls this for
        // instant feedback, and the selection observer calls it to follow the model.
        allChecked = isChecked;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        mCheckIv.setImageResource(isChecked ? R.drawable.ic_fast_items_select : R.drawable.ic_fast_items_unselect);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }
}
