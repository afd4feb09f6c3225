/*
 * Shows the similar-picture groups held by the activity-scoped SimilarPicViewModel as a
 * four-column grouped grid, with a select-all toggle, a selected-count label and a delete button.
 * initView wires the header back button and two observers. The similarGroups observer switches
 * between the empty layout and the list. Any post to hasSimilarPics makes its observer recount
 * through countSelected, which refreshes the delete label, the count and the select-all icon.
 * Select-all writes to the view model and then posts to hasSimilarPics to cause that recount, and
 * the delete button opens a confirmation whose positive button posts to messageEvent.
 */
package chip.cpu.sys.interfaces.activity.similar_pic;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.interfaces.view.CommHeaderView;

import com.all.cleaner.R;
import com.donkingliang.groupedadapter.layoutmanger.GroupedGridLayoutManager;
import com.lib.common.base.BaseButterKnifeFragment;
import com.lib.common.utils.ActivityUtils;
import com.lib.common.utils.ClickThrottle;
import com.lib.common.utils.FileUtils;
import com.lib.common.utils.LogUtils;

import java.util.List;

public class SimilarImgDetailFragment extends BaseButterKnifeFragment {
    @BindView(R.id.tool_bar)
    CommHeaderView mCommHeaderView;
    @BindView(R.id.lay_check_all)
    ViewGroup mCheckAllLay;
    @BindView(R.id.lay_content)
    ViewGroup mContentLay;
    @BindView(R.id.lay_empty)
    ViewGroup mEmptyLay;
    @BindView(R.id.tv_selected_count)
    TextView mSelectedCountTv;
    @BindView(R.id.tv_delete)
    TextView mDeleteTv;
    @BindView(R.id.iv_check_all)
    ImageView mCheckIv;
    @BindView(R.id.rcv_detail)
    RecyclerView mRecyclerView;
    /**
     * Replaced by a new instance each time similarGroups delivers a non-empty list.
     */
    private SimilarPicGroupAdapter adapter;
    /**
     * Formatted size of the current selection; it is null when nothing is selected, which also
     * keeps showDeleteConfirm from opening the dialog.
     */
    private String sizeText;
    private SimilarPicViewModel viewModel;
    /**
     * Mirrors the select-all icon and is written only through updateCheckAll; onClick reads it to
     * decide which way to toggle.
     */
    private boolean allChecked;

    /**
     * Returns early when the shared ClickThrottle reports the interval has not elapsed, and skips
     * the dialog entirely when sizeText is null or empty, that is, when nothing is selected.
     */
    private void showDeleteConfirm() {
        if (!ClickThrottle.getInstance().isIntervalElapsed()) {
            return;
        }
        if (!TextUtils.isEmpty(sizeText)) {
            AlertDialogFragment.AlertBuilder builder = new AlertDialogFragment.AlertBuilder()
                    .setTitle(getString(R.string.cleaner_delete_confirm_title))
                    .setMessage(getString(R.string.cleaner_delete_confirm_tips))
                    .setPositiveText(getString(R.string.cleaner_delete_size, sizeText));
            AlertDialogFragment.showFragment(getChildFragmentManager(), builder, new AlertDialogFragment.DialogListener() {
                @Override
                public void onPositive() {
                    super.onPositive();
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    // The throttle is consulted again for the positive button, returning early
                    // when it reports the interval has not elapsed.
                    if (!ClickThrottle.getInstance().isIntervalElapsed()) {
                        return;
                    }
                    // The event carries no data, only the request to proceed; postValue hands it
                    // to the main thread, so observers see it after this callback returns.
                    viewModel.messageEvent.postValue(null);
                }
            });
        }
    }

    @OnClick({R.id.lay_check_all, R.id.tv_delete})
    public void onClick(View v) {
        // Both cases arrive through the debounced listeners attached by the view binding, which
        // pass the tapped view.
        switch (v.getId()) {
            case R.id.lay_check_all:
                // Toggles from the stored flag: a tap while all are selected clears every
                // selection, otherwise everything is selected.
                setAllChecked(!allChecked);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                break;
            case R.id.tv_delete:
                showDeleteConfirm();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                break;
        }
    }

