/*
 * Binds a list of ChatGroupItem groups, each holding FileItem2 files, to a grouped RecyclerView.
 * Each group gets a header, a footer, and at most four child rows unless its expanded flag is set.
 * Header and footer clicks toggle that flag and trigger a full refresh. Check icons flip group or
 * child selection, keep the group flag in step with its children, and post the new state to
 * selectionChanged on an activity-scoped DeepCleanViewModel, whose allSelected value in turn sets
 * every group's flag. The adapter keeps and mutates the caller's list directly, so changes made
 * elsewhere need a notify call here to show.
 */
package chip.cpu.sys.adapter;

import app.ads.ChatGroupItem;
import app.ads.DeepCleanViewModel;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import app.ads.FileItem2;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import chip.cpu.sys.TopApp;

import com.all.cleaner.R;
import com.bumptech.glide.Glide;
import com.lib.common.utils.AppUtils;
import com.lib.common.utils.FileUtils;
import com.lib.common.utils.LogUtils;

import java.util.Iterator;
import java.util.List;

/**
 * Group positions are indexes into groups. Child positions are indexes into that group's
 * getChildren() list.
 */
public class CleanGroupAdapter extends GroupedRecyclerViewAdapter {
    /**
     * Row cap for a group whose expanded flag is false. It is used both by getChildrenCount and by
     * hasMoreChildren.
     */
    public static final int MAX_VISIBLE_CHILDREN = 4;
    /**
     * This is the caller's list, stored without copying, so deleteSelectedItems removes from the
     * caller's own list. getGroupCount treats null as zero groups, but every other method indexes
     * the list directly.
     */
    private List<ChatGroupItem> groups;
    /**
     * Passed to AppUtils.shareFile when a child row is clicked.
     */
    private Activity activity;

    /**
     * The shared channel for selection state: allSelected flows in and selectionChanged flows out.
     */
    private DeepCleanViewModel viewModel;

    public CleanGroupAdapter(FragmentActivity activity,List<ChatGroupItem> groups) {
        super(activity);
        this.activity = activity;
        this.groups = groups;
        // The view model is scoped to the activity, so anything else in the same activity that
        // asks ViewModelProvider for DeepCleanViewModel gets this same instance.
        viewModel = new ViewModelProvider(activity).get(DeepCleanViewModel.class);
        // With the activity as lifecycle owner, the callback runs only while the activity is
        // started. If allSelected already holds a value, LiveData delivers it on observe, so
        // groups can be re-flagged right after construction.
        viewModel.allSelected.observe(activity, selected -> setAllSelected(selected));
    }

