/*
 * Shows the results of a junk scan as a sectioned list of ApkGroup items, with a header whose left
 * icon goes back and a clean button that opens the cleaning-progress screen. initView sets up the
 * RecyclerView, gets the JunkScanViewModel scoped to the activity, subscribes to its groups list,
 * and reads the fromFuncGuide argument that newInstance stored. onClean and the header icon both
 * route through MainDetailNavigator. When fromFuncGuide is true, FuncGuide is told about both the
 * screen being shown and the clean click, under the key "key_entry_main_clean".
 */
package chip.cpu.sys.interfaces.fragment.main;

import app.ads.ApkGroup;
import app.ads.FuncGuide;
import app.ads.JunkScanViewModel;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.adapter.RubbishExpandableAdapter;
import chip.cpu.sys.func.dot.EventReporter;
import chip.cpu.sys.interfaces.view.CommHeaderView;
import chip.cpu.sys.interfaces.view.SectionDecoration;

import com.all.cleaner.R;
import com.jaeger.library.StatusBarUtil;
import com.lib.common.base.BaseButterKnifeFragment;
import com.lib.common.utils.LogUtils;

import java.util.List;

public class AppsRubbishDetailFragment extends BaseButterKnifeFragment {
    /**
     * Bundle key written by newInstance and read back at the end of initView.
     */
    private static final String ARGS_FROM_FUNC_GUIDE = "args_from_func_guide";

    @BindView(R.id.tool_bar)
    CommHeaderView mCommHeaderView;
    @BindView(R.id.rcv)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_clean)
    TextView mTvClean;

    /**
     * Built on the first groups emission and reused after that; later emissions only call
     * notifyDataSetChanged on it.
     */
    private RubbishExpandableAdapter adapter;

    /**
     * Comes from the activity's ViewModelProvider, so other fragments of the same activity that
     * ask for JunkScanViewModel get this same instance and its groups list.
     */
    JunkScanViewModel viewModel;

    /**
     * Stays false until initView reads the arguments, so onClean only sees the caller's value once
     * the view has been set up.
     */
    private boolean fromFuncGuide = false;

    /**
     * Wired by the generated view binding through a debouncing listener, so rapid repeated taps do
     * not each open the progress screen.
     */
    @OnClick(R.id.tv_clean)
    public void onClean() {
        EventReporter.create("click_rubbish_clean_btn").send();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        MainDetailNavigator.getInstance().showDetailFragment(CleanProgressFragment.newInstance(false), false);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        if (fromFuncGuide) {
            FuncGuide.clickDetail("key_entry_main_clean");
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    /**
     * Puts the flag in the arguments Bundle rather than a field, because Android restores fragment
     * arguments when it recreates the fragment.
     */
    public static AppsRubbishDetailFragment newInstance(boolean fromFuncGuide) {
        Bundle bundle = new Bundle();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        bundle.putBoolean(ARGS_FROM_FUNC_GUIDE, fromFuncGuide);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        AppsRubbishDetailFragment fragment = new AppsRubbishDetailFragment();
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
        return R.layout.fragment_main_rubbish_detail;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Makes the status bar fully transparent (alpha 0) and offsets the header view so it is
        // not drawn under the status bar.
        StatusBarUtil.setTranslucentForImageViewInFragment(getActivity(), 0, mCommHeaderView);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Scoped to getActivity(), not to this fragment, so the scan data outlives this fragment
        // being replaced or removed.
        viewModel = ViewModelProviders.of(getActivity()).get(JunkScanViewModel.class);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // With no item animator, rows redraw directly without the default change animations when
        // the data is refreshed.
        mRecyclerView.setItemAnimator(null);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // This observer follows the fragment's lifecycle, not the fragment view's. It can fire
        // after unbind has set mRecyclerView to null, hence the null check below.
        viewModel.groupsLiveData.observe(this, new Observer<List<ApkGroup>>() {
            @Override
            public void onChanged(List<ApkGroup> apkGroups) {

                // On the first emission the section decoration and the adapter are both built from
                // the same apkGroups list; any later emission only refreshes the adapter that was
                // built from that first list.
                if (adapter == null) {
                    // Returning here leaves adapter null, so the next emission tries the full
                    // setup again instead of calling notifyDataSetChanged.
                    if (mRecyclerView == null) {
                        return;
                    }
                    mRecyclerView.addItemDecoration(new SectionDecoration(apkGroups));
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }

                    adapter = new RubbishExpandableAdapter(getContext(), apkGroups);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    mRecyclerView.setAdapter(adapter);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                } else {
                    adapter.notifyDataSetChanged();
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
            }
        });

        mCommHeaderView.setOnIconClickListener(new CommHeaderView.IconClickListener() {
            @Override
            public void onLeftClick(View view) {
                // The back icon asks the navigator to remove the detail fragment instead of
                // finishing the activity.
                MainDetailNavigator.getInstance().removeDetailFragment();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });

        // Sent on every initView call, so the event fires again each time the view is recreated.
        EventReporter.create("show_rubbish_clean_detail").send();

        // Arguments are null when the fragment was built without newInstance; the field then keeps
        // false, which is also the default when the key is missing.
        if (getArguments() != null) {
            fromFuncGuide = getArguments().getBoolean(ARGS_FROM_FUNC_GUIDE, false);
        }
        if (fromFuncGuide) {
            FuncGuide.showDetail("key_entry_main_clean");
        }
    }
}
