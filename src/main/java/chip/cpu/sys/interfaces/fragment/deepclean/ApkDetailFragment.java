/*
 * Shows the APK file groups held by an activity-scoped MediaCleanViewModel, lets the user check
 * them one by one or all at once, and starts deleting the checked ones after a confirmation
 * dialog. The two view models hold the shared state. Every emission of
 * DeepCleanViewModel.allSelectedLive, from selectAll or from the reset that refreshList posts,
 * makes the fragment ask MediaCleanViewModel for the count and size selected under type 1. It then
 * repaints the delete button, the counter and the select-all icon. initView must register that
 * observer before refreshList runs, and each build of the list clears all checks first. Confirming
 * the dialog opens DeepCleanResultFragment with the same type code 1.
 */
package chip.cpu.sys.interfaces.fragment.deepclean;

import app.ads.ChatGroupItem;
import app.ads.DeepCleanViewModel;
import app.ads.FileItem2;
import app.ads.MediaCleanViewModel;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.adapter.ApkGroupAdapter;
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

public class ApkDetailFragment extends BaseButterKnifeFragment {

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
     * Takes no arguments: initView reads all data from the activity's view models, so the host
     * activity must already hold the APK groups in MediaCleanViewModel.
     */
    public static ApkDetailFragment newInstance() {
        ApkDetailFragment fragment = new ApkDetailFragment();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        return fragment;
    }

