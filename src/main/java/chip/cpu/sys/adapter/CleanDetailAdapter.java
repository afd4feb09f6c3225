/*
 * Drives a grouped RecyclerView in which each ChatGroupItem becomes a header row with a title,
 * total size, check box and expand arrow. While a group is expanded, each of its FileItem2
 * children also becomes a thumbnail row with its own check box. Selection and expansion are stored
 * as flags on the item objects; click handlers change those flags and then ask the adapter to
 * rebind the affected rows. Two activity-scoped ViewModels link the adapter to the rest of the
 * screen: a select-all event flips every group's flag, and each totalSize update prunes hidden
 * children and empty groups. The groups list passed in is edited in place.
 */
package chip.cpu.sys.adapter;

import app.ads.ChatGroupItem;
import app.ads.DeepCleanViewModel;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import app.ads.FileItem2;
import app.ads.MediaCleanViewModel;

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

/**
 * The base adapter builds its flat row list from getGroupCount, hasHeader, hasFooter and
 * getChildrenCount. Those answers must match the groups list every time a notify call is made.
 */
public class CleanDetailAdapter extends GroupedRecyclerViewAdapter {

    /**
     * This is the same list object the caller supplied. removeEmptyGroups deletes entries from it
     * directly, so group positions can shift after any totalSize update.
     */
    private List<ChatGroupItem> groups;

    /**
     * Selects row behaviour by raw value. 6 shows the play overlay on thumbnails. 8 opens a tapped
     * row in ViewPhotoActivity. Any other value opens the file through AppUtils.openFile.
     */
    private int contentType;
    /**
     * Used only to observe totalSize, which triggers pruning.
     */
    private MediaCleanViewModel cleanModel;
    private Activity activity;

    /**
     * Used in both directions: selectAllEvent comes in to set every group, and selectAllState goes
     * out after any check-box change.
     */
    private DeepCleanViewModel selectAllModel;

    /**
     * Both ViewModels come from ViewModelProviders.of(activity), so they are the instances shared
     * by everything else scoped to the same activity. The observers are tied to the activity's
     * lifecycle and are dropped when it is destroyed.
     */
    public CleanDetailAdapter(FragmentActivity activity, int contentType, List<ChatGroupItem> groups) {
        super(activity);
        this.activity = activity;
        this.contentType = contentType;
        this.groups = groups;
        cleanModel = ViewModelProviders.of(activity).get(MediaCleanViewModel.class);

        selectAllModel = ViewModelProviders.of(activity).get(DeepCleanViewModel.class);
        // LiveData delivers its latest value to a newly active observer. If selectAllEvent already
        // holds a value, setAllSelected runs with it as soon as the activity is started.
        selectAllModel.selectAllEvent.observe(activity, b -> setAllSelected(b));

        // The posted size is ignored. Any new value, even an unchanged one, triggers a prune and a
        // full rebind.
        cleanModel.totalSize.observe(activity, l -> {
            removeEmptyGroups();
        });
    }

    /**
     * postValue hands the value to the main thread for later delivery. If several values are
     * posted before delivery, observers see only the last one.
     */
    private void updateSelectAll(boolean selected) {
        this.selectAllModel.selectAllState.postValue(selected);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Only the group flags change here; the children's own flags stay as they were. Header check
     * boxes pick up the new flag when they are rebound.
     */
    private void setAllSelected(boolean selected) {
        for (ChatGroupItem g : groups) {
            g.setSelected(selected);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }

        // Every header may have changed, so the whole list is rebound rather than single groups.
        notifyDataSetChanged();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    public int getGroupCount() {
        // An empty list produces no rows at all.
        return groups.size();
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        // With footers off for every group, onBindFooterViewHolder has nothing to bind.
        return false;
    }

    @Override
    public int getHeaderViewType(int groupPosition) {
        // There is only one group view type, so getHeaderLayout ignores viewType.
        return 0;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.item_group_clean_date;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder vh, final int groupPosition) {

        final ChatGroupItem group = groups.get(groupPosition);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        vh.setText(R.id.tv_group_title, group.getTitle());
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Tapping the header row, rather than its check box, toggles expansion. isGroupSelected
        // reads the expanded flag, and selectGroup or deselectGroup flips it and rebinds.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isGroupSelected(groupPosition)) {
                    deselectGroup(groupPosition);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                } else {
                    selectGroup(groupPosition);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
            }
        });
        final ImageView checkBox = vh.get(R.id.iv_group_check);
        // Computes the new state from the group's current flag. For example, if the flag is false,
        // the tap selects the group and all of its children.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean selected = !group.isSelected();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // The image is set before setGroupSelected runs, so the tap shows at once even
                // though the rebind will draw it again.
                checkBox.setImageResource(selected ?  R.drawable.ic_fast_items_select : R.drawable.ic_fast_items_unselect);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                setGroupSelected(selected, groupPosition);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
        // This sets the image from the stored flag, because a recycled view may still show another
        // group's state.
        checkBox.setImageResource(group.isSelected() ? R.drawable.ic_fast_items_select :R.drawable.ic_fast_items_unselect);

        long size = group.getSize();

        // A zero size hides the label with INVISIBLE rather than GONE, so the header keeps its
        // width. The stale text left in it is not shown. For example, a size of 0 hides the label,
        // while 2048 shows the formatted size.
        vh.get(R.id.tv_group_size).setVisibility(group.getSize() > 0 ? View.VISIBLE : View.INVISIBLE);

