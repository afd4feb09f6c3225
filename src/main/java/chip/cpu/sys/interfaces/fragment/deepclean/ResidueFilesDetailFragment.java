/*
 * Lists residue folders from the activity-scoped MediaCleanViewModel, tracks the selection and
 * starts the delete flow. initView sets up the header and back icon, gets MediaCleanViewModel and
 * DeepCleanViewModel, registers an observer on DeepCleanViewModel.loading, and then calls
 * loadResidueFiles. loadResidueFiles shows the list or the empty layout and posts loading=false,
 * and posting loading is also how setAllChecked asks for a refresh. The loading observer does not
 * look at the value it receives: it recomputes the folder selection, writes selectedSize and
 * updates the delete button, count text and check-all icon. confirmDelete relies on selectedSize
 * and, once the user confirms, replaces this screen with DeepCleanResultFragment for type 2.
 */
package chip.cpu.sys.interfaces.fragment.deepclean;

import app.ads.AppItem;
import app.ads.DeepCleanViewModel;
import app.ads.MediaCleanViewModel;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.adapter.DeepCleanResidueAdapter;
import chip.cpu.sys.func.dot.EventReporter;
import chip.cpu.sys.interfaces.dialog.CommonDialogFragment;
import chip.cpu.sys.interfaces.fragment.main.MainDetailNavigator;
import chip.cpu.sys.interfaces.view.CommHeaderView;

import com.all.cleaner.R;
import com.lib.common.base.BaseButterKnifeFragment;
import com.lib.common.utils.ActivityUtils;
import com.lib.common.utils.ClickThrottle;
import com.lib.common.utils.FileUtils;
import com.lib.common.utils.LogUtils;

import java.util.List;

public class ResidueFilesDetailFragment extends BaseButterKnifeFragment {
    @BindView(R.id.tool_bar)
    CommHeaderView mHeaderView;
    @BindView(R.id.lay_content)
    ViewGroup mContentLay;
    @BindView(R.id.rcv_detail)
    RecyclerView mDetailRcv;
    @BindView(R.id.lay_empty)
    ViewGroup mEmptyLay;
    @BindView(R.id.tv_selected_count)
    TextView mSelectedCountTv;
    @BindView(R.id.tv_delete)
    TextView mDeleteTv;
    @BindView(R.id.iv_check_all)
    ImageView mCheckIv;
    /**
     * Holds the folder list and their selection state; shared with other fragments of the same
     * activity.
     */
    private MediaCleanViewModel viewModel;
    /**
     * Carries the loading and checkAll LiveData used to request selection refreshes.
     */
    private DeepCleanViewModel resultViewModel;
    private RecyclerView.Adapter adapter;
    /**
     * Mirrors the check-all icon; onClick flips this value, so it must stay in step with the icon.
     */
    private boolean allChecked;

    /**
     * Formatted size of the current selection, or null when nothing is selected; an empty value
     * makes confirmDelete do nothing.
     */
    private String selectedSize;

