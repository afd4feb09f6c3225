/*
 * Shows the files of one media category from a shared MediaCleanViewModel, either as a flat list
 * or as a date-grouped grid, and lets the user select them all and confirm deletion. initView
 * reads the title and category code from the arguments that newInstance built, gets both
 * activity-scoped view models, subscribes to selectAllLiveData and then calls loadFiles. Every
 * value posted to selectAllLiveData, whether from loadFiles or from the select-all toggle,
 * triggers computeTypeStats. Its callback refreshes the selected count, the delete button text and
 * enablement, the cached selectedSize and the select-all icon. Confirming the dialog removes this
 * fragment and asks MainDetailNavigator to show a DeepCleanResultFragment for the same category.
 */
package chip.cpu.sys.interfaces.fragment.deepclean;

import app.ads.ChatGroupItem;
import app.ads.DeepCleanViewModel;
import app.ads.FileItem2;
import app.ads.MediaCleanViewModel;

import android.os.Bundle;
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
import chip.cpu.sys.adapter.CleanDetailAdapter;
import chip.cpu.sys.adapter.ObservedSelectableAdapter;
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

public class FilesDetailFragment extends BaseButterKnifeFragment {

    /**
     * Bundle key for the header title. newInstance writes it and initView reads it back, so both
     * sides must use this same constant.
     */
    private static final String ARG_TITLE_KEY = "args_title";
    /**
     * Bundle key for the category code. It is written and read with putInt and getInt, so a
     * missing entry reads back as 0.
     */
    private static final String ARG_FILE_TYPE_KEY = "args_file_type";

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
     * Category code taken from the arguments in initView before loadFiles runs. It is then passed
     * to computeTypeStats, selectAllOfType, showFiles and DeepCleanResultFragment, so all of them
     * work on the same category.
     */
    private int fileType;
    /**
     * Scoped to the activity, so its file lists and selection state are shared with any other
     * fragment of the same activity that asks for MediaCleanViewModel.
     */
    private MediaCleanViewModel fileModel;
    /**
     * Activity-scoped holder of selectAllLiveData and checkedLiveData. This screen posts to them
     * to trigger stats refreshes and to broadcast the select-all state.
     */
    private DeepCleanViewModel deleteModel;
    /**
     * Mirror of the select-all state last shown on the icon. A tap on the check-all row requests
     * the opposite of this value.
     */
    private boolean allSelected;
    /**
     * Formatted total size of the current selection. It is null at start and whenever the stats
     * callback reports zero selected items, and showDeleteConfirm refuses to open while it is
     * empty.
     */
    private String selectedSize;