    /**
     * Removes every child whose isDeleted flag is true, going by that flag rather than by
     * selection. It then drops any group whose list ends up empty, including one that was already
     * empty on entry. Example: a group with A (deleted), B and C (deleted) keeps only B, while a
     * group whose two children are both deleted is removed whole. Iterator.remove lets both lists
     * shrink during the walk without a ConcurrentModificationException.
     */
    private void deleteSelectedItems() {
        Iterator<ChatGroupItem> groupIterator = groups.iterator();
        // When TopApp.sDebug1 is set, blocks like this one call TopApp, log getFuse() under the
        // tag fuse and print a fixed line. None of these blocks reads or writes the adapter's
        // fields.
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        while (groupIterator.hasNext()) {
            ChatGroupItem group = groupIterator.next();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            List<FileItem2> children = group.getChildren();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            Iterator<FileItem2> childIterator = children.iterator();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            while (childIterator.hasNext()) {
                FileItem2 child = childIterator.next();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // An item with isDeleted true is removed whether or not it is selected.
                if (child.isDeleted()) {
                    childIterator.remove();
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
            }

            // 如果分组下的子项为空，删除分组
            if (children.isEmpty()) {
                groupIterator.remove();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        }

        // 通知适配器刷新
        notifyDataSetChanged();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }



    /**
     * True means getChildrenCount reports the whole child list for this group.
     */
    private boolean isGroupExpanded(int groupPosition) {
        return groups.get(groupPosition).isExpanded();
    }

    /**
     * Sets the expanded flag to true, so getChildrenCount returns the full list and the footer
     * shows collapse_more with its arrow at 270 degrees. Both click handlers call this when the
     * flag is false.
     */
    private void collapseGroup(int groupPosition) {
        groups.get(groupPosition).setExpanded(true);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        notifyDataSetChanged();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Sets the flag back to false, so a group with four or more children shows
     * MAX_VISIBLE_CHILDREN rows again. Both click handlers call this when the flag is true.
     */
    private void expandGroup(int groupPosition) {
        groups.get(groupPosition).setExpanded(false);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        notifyDataSetChanged();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        ChatGroupItem group = groups.get(groupPosition);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        int childCount = group.getChildren().size();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        return childCount >= MAX_VISIBLE_CHILDREN && !group.isExpanded()
               ? MAX_VISIBLE_CHILDREN : childCount;
    }

    /**
     * Ignores the expanded flag and only checks for strictly more than MAX_VISIBLE_CHILDREN. With
     * four children it returns false even though four rows show, and with five it returns true
     * whether the group is expanded or not.
     */
    public boolean hasMoreChildren(int groupPosition) {
        ChatGroupItem group = groups.get(groupPosition);
        boolean b = false;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        return group.getChildren().size() > MAX_VISIBLE_CHILDREN ? true : b;
    }

    /**
     * postValue hands the value to the main thread later. If several posts land before dispatch,
     * observers see only the last one.
     */
    private void notifySelectionChanged(boolean isSelect) {
        viewModel.selectionChanged.postValue(isSelect);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    public int getGroupCount() {
        // A null list counts as no groups, which keeps the view empty instead of throwing here.
        return groups != null ? groups.size() : 0;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.item_group_clean_date;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        // Every group gets a footer, including groups with four or fewer children, which have
        // nothing more to show.
        return true;
    }

    @Override
    public int getFooterLayout(int groupPosition) {
        return R.layout.item_group_repeat_footer;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, final int groupPosition) {
        ChatGroupItem group = groups.get(groupPosition);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        holder.setText(R.id.tv_group_title, group.getTitle());
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // 点击事件处理展开/折叠
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // A click toggles the flag: true goes to expandGroup, which sets it false, and
                // false goes to collapseGroup, which sets it true.
                if (isGroupExpanded(groupPosition)) {
                    expandGroup(groupPosition);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                } else {
                    collapseGroup(groupPosition);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }

            }
        });

        // 设置勾选状态
        ImageView checkView = (ImageView) holder.get(R.id.iv_group_check);
        checkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the flag at click time rather than bind time, so repeated clicks keep
                // alternating.
                boolean newState = !group.isSelected();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // The icon changes at once. setGroupSelected then requests a rebind that sets it
                // again from the stored flag.
                checkView.setImageResource(newState ? R.drawable.ic_fast_items_select : R.drawable.ic_fast_items_unselect);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                setGroupSelected(newState, groupPosition);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
        // Every bind sets the icon from the flag, so a recycled view never shows the previous
        // group's state.
        checkView.setImageResource(group.isSelected() ? R.drawable.ic_fast_items_select : R.drawable.ic_fast_items_unselect);
        // 更新文件大小
        long totalSize = group.getTotalSize();
        // INVISIBLE keeps the layout space. Text is written only when the size is positive, so a
        // recycled view may hold old text while hidden.
        holder.get(R.id.tv_group_size)
                .setVisibility(group.getTotalSize() <= 0 ? View.INVISIBLE : View.VISIBLE);
        if (totalSize > 0) {
            holder.setText(R.id.tv_group_size, FileUtils.formatFileSize(totalSize));
        }

        // The header's arrow is always hidden. The footer's arrow shows the expand state instead.
        holder.get(R.id.iv_group_arrow).setVisibility(View.GONE);
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, final int groupPosition) {
        // Footers get the same toggle as headers, plus a label and arrow that follow the expanded
        // flag.
        final ChatGroupItem group = groups.get(groupPosition);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (isGroupExpanded(groupPosition)) {
                    expandGroup(groupPosition);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                } else {
                    collapseGroup(groupPosition);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }

            }
        });

        TextView footerText = (TextView) holder.get(R.id.tv_expend);

        // Expanded shows collapse_more; otherwise expend_more.
        footerText.setText(group.isExpanded() ? R.string.collapse_more : R.string.expend_more);

        // The arrow points at 270 degrees when expanded and 90 when capped.
        holder.get(R.id.iv_group_arrow)
                .setRotation(group.isExpanded() ? 270 : 90);

    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_deep_clean_detail_repeat;
    }

    /**
     * The child row shows the item's size and a Glide thumbnail loaded from its path. Its check
     * icon selects the item, and a click on the row shares the file.
     */
    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, final int groupPosition, final int childPosition) {
        // childPosition indexes the full child list. Only the first rows, up to the count from
        // getChildrenCount, are bound.
        final FileItem2 child = groups.get(groupPosition).getChildren().get(childPosition);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        holder.setText(R.id.tv_size, FileUtils.formatFileSize(child.getSize()));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        ImageView thumbnail = (ImageView) holder.get(R.id.iv_img);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Glide ties the request to the thumbnail's context and loads into the ImageView. A rebind
        // with a new path replaces the earlier request on the same view.
        Glide.with(thumbnail.getContext())
                .load(child.getPath())
                .into(thumbnail);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        final ImageView checkView = (ImageView) holder.get(R.id.iv_check);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        checkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is read at click time, so each click flips whatever the item currently
                // holds.
                boolean newState = !child.isSelected();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                checkView.setImageResource(newState ? R.drawable.ic_fast_items_select : R.drawable.ic_fast_items_unselect);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // Updates the item and recomputes the group flag. Both positions are the ones
                // captured when this row was last bound.
                setChildSelected(newState, groupPosition, childPosition);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
        checkView.setImageResource(child.isSelected() ? R.drawable.ic_fast_items_select : R.drawable.ic_fast_items_unselect);
        // 点击item分享
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the activity field and passes the ".to.fileprovider" string to
                // AppUtils.shareFile exactly as written.
                AppUtils.shareFile(activity, child.getPath(), ".to.fileprovider");
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });

    }

    // 全选操作
    private void setAllSelected(boolean selected) {
        // Writes only each group's own flag and calls no child setter here. notifyDataSetChanged
        // then rebinds every row from the stored flags.
        for (ChatGroupItem group : groups) {
            group.setSelected(selected);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        notifyDataSetChanged();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * With children X0, X1 and X2 and selected true, X1 and X2 become selected and X0 keeps its
     * state. A group with one child changes only its own flag.
     */
    private void setGroupSelected(boolean selected, int groupPosition) {
        final ChatGroupItem group = groups.get(groupPosition);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        group.setSelected(selected);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // 从第二项起设置子项的选中状态
        for (int i = 1; i < group.getChildren().size(); i++) {
            FileItem2 item = group.getChildren().get(i);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            item.setSelected(selected);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }

        // Rebinds just this group's header, children and footer instead of the whole list.
        notifyGroupChanged(groupPosition);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // Posts the requested state for observers of selectionChanged.
        notifySelectionChanged(selected);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Sets one item, then recomputes the group flag from its children starting at index 1.
     */
    private void setChildSelected(boolean selected, int groupPosition, int childPosition) {
        final ChatGroupItem group = groups.get(groupPosition);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // childPosition indexes the full list, matching how onBindChildViewHolder looked up the
        // item.
        final FileItem2 item = group.getChildren().get(childPosition);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        item.setSelected(selected);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // isSame stays true unless some child at index 1 or later is unselected, and the first
        // child is never checked. Example: X0 unselected with X1 and X2 selected gives true. A
        // group with one child always gets true because the loop never runs.
        boolean isSame = true;
        for (int i = 1; i < group.getChildren().size(); i++) {
            FileItem2 item2 = group.getChildren().get(i);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            if (!item2.isSelected()) {
                isSame = false;
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                break;
            }
        }
        // Overwrites the group flag even when the clicked item was index 0, which this check
        // skips.
        group.setSelected(isSame);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // Rebinds this group so the header icon picks up the recomputed flag.
        notifyGroupChanged(groupPosition);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // Posts the clicked child's new state, not the recomputed group flag.
        notifySelectionChanged(selected);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }


}
