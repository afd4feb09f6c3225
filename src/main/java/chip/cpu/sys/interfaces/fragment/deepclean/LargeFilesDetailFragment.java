/*
 * Shows the large files as tabs in a ViewPager2, with a check-all toggle, a selected-count label
 * and a delete button. It shares two view models scoped to the activity. The file model's allFiles
 * list decides whether the content layout or the empty layout is visible. Each value posted to the
 * selection model's selectAll makes the fragment recompute the type-0 totals, which refresh the
 * count, the delete label, the delete button's enabled state and the check icon. A check-all press
 * selects every type-0 file, then posts to selectAllChanged and selectAll. A delete press opens a
 * confirmation dialog, and its positive button opens the result screen.
 */
package chip.cpu.sys.interfaces.fragment.deepclean;

import app.ads.DeepCleanViewModel;
import app.ads.FileItem2;
import app.ads.MediaCleanViewModel;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.adapter.LargeFilesPagerAdapter;
import chip.cpu.sys.func.dot.EventReporter;
import chip.cpu.sys.interfaces.dialog.CommonDialogFragment;
import chip.cpu.sys.interfaces.fragment.main.MainDetailNavigator;
import chip.cpu.sys.interfaces.view.CommHeaderView;

import com.all.cleaner.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lib.common.base.BaseButterKnifeFragment;
import com.lib.common.utils.ActivityUtils;
import com.lib.common.utils.ClickThrottle;
import com.lib.common.utils.FileUtils;
import com.lib.common.utils.LogUtils;

import java.util.List;

/**
 * <li>展示以大文件为单位的全部文件 <br/>
 * 通知空列表 event: {@link MediaCleanViewModel#allFiles},
 * 监听选中全部事件，更新选中总大小 (监听 {@link DeepCleanViewModel#selectAll} ViewModel)
 */
public class LargeFilesDetailFragment extends BaseButterKnifeFragment {

    /**
     * Scoped to the activity, so the tab pages get this same instance; its allFiles list controls
     * the empty layout, and computeTypeStats(0, ...) supplies the selection totals.
     */
    private MediaCleanViewModel fileViewModel;
    /**
     * Scoped to the activity; each value posted to selectAll, true or false, serves as the signal
     * to recompute the totals shown at the bottom.
     */
    private DeepCleanViewModel selectionViewModel;

    /**
     * Formatted size of the current selection; it is set only when the computed count is above
     * zero and null otherwise, so confirmDelete can use it as its "nothing selected" guard.
     */
    private String selectedSizeText;

    @BindView(R.id.tool_bar)
    CommHeaderView mHeaderView;

    @BindView(R.id.lay_content)
    ViewGroup mContentLay;
    @BindView(R.id.lay_empty)
    ViewGroup mEmptyLay;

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

