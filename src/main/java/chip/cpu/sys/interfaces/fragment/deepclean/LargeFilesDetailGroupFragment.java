/*
 * Shows one tab of large files: a sorted copy of the shared allFiles list in a RecyclerView backed
 * by CleanDetailAdapter3. newInstance stores a group type in the arguments. initView reads that
 * type, with 3 as the fallback when there are no arguments, and observes the list model scoped to
 * the activity. Each non-empty update sorts a new copy by that type and installs a new layout
 * manager and adapter.
 */
package chip.cpu.sys.interfaces.fragment.deepclean;

import app.ads.FileItem2;
import app.ads.MediaCleanViewModel;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.adapter.CleanDetailAdapter3;

import com.all.cleaner.R;
import com.lib.common.base.BaseButterKnifeFragment;
import com.lib.common.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LargeFilesDetailGroupFragment extends BaseButterKnifeFragment {

    /**
     * The same key is written by newInstance and read by initView.
     */
    private static final String GROUP_TYPE_KEY = "GROUP_TYPE";

    /**
     * Selects the sort order. 1 sorts by size, largest first. 2 sorts by size, smallest first. 3
     * sorts by date, largest value first. 4 sorts by date, smallest value first. Any other value
     * keeps the list order.
     */
    private int groupType;

    @BindView(R.id.rcv_detail)
    RecyclerView mDetailRcv;
    private RecyclerView.Adapter mAdapter;
    private MediaCleanViewModel fileViewModel;


    public static LargeFilesDetailGroupFragment newInstance(int type) {
        LargeFilesDetailGroupFragment fragment = new LargeFilesDetailGroupFragment();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        Bundle args = new Bundle();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        args.putInt(GROUP_TYPE_KEY, type);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        fragment.setArguments(args);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_clean_detail_group;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // Without arguments the page falls back to 3. If arguments exist but lack the key, getInt
        // returns 0, which matches no case and leaves the order as is.
        groupType = getArguments() != null ? getArguments().getInt(GROUP_TYPE_KEY) : 3;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // Comes from the same activity as the parent fragment's model, so each tab sees the same
        // list the parent uses for its empty layout.
        fileViewModel = new ViewModelProvider(requireActivity()).get(MediaCleanViewModel.class);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        fileViewModel.allFiles.observe(this, new Observer<List<FileItem2>>() {
            @Override
            public void onChanged(List<FileItem2> groupItems) {
                bindItems(groupItems);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
    }

    /**
     * A null or empty list returns early, so any adapter already set stays on screen. Any other
     * list replaces both the layout manager and the adapter.
     */
    private void bindItems(List<FileItem2> items) {
        if (null != items && !items.isEmpty()) {
            items = sortItems(items, this.groupType);
            mDetailRcv.setLayoutManager(new LinearLayoutManager(getActivity()));
            mAdapter = new CleanDetailAdapter3(getActivity(), items);
            // Turning off the item animator means items change without animations.
            mDetailRcv.setItemAnimator(null);
            mDetailRcv.setAdapter(mAdapter);
        }
    }

    private List<FileItem2> sortItems(List<FileItem2> items, int groupType) {
        // Sorts a copy, so the list held by the view model keeps its order for other observers.
        List<FileItem2> temp = new ArrayList<>(items);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // 1, 2: by size; 3, 4: by date; a positive difference sorts first
        Collections.sort(temp, (o1, o2) -> {
            // A null element compares equal to anything, so it stays where the stable sort finds
            // it.
            if (null == o1 || null == o2) return 0;
            long value = 0L;
            switch (groupType) {
                case 2:
                    value = o2.getSize() - o1.getSize();
                    break;
                case 1:
                    value = o1.getSize() - o2.getSize();
                    break;
                case 3:
                    value = o1.getDate() - o2.getDate();
                    break;
                case 4:
                    value = o2.getDate() - o1.getDate();
                    break;
            }
            // Reducing the long difference to its sign avoids the overflow that casting it to int
            // could cause. Example: type 1, sizes 10 and 40 give 10 - 40 = -30, which returns 1,
            // so 40 comes before 10.
            return value == 0L ? 0 : value >= 0 ? -1 : 1;
        });
        return temp;
    }
}
