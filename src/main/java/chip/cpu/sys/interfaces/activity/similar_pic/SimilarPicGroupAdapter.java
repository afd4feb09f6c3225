/*
 * Binds a list of SimilarPicGroup objects to a grouped RecyclerView: one header per group, then
 * its picture children, capped at four while the group is collapsed. A header click sets every
 * item after the first, and a child click sets one item and recomputes the group flag from the
 * items after the first. Both then redraw the group and post the clicked value to the
 * activity-scoped SimilarPicViewModel. The adapter also observes that ViewModel's scan-complete
 * flag to set all group flags at once, and it prunes deleted items by changing the shared group
 * list in place.
 */
package chip.cpu.sys.interfaces.activity.similar_pic;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import app.ads.ImageLoader;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import chip.cpu.sys.TopApp;

import com.all.cleaner.R;
import com.lib.common.utils.AppUtils;
import com.lib.common.utils.FileUtils;
import com.lib.common.utils.LogUtils;

import java.util.Iterator;
import java.util.List;

public class SimilarPicGroupAdapter extends GroupedRecyclerViewAdapter {

    /**
     * Number of children shown while a group is collapsed.
     */
    public static final int collapsedChildLimit = 4;

    /**
     * Used as the context for image loading and file sharing.
     */
    private Activity activity;

    /**
     * The same list object the caller passed in; pruning removes entries from it directly.
     */
    private List<SimilarPicGroup> groups;

    /**
     * Scoped to the activity through ViewModelProvider, so other code using the same activity gets
     * this instance and sees the hasSimilarPics values posted here.
     */
    private SimilarPicViewModel viewModel;

    public SimilarPicGroupAdapter(FragmentActivity activity, List<SimilarPicGroup> groups) {
        super(activity);
        this.activity = activity;
        this.groups = groups;
        // Must be assigned before the observe call below, which dereferences it; that observer is
        // bound to the activity's lifecycle.
        this.viewModel = new ViewModelProvider(activity).get(SimilarPicViewModel.class);
        // Sync every group's check state with the scan-complete flag
        this.viewModel.scanComplete.observe(activity, aBoolean -> {
            // Only the group flags change here and item selection is left as it was; the full
            // refresh redraws every header icon from the new flags.
            setAllSelected(aBoolean);
        });
    }

