/*
 * Shows APK files found on storage as expandable groups with a check mark on every header and
 * every row, on top of the grouped RecyclerView adapter. The group list passed in is kept by
 * reference and changed in place, and each group's expanded and checked flags decide what is
 * drawn. A header tap toggles expansion, and the header check toggles the group together with all
 * its children. A row tap toggles one child and recomputes its group. Both paths publish "every
 * child checked" through the activity's DeepCleanViewModel. Each change of
 * MediaCleanViewModel.totalSize prunes hidden children and any group left empty. Row labels and
 * icons are read from the APK file at each child's path.
 */
package chip.cpu.sys.adapter;

import app.ads.ChatGroupItem;
import app.ads.DeepCleanViewModel;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import app.ads.FileItem2;
import app.ads.MediaCleanViewModel;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import chip.cpu.sys.TopApp;

import com.all.cleaner.R;
import com.lib.common.utils.DebugUtils;
import com.lib.common.utils.FileUtils;

import java.util.Iterator;
import java.util.List;

public class ApkGroupAdapter extends GroupedRecyclerViewAdapter {

    /**
     * The constructor stores the caller's list itself, so removals made here also change the
     * caller's list, and the list must support Iterator.remove.
     */
    private List<ChatGroupItem> groups;
    /**
     * Activity-scoped model; only its selectAllLiveData is used, as the channel for the select-all
     * state.
     */
    private DeepCleanViewModel selectionModel;

    public ApkGroupAdapter(FragmentActivity activity, List<ChatGroupItem> groups) {
        super(activity);
        this.groups = groups;
        // ViewModelProvider keyed on the activity returns the same instances that other fragments
        // or views of that activity get, which is how totalSize and the select-all value are
        // shared with them.
        MediaCleanViewModel mediaCleanViewModel = new ViewModelProvider(activity).get(MediaCleanViewModel.class);
        selectionModel = new ViewModelProvider(activity).get(DeepCleanViewModel.class);
        // 总大小变化时移除隐藏的条目
        mediaCleanViewModel.totalSize.observe(activity, aLong -> {
            // The emitted size is ignored, so any emission triggers a prune. LiveData also
            // delivers a value it already holds once the activity becomes active, so a prune can
            // run right after the adapter is created.
            removeSelectedItems();
        });

    }

