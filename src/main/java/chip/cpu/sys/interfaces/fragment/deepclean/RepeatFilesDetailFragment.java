/*
 * Shows groups of duplicate files, held in a MediaCleanViewModel shared with the hosting activity,
 * and lets the user select or clear them all and confirm deletion, which leads to a result screen.
 * Each non-empty emission of the groups LiveData switches to the content layout and rebuilds the
 * list through setupList, which then selects everything via setSelectAll. setSelectAll redraws the
 * check icon, applies the selection in the media model and posts to the shared DeepCleanViewModel.
 * The selectAllEvent observer then asks the media model for count, size and all-selected state,
 * and refreshes the delete button, the count label and the check icon. deleteSizeText, written by
 * that callback, decides whether the confirmation dialog can open.
 */
package chip.cpu.sys.interfaces.fragment.deepclean;

import app.ads.ChatGroupItem;
import app.ads.DeepCleanViewModel;
import app.ads.MediaCleanViewModel;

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
import chip.cpu.sys.adapter.CleanGroupAdapter;
import chip.cpu.sys.func.dot.EventReporter;
import chip.cpu.sys.interfaces.dialog.CommonDialogFragment;
import chip.cpu.sys.interfaces.fragment.main.MainDetailNavigator;
import chip.cpu.sys.interfaces.view.CommHeaderView;

import com.all.cleaner.R;
import com.donkingliang.groupedadapter.layoutmanger.GroupedGridLayoutManager;
import com.lib.common.base.BaseButterKnifeFragment;
import com.lib.common.utils.ActivityUtils;
import com.lib.common.utils.ClickThrottle;
import com.lib.common.utils.FileUtils;
import com.lib.common.utils.LogUtils;

import java.util.List;

public class RepeatFilesDetailFragment extends BaseButterKnifeFragment {

    @BindView(R.id.tool_bar) CommHeaderView mHeaderView;
    @BindView(R.id.lay_content) ViewGroup mContentLay;
    @BindView(R.id.lay_empty) ViewGroup mEmptyLay;
    @BindView(R.id.tv_selected_count) TextView mSelectedCountTv;
    @BindView(R.id.tv_delete) TextView mDeleteTv;
    @BindView(R.id.iv_check_all) ImageView mCheckIv;
    @BindView(R.id.rcv_detail) RecyclerView mRecyclerView;

