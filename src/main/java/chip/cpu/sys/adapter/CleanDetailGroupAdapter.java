/*
 * Shows file items in collapsible groups, each with a header row and, when expanded, one child row
 * per file, and keeps a check mark on every file and every group. Expansion is held on each
 * ChatGroupItem and read by getChildrenCount, so collapsing a group hides its rows without
 * removing any data. Two activity-scoped view models drive the adapter from outside:
 * CleanerDetailViewModel.resultState sets the check on every group, and
 * CleanViewModel.deleteResultState prunes removable files. Each broadcast applies only when its
 * code equals this adapter's groupType. Check clicks push the toggled value to loadingState.
 */
package chip.cpu.sys.adapter;

import app.ads.CleanerDetailViewModel;
import app.ads.CleanViewModel;
import app.ads.ChatGroupItem;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import app.ads.FileItem2;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.interfaces.activity.clean.ViewPhotoActivity;

import com.all.cleaner.R;
import com.bumptech.glide.Glide;
import com.lib.common.utils.AppUtils;
import com.lib.common.utils.FileUtils;
import com.lib.common.utils.LogUtils;

import java.util.Iterator;
import java.util.List;

public class CleanDetailGroupAdapter extends GroupedRecyclerViewAdapter {
    /**
     * The caller's list itself, not a copy, so removals made here also change the caller's list.
     */
    private List<ChatGroupItem> groups;
    private CleanerDetailViewModel groupViewModel;
    private CleanViewModel selectionViewModel;
    /**
     * Compared against 4, which opens clicks in ViewPhotoActivity, and 5, which shows the play
     * icon; any other value opens clicks through AppUtils.openFile and hides the play icon.
     */
    private int itemType;
    /**
     * Filter key for both view-model broadcasts, so adapters with different group types on the
     * same activity ignore each other's results.
     */
    private int groupType;
    private Activity activity;

    public CleanDetailGroupAdapter(FragmentActivity context, int itemType, int groupType, List<ChatGroupItem> groups) {
        super(context);
        this.activity = context;
        this.itemType = itemType;
        this.groupType = groupType;
        this.groups = groups;
        selectionViewModel = ViewModelProviders.of(context).get(CleanViewModel.class);
        groupViewModel = ViewModelProviders.of(context).get(CleanerDetailViewModel.class);
        // Both observers are bound to the activity's lifecycle rather than to this adapter.
        // getData carries the checked flag that is applied to every group.
        groupViewModel.resultState.observe(context, cleanStateData -> {
            if (cleanStateData.getCode() == this.groupType) {
                setAllGroupsChecked(cleanStateData.getData());
            }
        });
        // A matching delete result drops every child flagged removable and then any group left
        // with no children.
        selectionViewModel.deleteResultState.observe(context, t -> {
            if (this.groupType == t.getCode()) {
                removeSelectedItems();
            }
        });
    }