    /**
     * Opens the confirmation dialog, whose positive button repeats the selected size. It returns
     * without doing anything if ClickThrottle says the interval since the last click has not
     * elapsed, or if selectedSize is null or empty, which is what a zero-item selection leaves.
     */
    private void showDeleteConfirm() {
        if (!ClickThrottle.getInstance().isIntervalElapsed()) {
            return;
        }

        if (TextUtils.isEmpty(selectedSize)) {
            return;
        }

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
                // The same ClickThrottle singleton is checked again on the positive click, so a
                // confirm tap that comes too soon after the last throttled click is dropped.
                if (!ClickThrottle.getInstance().isIntervalElapsed()) {
                    return;
                }
                // The fragment is removed through the activity's fragment manager with
                // commitAllowingStateLoss, so the commit does not throw even if the activity state
                // was already saved. The result screen is then shown for the same fileType.
                FilesDetailFragment.this.requireActivity().getSupportFragmentManager().beginTransaction().remove(FilesDetailFragment.this).commitAllowingStateLoss();
                MainDetailNavigator.getInstance().showDetailFragment(DeepCleanResultFragment.newInstance(fileType), false);
            }
        });
        // The event is reported as soon as the dialog has been requested, whether or not the user
        // goes on to confirm.
        EventReporter.create("click_clean_trash_file").send();
    }

    /**
     * The generated binding attaches this one handler to both the check-all row and the delete
     * text, and the view id picks the action.
     */
    @OnClick({R.id.lay_check_all, R.id.tv_delete})
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.lay_check_all) {
            // Requests the opposite of the state last shown. For example, with allSelected false
            // this calls setAllChecked(true).
            setAllChecked(!allSelected);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        } else if (viewId == R.id.tv_delete) {
            showDeleteConfirm();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    /**
     * Passing true shows the content and hides the empty layout, and false does the reverse, so
     * exactly one of the two is visible afterwards.
     */
    private void updateVisibility(boolean b) {
        mContentLay.setVisibility(b ? View.VISIBLE : View.GONE);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        mEmptyLay.setVisibility(b ? View.GONE : View.VISIBLE);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Reads each list's current LiveData value once and does not observe it, so later changes to
     * the list are not shown. The codes are 5 audio, 6 video, 7 document and 8 image. Any other
     * code leaves files null and shows the empty layout. It always finishes by posting false to
     * selectAllLiveData to start the first stats pass.
     */
    private void loadFiles(int fileType) {
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Stays null for any code the switch does not match, and the check below treats that the
        // same as an empty list.
        List<FileItem2> files = null;
        switch (fileType) {
            case 5: {
                files = fileModel.audioFiles.getValue();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                break;
            }
            case 7: {
                files = fileModel.documentFiles.getValue();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                break;
            }
            case 8: {
                files = fileModel.imageFiles.getValue();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                break;
            }
            case 6: {
                files = fileModel.videoFiles.getValue();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                break;
            }
            default:
                break;
        }
        // The value is also null when the chosen LiveData has not been given a value yet, which
        // likewise leads to the empty layout.
        if (files == null || files.isEmpty()) {
            updateVisibility(false);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        } else {
            updateVisibility(true);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // showFiles is only reached with a non-empty list.
            showFiles(files);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        //默认显示选择未选择
        deleteModel.selectAllLiveData.postValue(false);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Puts the title and category code into the arguments bundle, so they survive fragment
     * re-creation and initView can read them back with the same keys.
     */
    public static FilesDetailFragment newInstance(String title, int fileType) {
        Bundle bundle = new Bundle();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        bundle.putString(ARG_TITLE_KEY, title);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        bundle.putInt(ARG_FILE_TYPE_KEY, fileType);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        FilesDetailFragment fragment = new FilesDetailFragment();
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

    @Override
    protected int getLayoutId() {
        // The layout must contain every id that FilesDetailFragment_ViewBinding looks up, or
        // binding fails.
        return R.layout.fragment_deep_file_detail;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        ActivityUtils.fitStatusBar(getContext(), mHeaderView);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Requires arguments, such as those set by newInstance, because getArguments() is
        // dereferenced without a null check.
        String title = getArguments().getString(ARG_TITLE_KEY);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // If the key is absent, getInt returns 0. No case in loadFiles or showFiles matches 0, so
        // the empty layout is shown.
        fileType = getArguments().getInt(ARG_FILE_TYPE_KEY);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        mHeaderView.setTitle(title);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        mHeaderView.setOnIconClickListener(new CommHeaderView.IconClickListener() {
            @Override
            public void onLeftClick(View v) {
                // The back icon removes the fragment through the parent fragment manager, while
                // the delete path goes through the activity's manager.
                getParentFragmentManager().beginTransaction().remove(FilesDetailFragment.this).commitAllowingStateLoss();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });

        // Both models come from the activity's ViewModelProvider, so the lists and selection flags
        // read here are the same instances any other fragment of this activity gets for these
        // classes.
        fileModel = new ViewModelProvider(requireActivity()).get(MediaCleanViewModel.class);
        deleteModel = new ViewModelProvider(requireActivity()).get(DeepCleanViewModel.class);
        // The posted Boolean itself is ignored, and any post, true or false, only starts a new
        // computeTypeStats for this category. Because the fragment is the lifecycle owner, no
        // updates are delivered once it is destroyed.
        deleteModel.selectAllLiveData.observe(FilesDetailFragment.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                fileModel.computeTypeStats(fileType, (totalSelectedCount, totalSelectedSize, isAllSelected) -> {
                    // With, for example, totalSelectedCount 3, the button shows the formatted size
                    // and becomes enabled at full opacity. With 0 it falls back to the plain
                    // label, is disabled and dimmed to 40% alpha, and selectedSize is cleared so
                    // the dialog cannot open.
                    if (totalSelectedCount > 0) {
                        selectedSize = FileUtils.formatFileSize(totalSelectedSize);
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
                        mDeleteTv.setAlpha(1f);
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
                    // Set in both branches, so a count of zero is shown too.
                    mSelectedCountTv.setText(getString(R.string.cleaner_selected_count, totalSelectedCount));
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    // Takes the model's isAllSelected as given, so the icon and allSelected can
                    // end up different from the value that was last posted.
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
        // Runs last, once fileType, both models and the observer are in place.
        loadFiles(fileType);
    }

    /**
     * Changes only the local flag and the icon and never touches the model. Code that needs the
     * selection itself changed goes through setAllChecked.
     */
    private void updateCheckAll(boolean all) {
        allSelected = all;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        mCheckIv.setImageResource(all ? R.drawable.ic_fast_items_select : R.drawable.ic_fast_items_unselect);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Document (7) and audio (5) use a flat list. Video (6) and image (8) are sorted newest first,
     * grouped by date and laid out three per row. The grid manager is given the adapter so it can
     * tell group headers from child items.
     */
    private void showFiles(List<FileItem2> files) {
        switch (fileType) {
            case 7:
            case 5: {
                mDetailRcv.setLayoutManager(new LinearLayoutManager(getActivity()));
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // The flat adapter receives the list exactly as loaded, without the newest-first
                // sort applied to the grid categories.
                ObservedSelectableAdapter adapter = new ObservedSelectableAdapter(
                        requireActivity(),
                        files
                );
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // Item animations are turned off, so selection changes redraw rows without change
                // animations.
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
                break;
            }
            case 6:
            case 8: {
                // Sorted before grouping, so groupFilesByDate receives the files newest first.
                List<FileItem2> sortedCache = fileModel.sortByTimeDesc(files);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                List<ChatGroupItem> sources = fileModel.groupFilesByDate(sortedCache);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                CleanDetailAdapter cleanAdapter = new CleanDetailAdapter(requireActivity(), fileType, sources);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                GroupedGridLayoutManager layoutManager = new GroupedGridLayoutManager(getActivity(), 3, cleanAdapter);
                mDetailRcv.setLayoutManager(layoutManager);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // Animations are disabled here too, for the grouped grid.
                mDetailRcv.setItemAnimator(null);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                mDetailRcv.setAdapter(cleanAdapter);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                break;
            }

            default:
                break;
        }
    }

    /**
     * Applies select-all or clear-all. The icon updates at once, the model is asked to set the
     * selection for this category, and then two posts follow. The selectAllLiveData post runs the
     * stats observer, whose callback can overwrite the icon with the model's isAllSelected. For
     * example, a check-all tap with allSelected false calls this with true.
     */
    private void setAllChecked(boolean checked) {
        updateCheckAll(checked);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The model changes before either post is dispatched, so the stats pass that
        // selectAllLiveData triggers already counts the new selection.
        fileModel.selectAllOfType(fileType, checked);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        //更新ui选择状态
        deleteModel.checkedLiveData.postValue(checked);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        //更新选择垃圾项底部按钮状态
        deleteModel.selectAllLiveData.postValue(checked);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }
}