    /**
     * 更新全选ImageView的状态
     *
     * @param isAll 是否全选
     */
    private void updateCheckAll(boolean isAll) {
        // Changes only the flag and the icon, never the view model, so the countSelected callback
        // can call it without starting another recount.
        allChecked = isAll;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        mCheckIv.setImageResource(isAll ? R.drawable.ic_fast_items_select : R.drawable.ic_fast_items_unselect);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        ActivityUtils.setupHeaderView(requireActivity(), mCommHeaderView);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        mCommHeaderView.setOnIconClickListener(new CommHeaderView.IconClickListener() {
            @Override
            public void onLeftClick(View view) {
                // The header's left icon closes the whole host activity, not just this fragment.
                requireActivity().finish();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
        // Scoped to the activity, so this fragment shares groups and selection state with any
        // other fragment of the same activity that requests SimilarPicViewModel.
        viewModel = new ViewModelProvider(requireActivity()).get(SimilarPicViewModel.class);
        viewModel.similarGroups.observe(this, new Observer<List<SimilarPicGroup>>() {
            @Override
            public void onChanged(List<SimilarPicGroup> similarPicGroups) {
                // A null or empty list shows only the empty layout; the adapter and the current
                // selection are left as they were.
                if (similarPicGroups == null || similarPicGroups.isEmpty()) {
                    mContentLay.setVisibility(View.GONE);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    mEmptyLay.setVisibility(View.VISIBLE);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                } else {
                    mContentLay.setVisibility(View.VISIBLE);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    mEmptyLay.setVisibility(View.GONE);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    // Runs on every non-empty update, so a selection made by hand is replaced by
                    // select-all whenever the groups change.
                    showList(similarPicGroups);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
            }
        });
        viewModel.hasSimilarPics.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean hasPics) {
                // The Boolean is ignored, so any post to hasSimilarPics only triggers this
                // recount. For example, with 5 files selected the button is enabled at full
                // opacity and labelled with their formatted total. With 0 selected it shows the
                // plain delete text, is disabled and dims to 0.4 alpha.
                viewModel.countSelected((selectedCount, selectedSize, isAllSelected) -> {
                    if (selectedCount > 0) {
                        //有选择项
                        sizeText = FileUtils.formatFileSize(selectedSize);
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.d("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                        mDeleteTv.setText(getString(R.string.cleaner_delete_size, sizeText));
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
                        mDeleteTv.setAlpha(1);
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.d("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                    } else {
                        sizeText = null;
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
                    // The count label and the select-all icon are refreshed in both branches, so
                    // they stay consistent with the delete button.
                    mSelectedCountTv.setText(getString(R.string.cleaner_selected_count, selectedCount));
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    updateCheckAll(isAllSelected);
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
        });
    }

    private void showList(List<SimilarPicGroup> picGroupList) {
        adapter = new SimilarPicGroupAdapter(requireActivity(), picGroupList);
        // Four columns per row; the layout manager receives the adapter it lays out.
        GroupedGridLayoutManager gridLayoutManager = new GroupedGridLayoutManager(getActivity(), 4, adapter);

        mRecyclerView.setLayoutManager(gridLayoutManager);
        //禁用动画效果
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setAdapter(adapter);
        // Every new list starts fully selected, which also posts the values that refresh the
        // delete button and count.
        setAllChecked(true);
    }

    /**
     * 设置是否全选
     *
     * @param allChecked 是否全选
     */
    private void setAllChecked(boolean allChecked) {
        // Order matters: icon first, then the model selection, then the posts. Because postValue
        // delivers later on the main thread, the recount in the hasSimilarPics observer runs after
        // selectAll has already changed the selection.
        updateCheckAll(allChecked);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        viewModel.selectAll(allChecked);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        //触发删除按钮状态的更新
        viewModel.scanComplete.postValue(allChecked);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The posted value is the new select-all state, not whether pictures exist; the observer
        // in initView ignores it and only recounts.
        viewModel.hasSimilarPics.postValue(allChecked);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_similar_pic_detail;
    }

}