    /**
     * Expand group item
     *
     * @param position: group item position
     */
    private void selectGroup(int position) {
        // Expansion lives on the model item; notifyDataSetChanged rebinds everything, so
        // getChildrenCount is asked again and the header arrow is redrawn.
        groups.get(position).setExpanded(true);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        notifyDataSetChanged();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Remove removable child items and the groups left empty
     */
    private void removeSelectedItems() {
        // Explicit iterators let items be removed during traversal; removing through the list
        // inside a for-each loop fails on standard java.util lists with
        // ConcurrentModificationException.
        Iterator<ChatGroupItem> groupIterator = groups.iterator();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        while (groupIterator.hasNext()) {
            ChatGroupItem groupItem = groupIterator.next();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            List<FileItem2> childList = groupItem.getItems();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            Iterator<FileItem2> childIterator = childList.iterator();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            while (childIterator.hasNext()) {
                FileItem2 child = childIterator.next();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // Removal depends on isRemovable, not on isChecked.
                if (child.isRemovable()) {
                    childIterator.remove();
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.log("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
            }
            // Checked after the child pass. For example, a group of 3 files with 2 removable keeps
            // 1 file and stays; if all 3 are removable, the group goes too. A group that was
            // already empty is also removed.
            if (childList.isEmpty()) {
                groupIterator.remove();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        }
        // One full refresh is needed because removing groups shifts the positions of every later
        // group.
        notifyDataSetChanged();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Return true if the group item is expanded
     */
    private boolean isGroupSelected(int groupPosition) {
        // The expanded flag is what the header click toggles; it is unrelated to the check mark.
        return groups.get(groupPosition).isExpanded();
    }

    /**
     * Collapse group item
     *
     * @param position: group item position
     */
    private void deselectGroup(int position) {
        groups.get(position).setExpanded(false);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        notifyDataSetChanged();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    public int getChildrenCount(final int groupPosition) {
        ChatGroupItem group = groups.get(groupPosition);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Collapsed groups report zero children, so only their header is laid out. An expanded
        // group with 6 files gives 6 child rows, and the same group collapsed gives 0.
        return group.isExpanded() ? group.getItems().size() : 0;
    }

    /**
     * Post item selection state
     */
    private void postSelectionState(boolean selected) {
        // The posted value is the toggled state of the last click, not whether any item is still
        // checked.
        groupViewModel.loadingState.postValue(selected);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildViewType(int groupPosition, int childPosition) {
        // Every child row uses one view type, matching the single child layout.
        return 0;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        // Every group gets a header; it carries the title, the size, the arrow and the group
        // check.
        return true;
    }

    @Override
    public int getHeaderLayout(int groupType) {
        return R.layout.item_group_clean_date;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, final int position) {
        ChatGroupItem group = groups.get(position);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        holder.setText(R.id.tv_group_title, group.getTitle());
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        /**
         * Group item click listener
         */
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position was captured when this header was bound. Each toggle triggers a full
                // rebind, which installs new listeners with current positions.
                if (isGroupSelected(position)) {
                    deselectGroup(position);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.log("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                } else {
                    selectGroup(position);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.log("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
            }
        });

        /**
         * Group check click listener
         */
        ImageView checkView = (ImageView) holder.get(R.id.iv_group_check);
        checkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the group's flag as read at click time. The icon changes at once, and then
                // setGroupChecked pushes the new state to every child.
                boolean selected = !group.isChecked();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                checkView.setImageResource(selected ? R.drawable.ic_fast_items_select : R.drawable.ic_fast_items_unselect);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                setGroupChecked(selected, position);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });

        // Set from stored state on every bind, because a recycled holder may still show another
        // group's icon.
        checkView.setImageResource(group.isChecked() ? R.drawable.ic_fast_items_select : R.drawable.ic_fast_items_unselect);

        long size = group.getSize();
        // INVISIBLE keeps the size view's space in the layout. A size of 0 hides it; a size of
        // 2048 shows it with FileUtils.formatFileSize text.
        holder.get(R.id.tv_group_size).setVisibility(group.getSize() > 0 ? View.VISIBLE : View.INVISIBLE);
        if (size > 0) {
            holder.setText(R.id.tv_group_size, FileUtils.formatFileSize(size));
        }
        // The arrow is rotated to 90 degrees for an expanded group and to 270 degrees for a
        // collapsed one.
        if (group.isExpanded()) {
            holder.get(R.id.iv_group_arrow).setRotation(90);
        } else {
            holder.get(R.id.iv_group_arrow).setRotation(270);
        }
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public int getChildLayout(int groupType) {
        // One child layout serves both image and video rows; the play icon below tells them apart.
        return R.layout.item_clean_detail_videoimg;
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, final int childPosition) {
        // This is reached only for expanded groups, because getChildrenCount returns 0 for collapsed
        // ones.
        final FileItem2 fileItem = groups.get(groupPosition).getItems().get(childPosition);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        holder.setText(R.id.tv_size, FileUtils.formatFileSize(fileItem.getSize()));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        ImageView imageView = (ImageView) holder.get(R.id.iv_img);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Glide loads the file at this path into the thumbnail, tied to the view's context.
        Glide.with(imageView.getContext()).load(fileItem.getPath()).into(imageView);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Video items show a play icon
        if (itemType == 5) {
            holder.get(R.id.iv_play).setVisibility(View.VISIBLE);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        } else {
            holder.get(R.id.iv_play).setVisibility(View.GONE);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        ImageView checkView = ((ImageView) holder.get(R.id.iv_check));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        checkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // groupPosition and childPosition are captured at bind time; setItemChecked
                // resolves them against the list only when clicked.
                boolean selected = !fileItem.isChecked();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                checkView.setImageResource(selected ? R.drawable.ic_fast_items_select : R.drawable.ic_fast_items_unselect);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                setItemChecked(selected, groupPosition, childPosition);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
        // Drawn from the item's stored flag on each bind, so a recycled row shows the right state.
        checkView.setImageResource(fileItem.isChecked() ? R.drawable.ic_fast_items_select : R.drawable.ic_fast_items_unselect);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Image items open in the photo viewer, others in an external app
                if (itemType == 4) {
                    ViewPhotoActivity.launch(activity, fileItem.getPath());
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.log("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                } else {
                    AppUtils.openFile(activity, fileItem.getPath(), ".to.fileprovider");
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.log("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
            }
        });
    }

    /**
     * Set all groups checked
     *
     * @param selected
     */
    private void setAllGroupsChecked(boolean selected) {
        // Sets only the group flags: child items keep their own check state, unlike
        // setGroupChecked, and nothing is posted to loadingState.
        for (ChatGroupItem group : groups) {
            group.setChecked(selected);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        notifyDataSetChanged();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Set group item and its child items checked
     *
     * @param selected
     */
    private void setGroupChecked(boolean selected, int groupPosition) {
        ChatGroupItem group = groups.get(groupPosition);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        group.setChecked(selected);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Pushes the group's state down to every child, whether the group is expanded or not.
        for (FileItem2 item : group.getItems()) {
            item.setChecked(selected);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        // Refreshes only this group's header and children, not the whole list.
        notifyGroupChanged(groupPosition);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        postSelectionState(selected);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Set child item checked; the group is checked when all its children are
     */
    private void setItemChecked(boolean selected, int groupPosition, int childPosition) {
        ChatGroupItem group = groups.get(groupPosition);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        FileItem2 item = group.getItems().get(childPosition);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        item.setChecked(selected);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Starts true and becomes false at the first unchecked child. With 3 children, checking
        // the last unchecked one checks the group, and unchecking any one clears it.
        boolean groupSelected = true;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        for (FileItem2 aboutItem : group.getItems()) {
            if (!aboutItem.isChecked()) {
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                groupSelected = false;
                break;
            }
        }
        group.setChecked(groupSelected);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        notifyGroupChanged(groupPosition);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Posts the clicked item's new state, not the group's derived state.
        postSelectionState(selected);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }
}