    /**
     * Mirrors the check icon and is written only through updateCheckIcon, both by a click and by
     * every stats callback, so a press toggles from the last computed state.
     */
    private boolean allChecked;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_large_file_detail;
    }

    /**
     * Both views reach this method through the debouncing listeners set in the binding class, so
     * one physical tap calls it once.
     */
    @OnClick({R.id.lay_check_all, R.id.tv_delete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_check_all:
                // Because onComputed can overwrite allChecked, the next press follows the last
                // computed state; for example, if the stats report false, the press selects all.
                setAllChecked(!allChecked);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                break;

            case R.id.tv_delete:
                confirmDelete();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                break;
        }
    }

    /**
     * Returns early when the throttle interval has not elapsed or when nothing is selected;
     * otherwise it shows a dialog whose positive label repeats the selected size.
     */
    private void confirmDelete() {
        if (!ClickThrottle.getInstance().isIntervalElapsed()) return;
        if (TextUtils.isEmpty(selectedSizeText)) return;

        CommonDialogFragment.Builder builder = new CommonDialogFragment.Builder()
                .setTitle(getString(R.string.cleaner_delete_confirm_title))
                .setMessage(getString(R.string.cleaner_delete_confirm_tips))
                .setPositiveText(getString(R.string.cleaner_delete_size, selectedSizeText));
        CommonDialogFragment.showFragment(getChildFragmentManager(), builder, new CommonDialogFragment.DialogListener() {
            @Override
            public void onPositive() {
                super.onPositive();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // A positive press that falls inside the throttle interval returns here without
                // opening the result screen.
                if (!ClickThrottle.getInstance().isIntervalElapsed()) return;
                // Opens the result screen with the same type 0 used for the selection and the
                // stats.
                MainDetailNavigator.getInstance().showDetailFragment(DeepCleanResultFragment.newInstance(0), false);
            }
        });
        // Sent each time the dialog is shown, before the user chooses, and not only when the user
        // confirms.
        EventReporter.create("click_clean_huge_file").send();
    }

    /**
     * Updates the icon and the field at once. It then marks every type-0 file. Only after that
     * does it post both values.
     */
    private void setAllChecked(boolean check) {
        updateCheckIcon(check);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Type 0 matches the type passed to computeTypeStats and to
        // DeepCleanResultFragment.newInstance.
        fileViewModel.selectAllOfType(0, check);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Posted for observers outside this class; this fragment listens only to selectAll.
        selectionViewModel.selectAllChanged.postValue(check);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // postValue delivers on the main thread later, so the stats observer runs after
        // selectAllOfType has already changed the selection and counts the new state.
        selectionViewModel.selectAll.postValue(check);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Keeps the allChecked field and the icon in step; both the click path and the stats callback
     * go through here.
     */
    private void updateCheckIcon(boolean checkAll) {
        allChecked = checkAll;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        mCheckIv.setImageResource(checkAll ? R.drawable.ic_deepclean_selectall : R.drawable.ic_deepclean_unselectall);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Sets up the header and the back action first. It then registers the two observers, with the
     * fragment as lifecycle owner. setupTabs comes last because it needs selectionViewModel
     * already assigned.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        ActivityUtils.setupHeaderView(getContext(), mHeaderView);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        mHeaderView.setOnIconClickListener(new CommHeaderView.IconClickListener() {
            @Override
            public void onLeftClick(View v) {
                // Removes only this fragment from its parent manager; commitAllowingStateLoss
                // avoids the exception a plain commit throws after state has been saved.
                getParentFragmentManager().beginTransaction().remove(LargeFilesDetailFragment.this).commitAllowingStateLoss();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });


        fileViewModel = new ViewModelProvider(requireActivity()).get(MediaCleanViewModel.class);
        fileViewModel.allFiles.observe(this, new Observer<List<FileItem2>>() {
            @Override
            public void onChanged(List<FileItem2> hugeFiles) {
                // A null list and an empty list are treated alike: the tabs are hidden and the
                // empty layout is shown.
                if (hugeFiles == null || hugeFiles.isEmpty()) {
                    mContentLay.setVisibility(View.GONE);
                    mEmptyLay.setVisibility(View.VISIBLE);
                } else {
                    mContentLay.setVisibility(View.VISIBLE);
                    mEmptyLay.setVisibility(View.GONE);
                }
            }
        });


        selectionViewModel = new ViewModelProvider(requireActivity()).get(DeepCleanViewModel.class);
        // The Boolean value is never read; it only triggers a recomputation of the type-0 totals.
        selectionViewModel.selectAll.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean checked) {
                fileViewModel.computeTypeStats(0, new MediaCleanViewModel.ComputeCallback() {
                    @Override
                    public void onComputed(int count, long size, boolean allChecked) {
                        // Example: with 3 files selected, count is 3 and size is their byte total.
                        // The label shows that size formatted by FileUtils, and the button is
                        // enabled at full opacity. With 0 selected, the text is cleared, the
                        // button is disabled at 0.4 alpha and confirmDelete returns early.
                        if (count > 0) {
                            selectedSizeText = FileUtils.formatFileSize(size);
                            if (TopApp.sDebug1) {
                                TopApp.disableHiddenWarningShow();
                                LogUtils.debug("fuse", TopApp.getFuse());
                                System.out.println("this is code for ***");
                            }
                            mDeleteTv.setText(getString(R.string.cleaner_delete_size, selectedSizeText));
                            if (TopApp.sDebug1) {
                                TopApp.disableHiddenWarningShow();
                                LogUtils.debug("fuse", TopApp.getFuse());
                                System.out.println("this is code for ***");
                            }
                            mDeleteTv.setEnabled(true);
                            if (TopApp.sDebug1) {
                                TopApp.disableHiddenWarningShow();
                                LogUtils.debug("fuse", TopApp.getFuse());
                                System.out.println("this is code for ***");
                            }
                            mDeleteTv.setAlpha(1f);
                            if (TopApp.sDebug1) {
                                TopApp.disableHiddenWarningShow();
                                LogUtils.debug("fuse", TopApp.getFuse());
                                System.out.println("this is code for ***");
                            }
                        } else {
                            selectedSizeText = null;
                            if (TopApp.sDebug1) {
                                TopApp.disableHiddenWarningShow();
                                LogUtils.debug("fuse", TopApp.getFuse());
                                System.out.println("this is code for ***");
                            }
                            mDeleteTv.setText(R.string.cleaner_delete);
                            if (TopApp.sDebug1) {
                                TopApp.disableHiddenWarningShow();
                                LogUtils.debug("fuse", TopApp.getFuse());
                                System.out.println("this is code for ***");
                            }
                            mDeleteTv.setEnabled(false);
                            if (TopApp.sDebug1) {
                                TopApp.disableHiddenWarningShow();
                                LogUtils.debug("fuse", TopApp.getFuse());
                                System.out.println("this is code for ***");
                            }
                            mDeleteTv.setAlpha(0.4f);
                            if (TopApp.sDebug1) {
                                TopApp.disableHiddenWarningShow();
                                LogUtils.debug("fuse", TopApp.getFuse());
                                System.out.println("this is code for ***");
                            }
                        }
                        // The count label is updated in both branches, so it reads 0 when nothing
                        // is selected.
                        mSelectedCountTv.setText(getString(R.string.cleaner_selected_count, count));
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.debug("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                        // This allChecked is the callback parameter, not the field;
                        // updateCheckIcon copies it into the field.
                        updateCheckIcon(allChecked);
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.debug("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                    }
                });
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });

        setupTabs();
    }

    private void setupTabs() {
        // Queues an initial selectAll value so the observer registered above fills in the count,
        // the delete button and the icon once the fragment is active, before any click.
        selectionViewModel.selectAll.postValue(false);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }


        LargeFilesPagerAdapter adapter = new LargeFilesPagerAdapter(requireActivity());
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        mContentVp2.setAdapter(adapter);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // Tab labels come from selectionViewModel by position. attach must follow setAdapter
        // because TabLayoutMediator throws when the ViewPager2 has no adapter.
        TabLayoutMediator mediator = new TabLayoutMediator(mHeadTab, mContentVp2, (tab, position) -> {
            tab.setText(selectionViewModel.getTabTitle(position));
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        });
        mediator.attach();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }


}
