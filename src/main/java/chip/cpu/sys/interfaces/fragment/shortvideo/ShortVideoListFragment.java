/*
 * Lists scanned short videos in a three-column grouped grid with a select-all checkbox and a
 * delete button. The list comes from the activity-scoped FileScanViewModel. Every group is
 * pre-checked and the adapter is built only when the summed size is non-zero. The adapter reports
 * selection changes and video taps back through VideoActionListener, which keeps the size label
 * and checkbox in step. Delete hands control to CleanShortVideoActivity.showCleanFragment, where
 * ShortVideoCleanFragment deletes the selection through the same view model. Until a non-empty
 * list arrives, adapter is null, and neither the checkbox nor the delete button changes the
 * selection.
 */
package chip.cpu.sys.interfaces.fragment.shortvideo;

import app.ads.FileScanViewModel;
import app.ads.FileGroup;
import app.ads.FuncGuide;
import app.ads.SplashSource;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.adapter.VideoGroupAdapter;
import chip.cpu.sys.func.dot.AppSaPage;
import chip.cpu.sys.func.dot.EventReporter;
import chip.cpu.sys.func.dot.EventReporter2;
import chip.cpu.sys.interfaces.activity.clean.CleanShortVideoActivity;

import com.donkingliang.groupedadapter.layoutmanger.GroupedGridLayoutManager;
import com.lib.common.base.BaseButterKnifeFragment;
import com.lib.common.utils.AppUtils;
import com.lib.common.utils.LogUtils;
import com.lib.common.utils.ToastUtils;
import com.lib.common.utils.FileUtils;
import com.galnonix.R;

import java.io.File;
import java.util.List;

public class ShortVideoListFragment extends BaseButterKnifeFragment implements VideoGroupAdapter.VideoActionListener {
    /**
     * Bound by ShortVideoListFragment_ViewBinding, like the other annotated views.
     */
    @BindView(com.all.cleaner.R.id.rcv)
    RecyclerView mRecyclerView;

    /**
     * This id comes from com.galnonix.R while the other views use com.all.cleaner.R. The binding
     * class looks up the same com.galnonix id, so change both together.
     */
    @BindView(R.id.checkbox)
    CheckBox mCBAllCheck;

    @BindView(com.all.cleaner.R.id.tv_clean)
    TextView mTvClean;

    /**
     * Null until the first fileGroups emission with a non-zero total; every use checks for that.
     */
    private VideoGroupAdapter adapter;

    @Override
    protected int getLayoutId() {
        return com.all.cleaner.R.layout.fragment_short_video_list;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Shared with ShortVideoCleanFragment through the activity, so the checked state set here
        // is what later gets deleted.
        FileScanViewModel scanViewModel = new ViewModelProvider(getActivity()).get(FileScanViewModel.class);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        scanViewModel.fileGroups.observe(this, new Observer<List<FileGroup>>() {
            @Override
            public void onChanged(List<FileGroup> fileGroups) {
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // Example: groups of 30 MB and 20 MB give totalSize of 50 MB, both groups end up
                // checked, the box is ticked and the label shows the formatted 50 MB.
                long totalSize = 0;
                for (FileGroup group : fileGroups) {
                    totalSize += group.getTotalBytes();
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    // Checking every group before building the adapter makes "all selected" the
                    // default, which matches setCheckAll(true) below.
                    group.setChecked(true);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }

                // An empty list, or groups all of zero bytes, leaves the adapter, label and
                // checkbox as they were.
                if (totalSize != 0) {
                    setCheckAll(true);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    showSelectedSize(totalSize);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    // A new adapter is built on every emission with a non-zero total, replacing
                    // the previous one and its selection.
                    setupList(fileGroups);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
            }
        });

        // isChecked already reflects the toggle when the click arrives; unticking shows 0 and
        // ticking shows the adapter's full total before the adapter's selection is changed.
        mCBAllCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null) {
                    showSelectedSize(mCBAllCheck.isChecked() ? adapter.getTotalSize() : 0);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    adapter.selectAll(mCBAllCheck.isChecked());
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
            }
        });
    }

    /**
     * The grid manager takes the adapter so it can lay out the adapter's groups across three
     * columns.
     */
    private void setupList(List<FileGroup> fileGroups) {
        adapter = new VideoGroupAdapter(getActivity(), fileGroups);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        GroupedGridLayoutManager gridLayoutManager = new GroupedGridLayoutManager(getActivity(), 3, adapter);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // A null animator makes RecyclerView apply item changes, such as selection toggles,
        // without animation.
        mRecyclerView.setItemAnimator(null);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        mRecyclerView.setLayoutManager(gridLayoutManager);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        mRecyclerView.setAdapter(adapter);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Set last, after the adapter is attached, so its callbacks reach onSelectionChanged and
        // onPlayVideo.
        adapter.setListener(this);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Formats the byte count with FileUtils.formatFileSize and puts it into the
     * cleaner_delete_size text of the delete button.
     */
    private void showSelectedSize(long totalSize) {
        mTvClean.setText(getString(com.all.cleaner.R.string.cleaner_delete_size, FileUtils.formatFileSize(totalSize)));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * setChecked does not fire the checkbox's OnClickListener, so these programmatic updates never
     * loop back into adapter.selectAll.
     */
    private void setCheckAll(boolean checkAllItem) {
        mCBAllCheck.setChecked(checkAllItem);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Reached through the binding's debounced listener; with a null adapter a tap does nothing at
     * all.
     */
    @OnClick(com.all.cleaner.R.id.tv_clean)
    public void onClean() {
        if (adapter != null) {
            // With nothing selected a toast is shown instead and the screen stays on the list.
            if (adapter.hasAnySize()) {
                EventReporter.create("click_video_clean_btn").send();// 小视频深度界面 点击"删除"按钮
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                EventReporter2.reportElementClick(AppSaPage.SHORT_VIDEO_CLEAN_DETAIL, "点击删除");
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // The screen switches to the cleaning fragment only after both click events have
                // been sent.
                notifyActivityCleaned();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // Only when the activity's intent marks a launch source is the guide told that the
                // short-video entry was acted on.
                if (SplashSource.isLaunchSource(getActivity().getIntent())) {
                    FuncGuide.clickDetail("key_main_entry_short_video");
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
            } else {
                ToastUtils.showToastText(getString(com.all.cleaner.R.string.video_delete_no_select_tips));
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        }
    }

    /**
     * Requires the host to be CleanShortVideoActivity; any other host throws ClassCastException at
     * the cast.
     */
    private void notifyActivityCleaned() {
        ((CleanShortVideoActivity) getActivity()).showCleanFragment();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Adapter callback: for example, unchecking one of two groups gives totalSelected false and
     * the remaining group's size, so the box unticks and the label shrinks.
     */
    @Override
    public void onSelectionChanged(boolean totalSelected, long totalSize) {
        showSelectedSize(totalSize);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        setCheckAll(totalSelected);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * The path is wrapped in a File and passed to AppUtils.shareFile with MIME type video/mp4 and
     * the ".to.fileprovider" suffix.
     */
    @Override
    public void onPlayVideo(String file) {
        AppUtils.shareFile(getActivity(), new File(file), "video/mp4", ".to.fileprovider");
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Unlike ShortVideoCleanFragment.newInstance, no arguments Bundle is set.
     */
    public static ShortVideoListFragment newInstance() {
        return new ShortVideoListFragment();
    }
}