    /**
     * Comes from the activity's ViewModelProvider, so any other fragment of the same activity that
     * asks for it shares these groups and this selection.
     */
    private MediaCleanViewModel cleanViewModel;
    private ApkGroupAdapter apkAdapter;
    private DeepCleanViewModel checkViewModel; // 全选状态监听
    /**
     * Mirrors the icon last drawn by updateCheckIcon; the check-all click toggles from this value,
     * so it must stay in step with the icon.
     */
    private boolean allSelected = false; // 是否全选
    /**
     * Formatted size of the current selection, or null when nothing is selected; confirmDelete
     * uses it as the gate for opening the dialog and as the text of the positive button.
     */
    private String totalSize;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_apk_detail;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        ActivityUtils.adjustHeaderForStatusBar(getContext(), mHeaderView);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        initTitle();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // The back icon removes this fragment from the parent manager directly;
        // commitAllowingStateLoss lets the removal go through even after the activity has saved
        // its state.
        mHeaderView.setOnIconClickListener(new CommHeaderView.IconClickListener() {
            @Override
            public void onLeftClick(View iv) {
                getParentFragmentManager().beginTransaction().remove(ApkDetailFragment.this)
                        .commitAllowingStateLoss();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });


        // Both view models are scoped to the activity, not the fragment, so they outlive this
        // fragment and already hold data set before it was created.
        cleanViewModel = new ViewModelProvider(requireActivity()).get(MediaCleanViewModel.class);

        checkViewModel = new ViewModelProvider(requireActivity()).get(DeepCleanViewModel.class);
        // The emitted boolean is never read; each emission only triggers a fresh count of the type
        // 1 selection, and since this fragment is the lifecycle owner, delivery stops once it is
        // destroyed.
        checkViewModel.allSelectedLive.observe(this, shouldSelect -> {
            cleanViewModel.computeTypeStats(1, (selectCount, selectSize, isAllSelect) -> {
                // Example: two APKs checked with selectSize 5 MB set the button to the
                // delete-with-size text, enabled at full opacity; nothing checked gives the plain
                // delete text, disabled and dimmed to 0.4, and clears totalSize so confirmDelete
                // returns early.
                if (selectCount > 0) {
                    totalSize = FileUtils.formatFileSize(selectSize);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    mDeleteTv.setText(getString(R.string.cleaner_delete_size, totalSize));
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
                    totalSize = null;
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
                // Updated in both branches, so after clearing the label reads a count of zero.
                mSelectedCountTv.setText(getString(R.string.cleaner_selected_count, selectCount));
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // 刷新全选按钮状态
                updateCheckIcon(isAllSelect);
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


        // Must run after the observer above is registered so that the reset it posts reaches it.
        refreshList();
    }


    /**
     * Reads the current list once instead of observing it, so groups that arrive later are not
     * shown until this runs again; initView is its only caller.
     */
    private void refreshList() {
        List<ChatGroupItem> apkGroups = cleanViewModel.allGroups.getValue();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // A null or empty list shows the empty layout and leaves the adapter unset.
        if (apkGroups == null || apkGroups.isEmpty()) {
            setContentVisible(false);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        } else {
            setContentVisible(true);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            showApkList(apkGroups);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        // postValue delivers later on the main thread, so the counter, delete button and icon are
        // repainted after the list is built; the value false matches the checks just cleared.
        checkViewModel.allSelectedLive.postValue(false);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    private void initTitle() {
        mHeaderView.setTitle(getString(R.string.dc_apk_detail_title));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Both IDs land here; the check-all tap inverts allSelected, so the first tap selects
     * everything.
     */
    @OnClick({R.id.lay_check_all, R.id.tv_delete})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lay_check_all) {
            selectAll(!allSelected);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        } else if (id == R.id.tv_delete) {
            confirmDelete();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    /**
     * The only place allSelected changes; both selectAll and the stats callback call it, so the
     * computed isAllSelect result decides the icon last.
     */
    private void updateCheckIcon(boolean selected) {
        allSelected = selected;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        mCheckIv.setImageResource(selected ? R.drawable.ic_fast_items_select : R.drawable.ic_fast_items_unselect);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Clears the checked flag on every group and file before the adapter is built, so the screen
     * never opens with an old selection; groups whose file list is null are skipped. The grid
     * manager with span count 1 lays the grouped rows out in a single column, and item animations
     * are turned off.
     */
    private void showApkList(List<ChatGroupItem> apkGroups) {
        for (ChatGroupItem apkGroup : apkGroups) {
            apkGroup.setChecked(false);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            List<FileItem2> files = apkGroup.getFiles();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            if (files != null) {
                for (FileItem2 file : files) {
                    file.setChecked(false);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
            }
        }
        apkAdapter = new ApkGroupAdapter(getActivity(), apkGroups);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        mDetailRcv.setLayoutManager(new GroupedGridLayoutManager(getActivity(), 1, apkAdapter));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        mDetailRcv.setItemAnimator(null);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        mDetailRcv.setAdapter(apkAdapter);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Order matters: icon and allSelected first, then the view model's type 1 selection, then
     * allSelectedLive. Because setValue dispatches at once on the main thread, unlike the
     * postValue in refreshList, the observer's recount already sees the new selection; the adapter
     * call last redraws the row checkboxes.
     */
    private void selectAll(boolean allSelect) {
        updateCheckIcon(allSelect);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        cleanViewModel.selectAllOfType(1, allSelect);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        checkViewModel.allSelectedLive.setValue(allSelect);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // 更新cb
        if (apkAdapter != null) {
            apkAdapter.selectAll(allSelect);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    /**
     * Two gates come before the dialog: the shared click throttle, and totalSize, which is null or
     * empty when nothing is selected.
     */
    private void confirmDelete() {
        if (!ClickThrottle.getInstance().isIntervalElapsed()) return;

        if (TextUtils.isEmpty(totalSize)) return;
        CommonDialogFragment.Builder builder = new CommonDialogFragment.Builder()
                .setTitle(getString(R.string.cleaner_delete_confirm_title))
                .setMessage(getString(R.string.cleaner_delete_confirm_tips))
                .setPositiveText(getString(R.string.cleaner_delete_size, totalSize));
        // The positive handler checks the shared throttle again before navigating, passing false
        // to showDetailFragment and type code 1, the same type used for counting and selecting.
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

                // 跳转清理流程
                MainDetailNavigator.getInstance().showDetailFragment(DeepCleanResultFragment.newInstance(1), false);

            }
        });

        // Sent when the dialog is shown, before the user confirms or cancels.
        EventReporter.create("click_clean_useless_apk").send();
    }

    /**
     * Exactly one of the content and empty layouts is visible; the hidden one is GONE, so it takes
     * no space.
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
}