    /**
     * Reads folders once through getValue rather than observing it, so the list only reflects the
     * value present when initView runs.
     */
    private void loadResidueFiles() {
        List<AppItem> folders = viewModel.folders.getValue();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Both a null value and an empty list lead to the empty layout.
        if (folders != null && !folders.isEmpty()) {
            setContentVisible(true);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            showResidueList(folders);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        } else {
            setContentVisible(false);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        // Posted in both branches; the loading observer then computes the initial count, size and
        // button state.
        resultViewModel.loading.postValue(false);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    //region public method
    public static ResidueFilesDetailFragment newInstance() {
        ResidueFilesDetailFragment fragment = new ResidueFilesDetailFragment();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        return fragment;
    }
    //endregion

    //region private method
    private void confirmDelete() {
        if (!ClickThrottle.getInstance().isIntervalElapsed()) {
            return;
        }
        if (TextUtils.isEmpty(selectedSize)) {
            return;
        }
        // The positive button repeats the selected size, so the user sees how much will be removed
        // before confirming.
        CommonDialogFragment.Builder builder = new CommonDialogFragment.Builder()
                .setTitle(getString(R.string.cleaner_delete_confirm_title))
                .setMessage(getString(R.string.cleaner_delete_confirm_tips))
                .setPositiveText(getString(R.string.cleaner_delete_size, selectedSize));
        CommonDialogFragment.showFragment(getChildFragmentManager(), builder, new CommonDialogFragment.DialogListener() {
            @Override
            public void onPositive() {
                super.onPositive();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // The confirm press is also gated by the shared throttle, so a confirm that comes
                // too soon after the delete tap is ignored.
                if (!ClickThrottle.getInstance().isIntervalElapsed()) {
                    return;
                }
                // Type 2 is the value DeepCleanResultFragment hands to deleteByType.
                MainDetailNavigator.getInstance().showDetailFragment(DeepCleanResultFragment.newInstance(2), false);

            }
        });
        // Sent when the dialog opens, whether or not the user later confirms.
        EventReporter.create("click_clean_trash_file").send();
    }

    /**
     * Shows exactly one of the content and empty layouts.
     */
    private void setContentVisible(boolean visible) {
        mContentLay.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        mEmptyLay.setVisibility(visible ? View.GONE : View.VISIBLE);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

    }

    private void setupHeader() {
        mHeaderView.setTitle(getString(R.string.dc_residue_detail_title));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

    }
    //endregion

    @OnClick({R.id.lay_check_all, R.id.tv_delete})
    public void onClick(View view) {
        // Both ids are wired to this method by ResidueFilesDetailFragment_ViewBinding.
        int viewId = view.getId();
        switch (viewId) {
            case R.id.lay_check_all:
                // Toggles from the last icon state; for example, when allChecked is false a tap
                // selects every folder.
                setAllChecked(!allChecked);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                break;
            case R.id.tv_delete:
                confirmDelete();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Keeps the field and the icon together; both setAllChecked and the selection callback go
     * through here.
     */
    private void updateCheckIcon(boolean checkAll) {
        allChecked = checkAll;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        mCheckIv.setImageResource(checkAll ? R.drawable.ic_fast_items_select : R.drawable.ic_fast_items_unselect);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Pads the header so it clears the status bar.
        ActivityUtils.applyStatusBarPadding(getContext(), mHeaderView);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        setupHeader();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The back icon removes only this fragment; commitAllowingStateLoss lets the commit run
        // even after the state has been saved.
        mHeaderView.setOnIconClickListener(new CommHeaderView.IconClickListener() {
            @Override
            public void onLeftClick(View view) {
                getParentFragmentManager().beginTransaction().remove(ResidueFilesDetailFragment.this).commitAllowingStateLoss();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }

            }
        });
        // Both view models are scoped to the activity, so selection state outlives this fragment.
        viewModel = new ViewModelProvider(requireActivity()).get(MediaCleanViewModel.class);
        resultViewModel = new ViewModelProvider(requireActivity()).get(DeepCleanViewModel.class);
        // Any posted value, true or false, triggers the same recomputation.
        resultViewModel.loading.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loading) {
                // The callback gives count, size and allChecked, and the lambda's allChecked hides
                // the field of the same name. With count 3 the button shows the formatted size and
                // is enabled at full opacity; with count 0 selectedSize becomes null and the
                // button is disabled at 0.4 alpha.
                viewModel.computeFolderSelection((count, size, allChecked) -> {
                    if (count > 0) {
                        selectedSize = FileUtils.formatFileSize(size);
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.d("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                        mDeleteTv.setText(getString(R.string.cleaner_delete_size, selectedSize));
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
                        selectedSize = null;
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
                    // The count text is updated in both branches, including "0" when the selection
                    // is empty.
                    mSelectedCountTv.setText(getString(R.string.dc_residue_selected_count, count));
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    // Syncs the icon and field with the view model, so a tap on check-all
                    // afterwards toggles from the true selection state.
                    updateCheckIcon(allChecked);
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
        // Called after the observer is registered, so the loading=false it posts reaches this
        // fragment.
        loadResidueFiles();
    }

    /**
     * Every item is marked disabled before the adapter gets the list, and a new adapter replaces
     * any earlier one.
     */
    private void showResidueList(List<AppItem> folders) {
        for (AppItem item : folders) {
            item.setEnabled(false);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        mDetailRcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        adapter = new DeepCleanResidueAdapter(requireActivity(), folders);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // With no item animator, rows change without animation.
        mDetailRcv.setItemAnimator(null);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        mDetailRcv.setAdapter(adapter);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Order: the icon and field first, then the view model selection, then checkAll for other
     * observers, and finally loading so the observer recomputes the count and size from the new
     * selection.
     */
    private void setAllChecked(boolean selected) {
        updateCheckIcon(selected);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        viewModel.setAllFolderSelected(selected);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        resultViewModel.checkAll.postValue(selected);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        resultViewModel.loading.postValue(selected);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_residue_detail;
    }

}