        if(size > 0) {
            vh.setText(R.id.tv_group_size, FileUtils.formatFileSize(size));
        }

        // The arrow is rotated 90 degrees while the group is expanded and 270 degrees while it is
        // collapsed.
        if(group.isExpanded()) {
            vh.get(R.id.iv_group_arrow).setRotation(90);
        } else {
            vh.get(R.id.iv_group_arrow).setRotation(270);
        }
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder vh, int groupPosition) {

    }

    @Override
    public int getChildrenCount(int groupPosition) {
        ChatGroupItem group = groups.get(groupPosition);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        return group.isExpanded() ? group.getChildren().size() : 0;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_clean_detail_videoimg;
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder vh, int groupPosition, int childPosition) {
        FileItem2 item = groups.get(groupPosition).getChildren().get(childPosition);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        vh.setText(R.id.tv_size, FileUtils.formatFileSize(item.getSize()));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        ImageView icon = vh.get(R.id.iv_img);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Glide loads the file path into the thumbnail. Loading into the same ImageView replaces
        // any earlier request on it, so a recycled row does not show an old image.
        Glide.with(icon.getContext()).load(item.getPath()).into(icon);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Both branches set visibility explicitly, because a recycled row may still carry the
        // other state.
        if(contentType == 6) {
            vh.get(R.id.iv_play).setVisibility(View.VISIBLE);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        } else {
            vh.get(R.id.iv_play).setVisibility(View.GONE);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }

        final ImageView checkBox = vh.get(R.id.iv_check);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Works like the group check box: it flips the item's flag, updates the image at once,
        // then recomputes the group flag in setChildSelected.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean selected = !item.isSelected();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                checkBox.setImageResource(selected ? R.drawable.ic_fast_items_select : R.drawable.ic_fast_items_unselect);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                setChildSelected(selected, groupPosition, childPosition);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
        // This sets the image from the stored flag, because the view may be recycled from another
        // child.
        checkBox.setImageResource(item.isSelected()? R.drawable.ic_fast_items_select : R.drawable.ic_fast_items_unselect);

        // Tapping anywhere else on the row opens the file. contentType 8 goes to ViewPhotoActivity
        // with the path; every other type is passed to AppUtils.openFile with the given suffix
        // string.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(contentType == 8) {
                    ViewPhotoActivity.launch(activity, item.getPath());
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                } else {
                    AppUtils.openFile(activity, item.getPath(), ".to.fileprovider");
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
     * Writes one flag to the group and all of its children. notifyGroupChanged then rebinds that
     * group's header and child rows, and the new state is posted to selectAllState.
     */
    private void setGroupSelected(boolean selected, int groupPosition) {
        ChatGroupItem group = groups.get(groupPosition);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        group.setSelected(selected);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        for(FileItem2 i : group.getChildren()) {
            i.setSelected(selected);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        notifyGroupChanged(groupPosition);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        updateSelectAll(selected);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Sets one child's flag, then makes the group flag true only when every child is selected. The
     * child's new value is posted to selectAllState.
     */
    private void setChildSelected(boolean selected, int groupPosition, int childPosition) {
        ChatGroupItem group = groups.get(groupPosition);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        FileItem2 item = group.getChildren().get(childPosition);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        item.setSelected(selected);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // The scan stops at the first unselected child. For example, with three children of which
        // two are selected, checking the third gives true; unchecking any of them gives false.
        boolean allSlected = true;
        for(FileItem2 i : group.getChildren()) {
            if(!i.isSelected()) {
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                allSlected = false;
                break;
            }
        }
        group.setSelected(allSlected);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The rebind redraws the header check box to match the recomputed group flag.
        notifyGroupChanged(groupPosition);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        updateSelectAll(selected);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Returns the expanded flag. The header tap handler uses this value to choose between
     * selectGroup and deselectGroup.
     */
    private boolean isGroupSelected(int groupPosition) {
        return groups.get(groupPosition).isExpanded();
    }

    /**
     * Sets expanded to true, so getChildrenCount now reports the children. The full rebind is
     * needed because every later flat position moves.
     */
    private void selectGroup(int groupPosition) {
        ChatGroupItem group = groups.get(groupPosition);
        group.setExpanded(true);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        notifyDataSetChanged();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Sets expanded to false, so getChildrenCount reports 0. A full rebind follows, because the
     * child rows vanish and later positions move.
     */
    private void deselectGroup(int groupPosition) {
        ChatGroupItem group = groups.get(groupPosition);
        group.setExpanded(false);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        notifyDataSetChanged();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    // Drops hidden children, then any group left without children.
    private void removeEmptyGroups() {
        // Removing through the iterators, not the lists, avoids ConcurrentModificationException
        // while looping. For example, children [hidden, visible] keep only the visible one, and
        // [hidden, hidden] removes the whole group.
        Iterator<ChatGroupItem> groupIt = groups.iterator();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        while (groupIt.hasNext()) {
            ChatGroupItem group = groupIt.next();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            List<FileItem2> children = group.getChildren();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }

            Iterator<FileItem2> childIt = children.iterator();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            while (childIt.hasNext()) {
                FileItem2 child = childIt.next();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                if (child.isHidden()) {
                    childIt.remove();
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
            }

            // This check runs after the children are pruned. A group that arrived with no children
            // is removed as well.
            if (children.isEmpty()) {
                groupIt.remove();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        }

        // Groups and children may have been removed, which shifts every position, so the whole
        // list is rebound.
        notifyDataSetChanged();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

}