    /**
     * Sets the flag and then refreshes everything, so getChildrenCount is asked again and children
     * past the fourth are bound.
     */
    private void expandGroup(int groupPosition) {
        groups.get(groupPosition).setExpanded(true);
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
     * Drops every item whose isDeleted() is true, then every group left with no items. Both loops
     * use Iterator.remove, which lets elements be removed mid-iteration without a
     * ConcurrentModificationException on standard lists. For example, a group of two items that
     * are both deleted disappears, while a group of three with one deleted stays with two. A full
     * refresh follows because group positions may have shifted.
     */
    private void removeSelectedItems() {
        Iterator<SimilarPicGroup> iterator = groups.iterator();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        while (iterator.hasNext()) {
            SimilarPicGroup group = iterator.next();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            List<PicItem> list = group.getItems();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // Remove deleted items
            Iterator<PicItem> iterator1 = list.iterator();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            while (iterator1.hasNext()) {
                PicItem picItem = iterator1.next();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                if (picItem.isDeleted()) {
                    iterator1.remove();
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
            }
            // Remove empty group
            if (list.isEmpty()) {
                iterator.remove();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        }
        notifyDataSetChanged();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    public int getGroupCount() {
        // A null list shows no groups instead of failing.
        return groups != null ? groups.size() : 0;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        // Every group has exactly one header and no footer, so onBindFooterViewHolder has nothing
        // to bind.
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getChildLayout(int groupPosition) {
        return R.layout.item_group_similar_pic_content;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        SimilarPicGroup group = groups.get(groupPosition);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        int size = group.getItems().size();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The cap applies only to collapsed groups that have at least the limit: 6 items give 4
        // when collapsed and 6 when expanded, and 3 items give 3 either way.
        if (size >= collapsedChildLimit && !group.isExpanded()) {
            return collapsedChildLimit;
        }
        return size;
    }

    @Override
    public int getHeaderLayout(int groupPosition) {
        return R.layout.item_group_similar_pic_header;
    }

    @Override
    public int getChildViewType(int groupPosition, int childPosition) {
        // All children share one layout, so a single view type is enough.
        return 0;
    }

    @Override
    public void onBindHeaderViewHolder(final BaseViewHolder viewHolder, final int groupPosition) {
        // Each bind installs a new click listener that captures this group and this position.
        final SimilarPicGroup group = groups.get(groupPosition);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        ImageView checkView = (ImageView) viewHolder.get(R.id.iv_group_check);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        checkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon changes at once. setGroupSelected then updates the model, and its
                // notifyGroupChanged rebinds the header from the new flag.
                boolean checked = !group.isChecked();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                checkView.setImageResource(checked ? R.drawable.ic_fast_items_select : R.drawable.ic_fast_items_unselect);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                setGroupSelected(checked, groupPosition);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
        checkView.setImageResource(group.isChecked() ? R.drawable.ic_fast_items_select : R.drawable.ic_fast_items_unselect);
        // The label is visible only when some item is selected. INVISIBLE keeps the label's space
        // in the header, and the text is rewritten only when the label will be shown.
        long size = group.getSelectedSize();
        viewHolder.get(R.id.tv_group_size).setVisibility(group.getSelectedSize() > 0 ? View.VISIBLE : View.INVISIBLE);
        if (size > 0) {
            viewHolder.setText(R.id.tv_group_size, FileUtils.formatFileSize(size));
        }
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder viewHolder, int groupPosition) {
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder viewHolder, final int groupPosition, final int childPosition) {
        // Out-of-range positions return early and leave the holder's previous contents in place.
        if (groupPosition > groups.size() - 1)
            return;
        if (childPosition > groups.get(groupPosition).getItems().size() - 1)
            return;
        // childPosition indexes the full item list, so a collapsed group shows its first four
        // items.
        final PicItem item = groups.get(groupPosition).getItems().get(childPosition);
        viewHolder.setText(R.id.tv_size, FileUtils.formatFileSize(item.getSize()));
        ImageView imageView = (ImageView) viewHolder.get(R.id.iv_img);
        LogUtils.debug("tester", "onBindChildViewHolder", item.getPath());
        // Loads the picture at the item's path into the cell, with the activity as context.
        ImageLoader.getInstance().load(activity, item.getPath(), null, imageView);
        final ImageView checkView = (ImageView) viewHolder.get(R.id.iv_check);
        // Toggles only this item; setChildSelected then recomputes the group flag and rebinds the
        // whole group.
        checkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = !item.isSelected();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                checkView.setImageResource(checked ? R.drawable.ic_fast_items_select : R.drawable.ic_fast_items_unselect);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                setChildSelected(checked, groupPosition, childPosition);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
        // Drawn from the model on every bind, because a recycled holder may still show another
        // item's icon.
        checkView.setImageResource(item.isSelected() ? R.drawable.ic_fast_items_select : R.drawable.ic_fast_items_unselect);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share the picture on click
                AppUtils.shareFile(activity, item.getPath(), ".to.fileprovider");
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
    }

    /**
     * Reports the group's flag; getChildrenCount reads the flag directly instead of calling this.
     */
    private boolean isGroupExpanded(int groupPosition) {
        return groups.get(groupPosition).isExpanded();
    }

    /**
     * Clears the flag and refreshes everything, so a group with more than four items drops back to
     * four children.
     */
    private void collapseGroup(int groupPosition) {
        groups.get(groupPosition).setExpanded(false);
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
     * Checks the group and every item but the first one.
     */
    private void setGroupSelected(boolean checked, int groupPosition) {
        final SimilarPicGroup group = groups.get(groupPosition);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        group.setChecked(checked);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Starting at index 1 leaves the first item's selection untouched: in a group of three,
        // items 1 and 2 take the new value and item 0 keeps its own. In a one-item group only the
        // group flag changes.
        for (int index = 1; index < group.getItems().size(); index++) {
            final PicItem item = group.getItems().get(index);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            item.setSelected(checked);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        // Rebinds this group's header and children so the icons and the selected-size label
        // reflect the change.
        notifyGroupChanged(groupPosition);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Posts the clicked value, not whether anything is selected, so unchecking one group posts
        // false even when other groups still have selections.
        postSelectionChanged(checked);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Sets each group's flag only; item selection and hasSimilarPics are not touched.
     */
    private void setAllSelected(boolean checked) {
        for (SimilarPicGroup item : groups) {
            item.setChecked(checked);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        notifyDataSetChanged();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Updates one item; the group is checked when all items but the first one are selected.
     */
    private void setChildSelected(boolean checked, int groupPosition, int childPosition) {
        final SimilarPicGroup group = groups.get(groupPosition);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        final PicItem item = group.getItems().get(childPosition);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        item.setSelected(checked);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // As in setGroupSelected, index 0 is skipped: for items [a, b, c] the group is checked
        // exactly when b and c are selected, whatever a is. With a single item the loop does not
        // run, so the group ends up checked even when that item was just unselected.
        boolean allSelected = true;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        for (int index = 1; index < group.getItems().size(); index++) {
            final PicItem item1 = group.getItems().get(index);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            if (!item1.isSelected()) {
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                allSelected = false;
                break;
            }
        }
        group.setChecked(allSelected);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Rebinds the group so its header icon and selected-size label follow the recomputed flag.
        notifyGroupChanged(groupPosition);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Posts this item's new state, not whether any selection remains in the list.
        postSelectionChanged(checked);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * postValue may be called from any thread and delivers to observers on the main thread; if
     * several posts arrive before delivery, observers get only the last one.
     */
    private void postSelectionChanged(boolean checked) {
        viewModel.hasSimilarPics.postValue(checked);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }
}