    /**
     * Only the flag changes here. getChildrenCount turns it into row counts, so the whole list is
     * refreshed because this group's row count changes.
     */
    private void expandGroup(int groupPosition) {
        groups.get(groupPosition).setExpanded(true);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            DebugUtils.report("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        notifyDataSetChanged();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            DebugUtils.report("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }
    private boolean isGroupExpanded(int groupPosition) {
        return groups.get(groupPosition).isExpanded();
    }

    /**
     * Mirror of expandGroup: once the flag is cleared, getChildrenCount reports zero rows for this
     * group, and the full refresh removes them.
     */
    private void collapseGroup(int groupPosition) {
        groups.get(groupPosition).setExpanded(false);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            DebugUtils.report("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        notifyDataSetChanged();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            DebugUtils.report("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getHeaderLayout(int groupPosition) {
        // Every group uses the same header layout, and hasHeader returns true for all of them.
        return R.layout.item_group_apk;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int position) {
        // The listeners below capture this position at bind time. They stay correct only because
        // every structural change here ends in notifyDataSetChanged, which rebinds headers with
        // fresh positions.
        ChatGroupItem group = groups.get(position);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            DebugUtils.report("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        holder.setText(R.id.tv_group_title, group.getTitle());
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            DebugUtils.report("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Tapping anywhere on the header toggles expansion. The check image has its own listener,
        // so a tap on it toggles the check instead.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isGroupExpanded(position)) {
                    collapseGroup(position);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        DebugUtils.report("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                } else {
                    expandGroup(position);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        DebugUtils.report("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
            }
        });
        ImageView checkImage = holder.get(R.id.iv_group_check);
        checkImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state is the inverse of the group's stored flag, not of what the image
                // shows.
                boolean newState = !group.isChecked();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    DebugUtils.report("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                setGroupChecked(newState, position);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    DebugUtils.report("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // The image is set at once. notifyGroupChanged inside setGroupChecked also rebinds
                // this header from the stored flag.
                setCheckImage(checkImage, newState);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    DebugUtils.report("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
        // A recycled header may still show the previous group's mark, so the image is always reset
        // from the current flag.
        setCheckImage(checkImage, group.isChecked());

        long size = group.getSize();
        // A size of zero or less hides the label with INVISIBLE, which keeps its layout space.
        // Text is only written when size > 0. For example, size 0 keeps any older text but leaves
        // it hidden.
        holder.get(R.id.tv_group_size).setVisibility(group.getSize()>0?View.VISIBLE:View.INVISIBLE);
        if (size > 0)
            holder.setText(R.id.tv_group_size, FileUtils.formatFileSize(size));

        // The arrow's rotation encodes the state: 90 degrees when expanded, 270 when collapsed.
        if (group.isExpanded()) {
            holder.get(R.id.iv_group_arrow).setRotation(90);
        } else {
            holder.get(R.id.iv_group_arrow).setRotation(270);
        }
    }


    /**
     * Uses the same two drawables as the child rows, so headers and rows look alike when checked.
     */
    private void setCheckImage(ImageView imageView, boolean checked) {
        imageView.setImageResource(checked ? R.drawable.ic_fast_items_select : R.drawable.ic_fast_items_unselect);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            DebugUtils.report("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Left empty because hasFooter returns false for every group, so no footer is ever bound.
     */
    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public int getChildLayout(int groupPosition) {
        return R.layout.item_clean_apk; // 子项布局
    }

    @Override
    public int getChildViewType(int groupPosition, int childPosition) {
        // All child rows share one view type and the layout from getChildLayout.
        return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        ChatGroupItem group = groups.get(groupPosition);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            DebugUtils.report("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Expansion is expressed only through this count. For example, a group with 3 children
        // gives 0 rows while collapsed and 3 once expanded. getChildren() must not be null.
        return group.isExpanded() ? group.getChildren().size() : 0;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }
    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        // The child is looked up by the positions the base adapter passes in. These match the list
        // only because getChildrenCount returns the list's size.
        FileItem2 item = groups.get(groupPosition).getChildren().get(childPosition);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            DebugUtils.report("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        holder.setText(R.id.tv_size, FileUtils.formatFileSize(item.getSize()));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            DebugUtils.report("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            DebugUtils.report("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Despite the variable name, this is the item's file path, and it is used as the archive
        // path below.
        String packageName = item.getPath();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            DebugUtils.report("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
            PackageManager packageManager = mContext.getPackageManager();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                DebugUtils.report("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // Parses the APK file without installing it. It returns null when the file cannot be
            // parsed, and that case falls through to the default label and icon.
            PackageInfo info = packageManager.getPackageArchiveInfo(packageName, PackageManager.GET_ACTIVITIES);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                DebugUtils.report("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                DebugUtils.report("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            String appName = null;
            Drawable icon = null;
            if (info != null) {
                ApplicationInfo applicationInfo = info.applicationInfo;
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    DebugUtils.report("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // 指向APK文件路径
                applicationInfo.sourceDir = packageName;
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    DebugUtils.report("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                applicationInfo.publicSourceDir = packageName;
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    DebugUtils.report("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // 获取应用名称
                appName = applicationInfo.loadLabel(packageManager).toString();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    DebugUtils.report("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // 获取应用图标
                icon = applicationInfo.loadIcon(packageManager);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    DebugUtils.report("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        // Covers both a null parse result and a missing label with a fixed fallback string.
        if (appName == null) {
            appName = "\u6b8b\u7559\u5b89\u88c5\u5305";
        }
        holder.setText(com.to.tosdk.R.id.tv_name,appName);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            DebugUtils.report("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // With no icon from the archive, a generic APK-file drawable is used. Both branches set
        // the view, which overwrites the previous icon on a recycled row.
        if (icon != null) {
            holder.setImageDrawable(com.to.tosdk.R.id.iv_icon, icon);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                DebugUtils.report("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        } else {
            holder.setImageResource(com.to.tosdk.R.id.iv_icon, R.drawable.ic_wechat_filetype_apk);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                DebugUtils.report("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }

        ImageView checkStatus = holder.get(R.id.iv_check_status);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            DebugUtils.report("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The mark is taken from the item's stored flag on every bind, so recycled rows show the
        // right state.
        checkStatus.setImageResource(item.isChecked() ? R.drawable.ic_fast_items_select : R.drawable.ic_fast_items_unselect);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            DebugUtils.report("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The whole row toggles this child. The image updates at once, and setChildChecked's
        // notifyGroupChanged then rebinds the group from the stored flags.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean newState = !item.isChecked();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    DebugUtils.report("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                checkStatus.setImageResource(newState ? R.drawable.ic_fast_items_select : R.drawable.ic_fast_items_unselect);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    DebugUtils.report("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                setChildChecked(newState, groupPosition, childPosition);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    DebugUtils.report("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
    }

    /**
     * Only the group flags change here. Child flags, which rows draw from and isAllSelected reads,
     * keep their values, and nothing is published to selectAllLiveData.
     */
    public void selectAll(boolean isSelectAll) {
        for (ChatGroupItem group : groups) {
            group.setChecked(isSelectAll);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                DebugUtils.report("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        notifyDataSetChanged(); // 刷新列表
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            DebugUtils.report("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }
    /**
     * Checking or unchecking a group applies the same state to every child. Only this group is
     * redrawn, and whether every item is now checked is then published as the select-all value.
     */
    private void setGroupChecked(boolean checked,int groupPosition) {
        ChatGroupItem group = groups.get(groupPosition);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            DebugUtils.report("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        group.setChecked(checked);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            DebugUtils.report("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Every child takes the group's new state, so a group check overrides any mixed selection
        // inside it.
        for (FileItem2 child : group.getChildren()) {
            child.setChecked(checked);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                DebugUtils.report("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        // Redraws this group's header and rows only, rather than the whole list, because no row
        // count changes.
        notifyGroupChanged(groupPosition);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            DebugUtils.report("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // 更新全选状态
        updateSelectAllState(isAllSelected());
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            DebugUtils.report("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

// 当子项改变时更新组的状态
    private void setChildChecked(boolean checked, int groupPosition, int childPosition) {
        ChatGroupItem group = groups.get(groupPosition);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            DebugUtils.report("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        FileItem2 child = group.getChildren().get(childPosition);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            DebugUtils.report("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        child.setChecked(checked);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            DebugUtils.report("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            DebugUtils.report("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // 检查组内是否全选
        boolean allChildrenSelected = true;
        // The loop stops at the first unchecked child. For example, with 3 children of which 2 are
        // checked, the result is false. A group with no children comes out as true.
        for (FileItem2 item : group.getChildren()) {
            if (!item.isChecked()) {
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    DebugUtils.report("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                allChildrenSelected = false;
                break;
            }
        }
        // The group flag is derived from the children, so unchecking one child also clears the
        // group check.
        group.setChecked(allChildrenSelected);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            DebugUtils.report("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        notifyGroupChanged(groupPosition);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            DebugUtils.report("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // 更新全选状态
        updateSelectAllState(isAllSelected());
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            DebugUtils.report("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Only child flags are read, not group flags. An empty group list, or groups with no children,
     * give true.
     */
    private boolean isAllSelected() {
        for (ChatGroupItem group : groups) {
            for (FileItem2 child : group.getChildren()) {
                if (!child.isChecked()) {
                    return false;
                }
            }
        }
        return true;
    }

    // 更新全选状态的方法
    private void updateSelectAllState(boolean checked) {
        // 通过 LiveData 发布全选状态
        selectionModel.selectAllLiveData.postValue(checked);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            DebugUtils.report("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Despite its name, this removes children whose hidden flag is set, whatever their check
     * state. It runs from the totalSize observer.
     */
    private void removeSelectedItems() {
        // 迭代所有组
        Iterator<ChatGroupItem> groupIterator = groups.iterator();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            DebugUtils.report("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        while (groupIterator.hasNext()) {
            ChatGroupItem group = groupIterator.next();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                DebugUtils.report("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            List<FileItem2> children = group.getChildren();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                DebugUtils.report("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            Iterator<FileItem2> childIterator = children.iterator();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                DebugUtils.report("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            while (childIterator.hasNext()) {
                FileItem2 child = childIterator.next();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    DebugUtils.report("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                if (child.isHidden()) {
                    childIterator.remove();
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        DebugUtils.report("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
            }
            // 如果分组没有子项了，移除这个分组
            if (children.isEmpty()) {
                groupIterator.remove();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    DebugUtils.report("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        }
        // 通知适配器数据已更改
        notifyDataSetChanged();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            DebugUtils.report("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

}
