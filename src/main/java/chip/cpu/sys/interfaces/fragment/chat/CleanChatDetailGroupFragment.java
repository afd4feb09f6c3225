/*
 * Shows one list of chat files, chosen by category and sub type, in a RecyclerView whose layout
 * and adapter depend on the category and the grouping. initView takes the activity-scoped
 * CleanViewModel and CleanerDetailViewModel and subscribes to the data change event. It then reads
 * the arguments and loads items: the list is copied, sorted by groupType and handed to one of
 * three adapters. The adapter is kept in a field so later data change events can refresh whichever
 * one was installed.
 */
package chip.cpu.sys.interfaces.fragment.chat;

import app.ads.ChatGroupItem;
import app.ads.CleanViewModel;
import app.ads.CleanerDetailViewModel;
import app.ads.FileItem2;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.adapter.CleanDetailGroupAdapter;
import chip.cpu.sys.adapter.CleanDetailVideoImgAdapter;
import chip.cpu.sys.adapter.SelectionAdapter;

import com.all.cleaner.R;
import com.donkingliang.groupedadapter.layoutmanger.GroupedGridLayoutManager;
import com.lib.common.base.BaseButterKnifeFragment;
import com.lib.common.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CleanChatDetailGroupFragment extends BaseButterKnifeFragment {
    /**
     * Keys written by newInstance and read by readArgumentsAndLoad; both sides must use the same
     * strings.
     */
    private static final String KEY_CATEGORY_TYPE = "CATEGORY_TYPE";
    private static final String KEY_SUB_TYPE = "SUB_TYPE";
    private static final String KEY_GROUP_TYPE = "GROUP_TYPE";
    @BindView(R.id.rcv_detail)
    RecyclerView mDetailRcv;
    /**
     * Set from the arguments before loadItems runs; a categoryType of 4 or 5 selects the grid
     * layouts.
     */
    private int categoryType;
    private int subType;
    /**
     * Serves both as the sort order passed to sortItems and, for categories 4 and 5, as the switch
     * to grouped display when it is 1 or 2.
     */
    private int groupType;
    private CleanViewModel chatViewModel;
    private CleanerDetailViewModel detailViewModel;

    /**
     * Holds whichever adapter loadItems installed, so the data change observer can refresh it; it
     * stays unassigned when the view model returns no items.
     */
    private RecyclerView.Adapter adapter;

    /**
     * Packs the three ints into fragment arguments so they are restored along with the fragment.
     */
    public static CleanChatDetailGroupFragment newInstance(int categoryType, int subType, int groupType) {
        final CleanChatDetailGroupFragment fragment = new CleanChatDetailGroupFragment();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        final Bundle args = new Bundle();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        args.putInt(KEY_CATEGORY_TYPE, categoryType);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        args.putInt(KEY_SUB_TYPE, subType);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        args.putInt(KEY_GROUP_TYPE, groupType);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        fragment.setArguments(args);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_clean_detail_group;
    }

    /**
     * Asks the chat model for the files of this category and sub type, orders them, then picks a
     * layout and adapter; when the model returns null, nothing is installed and the RecyclerView
     * shows nothing.
     */
    private void loadItems() {
        List<FileItem2> items = chatViewModel.getItems(categoryType, subType);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (items != null) {
            // sortItems returns a new list, so the model's own list keeps its order.
            items = sortItems(items, groupType);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // Categories 4 and 5 use three-column grids; every other category uses a vertical list
            // with SelectionAdapter.
            if (categoryType == 4 || categoryType == 5) {
                // A groupType of 1 or 2 splits the sorted items into groups through
                // detailViewModel and shows them under headers in a three-column
                // GroupedGridLayoutManager, which is given the adapter so it can place headers.
                // Any other value shows a flat three-column grid.
                if (groupType == 1 || groupType == 2) {
                    List<ChatGroupItem> groupItems = detailViewModel.groupItems(items);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    CleanDetailGroupAdapter adapter =
                            new CleanDetailGroupAdapter(getActivity(), categoryType, subType, groupItems);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    mDetailRcv.setLayoutManager(new GroupedGridLayoutManager(getActivity(), 3, adapter));
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    // The local variable shadows the field, so this assignment is what lets the
                    // grouped adapter reach setAdapter below and the data change observer.
                    this.adapter = adapter;
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                } else {
                    adapter = new CleanDetailVideoImgAdapter(getActivity(), categoryType, subType, items);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    // Flat grid with three items per row when the sorted items are not grouped.
                    mDetailRcv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
            } else {
                mDetailRcv.setLayoutManager(new LinearLayoutManager(getActivity()));
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                adapter = new SelectionAdapter(getActivity(), subType, items);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
            // With no item animator, notifyDataSetChanged redraws rows without change animations.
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
    }

    /**
     * Must run after the view models are assigned, because loadItems reads from chatViewModel and
     * detailViewModel.
     */
    private void readArgumentsAndLoad() {
        categoryType = getArguments().getInt(KEY_CATEGORY_TYPE);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        subType = getArguments().getInt(KEY_SUB_TYPE);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // getInt returns 0 for a missing key, which sortItems treats as no ordering and loadItems
        // as no grouping.
        groupType = getArguments().getInt(KEY_GROUP_TYPE);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        loadItems();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        chatViewModel = ViewModelProviders.of(requireActivity()).get(CleanViewModel.class);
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
        // Registered with this fragment as lifecycle owner; each data change redraws the adapter
        // that loadItems stored in the field.
        chatViewModel.dataChangedEvent.observe(this, o -> adapter.notifyDataSetChanged());
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        readArgumentsAndLoad();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Sorts a copy of chatItems by order: 1 puts larger sizes first, 2 smaller sizes first, 3
     * newer modified times first and 4 older first. Any other value leaves result at 0 for every
     * pair, and because Collections.sort is stable the copy keeps the input order.
     */
    private List<FileItem2> sortItems(List<FileItem2> chatItems, int order) {
        List<FileItem2> sortedItems = new ArrayList<>(chatItems);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        Collections.sort(sortedItems, (item1, item2) -> {
            long result = 0l;
            // A null on either side counts as equal to the other item, so getSize and
            // getModifiedTime are never called on null.
            if (item1 == null || item2 == null) {
                return 0;
            }
            switch (order) {
                // larger size first
                case 1:
                    result = item1.getSize() - item2.getSize();
                    break;
                // smaller size first
                case 2:
                    result = item2.getSize() - item1.getSize();
                    break;
                // newer first
                case 3:
                    result = item1.getModifiedTime() - item2.getModifiedTime();
                    break;
                // older first
                case 4:
                    result = item2.getModifiedTime() - item1.getModifiedTime();
                    break;
            }
            // Only the sign of the long difference is used, which keeps the int return value
            // small. For example, order 1 with sizes 10 and 4 gives a result of 6, the comparator
            // returns -1 and the size-10 item comes first.
            if (result == 0) {
                return 0;
            }
            return result >= 0 ? -1 : 1;
        });
        return sortedItems;
    }
}