    /**
     * Taken from the activity's ViewModelProvider, so this is the same instance other fragments of
     * the activity get, and groups loaded elsewhere show up here.
     */
    private MediaCleanViewModel repeatFilesModel;
    /**
     * Activity-scoped model carrying the select-all flag and the selectAllEvent whose every
     * emission makes this fragment recount the selection.
     */
    private DeepCleanViewModel selectionModel;
    /**
     * Mirrors the icon last drawn by updateCheckAll; the check-all click inverts this value, so it
     * must always match what the user sees.
     */
    private boolean allChecked;
    /**
     * Formatted size of the current selection, or null when nothing is selected; showDeleteConfirm
     * opens its dialog only when this is non-empty.
     */
    private String deleteSizeText;
    /**
     * Replaced with a new adapter each time setupList runs.
     */
    private CleanGroupAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_repeat_file_detail;
    }

    @Override
    protected void initView(View view) {
        // Both observers below use the fragment as lifecycle owner, so they are delivered only
        // while it is active and are removed when it is destroyed.
        super.initView(view);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            String TAG = "fuse";
            LogUtils.debug(TAG, TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        ActivityUtils.setupHeader(this.requireActivity(), this.mHeaderView);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            String TAG = "fuse";
            LogUtils.debug(TAG, TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        this.mHeaderView.setOnIconClickListener(new CommHeaderView.IconClickListener() {
            @Override
            public void onLeftClick(View v) {
                // The back icon removes only this fragment from the parent's manager;
                // commitAllowingStateLoss lets the removal run even after the activity has saved
                // its state, though it may then be lost if the activity is restored.
                RepeatFilesDetailFragment.this.getParentFragmentManager().beginTransaction().remove(RepeatFilesDetailFragment.this).commitAllowingStateLoss();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    String TAG = "fuse";
                    LogUtils.debug(TAG, TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
        this.repeatFilesModel = new ViewModelProvider(this.requireActivity()).get(MediaCleanViewModel.class);
        this.repeatFilesModel.groups.observe(this, new Observer<List<ChatGroupItem>>() {
            @Override
            public void onChanged(List<ChatGroupItem> datas) {
                // A null list and an empty list both show the empty layout; in that branch the
                // adapter is not rebuilt, so the list keeps whatever it last showed behind the
                // hidden content layout.
                if (datas != null && !datas.isEmpty()) {
                    RepeatFilesDetailFragment.this.mContentLay.setVisibility(View.VISIBLE);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        String TAG = "fuse";
                        LogUtils.debug(TAG, TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    RepeatFilesDetailFragment.this.mEmptyLay.setVisibility(View.GONE);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        String TAG = "fuse";
                        LogUtils.debug(TAG, TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    // Every non-empty emission builds a fresh adapter and re-selects all groups,
                    // so any selection the user changed is reset whenever groups emits again.
                    RepeatFilesDetailFragment.this.setupList(datas);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        String TAG = "fuse";
                        LogUtils.debug(TAG, TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                } else {
                    RepeatFilesDetailFragment.this.mContentLay.setVisibility(View.GONE);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        String TAG = "fuse";
                        LogUtils.debug(TAG, TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    RepeatFilesDetailFragment.this.mEmptyLay.setVisibility(View.VISIBLE);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        String TAG = "fuse";
                        LogUtils.debug(TAG, TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }

            }
        });
        this.selectionModel = new ViewModelProvider(this.requireActivity()).get(DeepCleanViewModel.class);
        // The Boolean carried by the event is ignored; any emission only triggers a recount from
        // the media model.
        this.selectionModel.selectAllEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean event) {
                // The callback's selectAll comes from the model, so the check icon and allChecked
                // end up reflecting the model's state rather than the value that was posted.
                RepeatFilesDetailFragment.this.repeatFilesModel.computeGroupStats(new MediaCleanViewModel.GroupSelectionCallback() {
                    @Override
                    public void onResult(int selectedCount, long totalSize, boolean selectAll) {
                        // Example: 3 selected files totalling 5 MB give a label built from
                        // cleaner_delete_size with the formatted size, and an enabled, fully
                        // opaque button; 0 selected clears deleteSizeText, shows the plain label,
                        // disables the button and dims it to alpha 0.4.
                        if (selectedCount > 0) {
                            RepeatFilesDetailFragment.this.deleteSizeText = FileUtils.formatFileSize(totalSize);
                            if (TopApp.sDebug1) {
                                TopApp.disableHiddenWarningShow();
                                String TAG = "fuse";
                                LogUtils.debug(TAG, TopApp.getFuse());
                                System.out.println("this is code for ***");
                            }
                            RepeatFilesDetailFragment.this.mDeleteTv.setText(RepeatFilesDetailFragment.this.getString(R.string.cleaner_delete_size, new Object[]{RepeatFilesDetailFragment.this.deleteSizeText}));
                            if (TopApp.sDebug1) {
                                TopApp.disableHiddenWarningShow();
                                String TAG = "fuse";
                                LogUtils.debug(TAG, TopApp.getFuse());
                                System.out.println("this is code for ***");
                            }
                            RepeatFilesDetailFragment.this.mDeleteTv.setEnabled(true);
                            if (TopApp.sDebug1) {
                                TopApp.disableHiddenWarningShow();
                                String TAG = "fuse";
                                LogUtils.debug(TAG, TopApp.getFuse());
                                System.out.println("this is code for ***");
                            }
                            RepeatFilesDetailFragment.this.mDeleteTv.setAlpha(1.0F);
                            if (TopApp.sDebug1) {
                                TopApp.disableHiddenWarningShow();
                                String TAG = "fuse";
                                LogUtils.debug(TAG, TopApp.getFuse());
                                System.out.println("this is code for ***");
                            }
                        } else {
                            RepeatFilesDetailFragment.this.deleteSizeText = null;
                            if (TopApp.sDebug1) {
                                TopApp.disableHiddenWarningShow();
                                String TAG = "fuse";
                                LogUtils.debug(TAG, TopApp.getFuse());
                                System.out.println("this is code for ***");
                            }
                            RepeatFilesDetailFragment.this.mDeleteTv.setText(R.string.cleaner_delete);
                            if (TopApp.sDebug1) {
                                TopApp.disableHiddenWarningShow();
                                String TAG = "fuse";
                                LogUtils.debug(TAG, TopApp.getFuse());
                                System.out.println("this is code for ***");
                            }
                            RepeatFilesDetailFragment.this.mDeleteTv.setEnabled(false);
                            if (TopApp.sDebug1) {
                                TopApp.disableHiddenWarningShow();
                                String TAG = "fuse";
                                LogUtils.debug(TAG, TopApp.getFuse());
                                System.out.println("this is code for ***");
                            }
                            RepeatFilesDetailFragment.this.mDeleteTv.setAlpha(0.4F);
                            if (TopApp.sDebug1) {
                                TopApp.disableHiddenWarningShow();
                                String TAG = "fuse";
                                LogUtils.debug(TAG, TopApp.getFuse());
                                System.out.println("this is code for ***");
                            }
                        }

                        // The count label is updated in both branches, so it reads 0 when nothing
                        // is selected.
                        RepeatFilesDetailFragment.this.mSelectedCountTv.setText(RepeatFilesDetailFragment.this.getString(R.string.cleaner_selected_count, new Object[]{selectedCount}));
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            String TAG = "fuse";
                            LogUtils.debug(TAG, TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                        // Overwrites allChecked and the icon with the model's answer, keeping the
                        // next check-all toggle consistent with the real selection.
                        RepeatFilesDetailFragment.this.updateCheckAll(selectAll);
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            String TAG = "fuse";
                            LogUtils.debug(TAG, TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                    }
                });
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    String TAG = "fuse";
                    LogUtils.debug(TAG, TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
    }

    /**
     * Builds a new adapter over the given groups, attaches it with a 4-column grouped grid and
     * then selects every group.
     */
    private void setupList(List<ChatGroupItem> groups) {
        this.adapter = new CleanGroupAdapter(this.requireActivity(), groups);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            String TAG = "fuse";
            LogUtils.debug(TAG, TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The grouped grid manager takes the adapter so it can lay out group header and footer
        // rows differently from the 4 child cells per row.
        GroupedGridLayoutManager gridLayoutManager = new GroupedGridLayoutManager(this.getActivity(), 4, this.adapter);
        this.mRecyclerView.setLayoutManager(gridLayoutManager);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            String TAG = "fuse";
            LogUtils.debug(TAG, TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // With no item animator, selection changes redraw items without change animations.
        this.mRecyclerView.setItemAnimator(null);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            String TAG = "fuse";
            LogUtils.debug(TAG, TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        this.mRecyclerView.setAdapter(this.adapter);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            String TAG = "fuse";
            LogUtils.debug(TAG, TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Everything starts selected after each rebuild, which also posts selectAllEvent and so
        // fills in the count and delete button.
        this.setSelectAll(true);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            String TAG = "fuse";
            LogUtils.debug(TAG, TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * The order matters: the icon updates at once, the media model applies the selection, and only
     * then are state and event posted; since postValue delivers on a later main-thread pass, the
     * recount in the event observer runs after selectAllGroups has returned.
     */
    private void setSelectAll(boolean selectAll) {
        this.updateCheckAll(selectAll);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            String TAG = "fuse";
            LogUtils.debug(TAG, TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        this.repeatFilesModel.selectAllGroups(selectAll);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            String TAG = "fuse";
            LogUtils.debug(TAG, TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // selectAllState publishes the flag on the shared model for its other observers, while
        // selectAllEvent is what drives this fragment's recount.
        this.selectionModel.selectAllState.postValue(selectAll);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            String TAG = "fuse";
            LogUtils.debug(TAG, TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        this.selectionModel.selectAllEvent.postValue(selectAll);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            String TAG = "fuse";
            LogUtils.debug(TAG, TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Only stores the flag and picks the matching icon; it does not change the model's selection.
     */
    private void updateCheckAll(boolean allChecked) {
        this.allChecked = allChecked;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            String TAG = "fuse";
            LogUtils.debug(TAG, TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        this.mCheckIv.setImageResource(allChecked ? R.drawable.ic_deepclean_selectall : R.drawable.ic_deepclean_unselectall);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            String TAG = "fuse";
            LogUtils.debug(TAG, TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Both ids are wired by the generated binding class with debounced listeners; for check-all,
     * allChecked true leads to setSelectAll(false), which clears every group.
     */
    @OnClick({R.id.lay_check_all, R.id.tv_delete})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.lay_check_all) {
            this.setSelectAll(!this.allChecked);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                String TAG = "fuse";
                LogUtils.debug(TAG, TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        } else if (id == R.id.tv_delete) {
            this.showDeleteConfirm();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                String TAG = "fuse";
                LogUtils.debug(TAG, TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }

    }

    private void showDeleteConfirm() {
        // Ignore clicks that come too quickly after the previous one
        if (ClickThrottle.getInstance().isIntervalElapsed()) {
            // When nothing is selected deleteSizeText is null, so the click does nothing even if
            // it reaches here.
            if (!TextUtils.isEmpty(this.deleteSizeText)) {
                // The positive button repeats the same size label shown on the delete button.
                CommonDialogFragment.Builder builder = (new CommonDialogFragment.Builder()).setTitle(this.getString(R.string.cleaner_delete_confirm_title)).setMessage(this.getString(R.string.cleaner_delete_confirm_tips)).setPositiveText(this.getString(R.string.cleaner_delete_size, new Object[]{this.deleteSizeText}));
                // Showing the dialog through the child fragment manager ties it to this fragment's
                // lifecycle.
                CommonDialogFragment.showFragment(this.getChildFragmentManager(), builder, new CommonDialogFragment.DialogListener() {
                    @Override
                    public void onPositive() {
                        super.onPositive();

                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            String TAG = "fuse";
                            LogUtils.debug(TAG, TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }

                        // A second throttle check keeps a rapid confirm from opening the result
                        // screen twice.
                        if (ClickThrottle.getInstance().isIntervalElapsed()) {
                            // Confirming only navigates to DeepCleanResultFragment with argument
                            // 3; no deletion call appears here.
                            MainDetailNavigator.getInstance().showDetailFragment(DeepCleanResultFragment.newInstance(3), false);
                        }
                    }
                });
                // The event is sent as soon as the dialog is shown, whether or not the user
                // confirms.
                EventReporter.create("click_clean_repeat_file").send();
            }
        }
    }
}
