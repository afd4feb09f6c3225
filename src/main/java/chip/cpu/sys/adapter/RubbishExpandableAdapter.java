/*
 * Displays APK residue as expandable groups. Each ApkGroup gets a header row with its name, total
 * size, expand arrow and checkbox, and its AppItem children get rows only while the group is
 * expanded. Expansion and check state live on the ApkGroup and AppItem objects themselves. Tapping
 * a header flips isExpanded and rebuilds all rows, while the checkboxes keep a group and its
 * children in step in both directions. There are no footers, and every child uses the same layout.
 */
package chip.cpu.sys.adapter;

import app.ads.ApkGroup;
import app.ads.AppItem;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import chip.cpu.sys.TopApp;

import com.all.cleaner.R;
import com.lib.common.utils.FileUtils;
import com.lib.common.utils.LogUtils;

import java.util.List;

public class RubbishExpandableAdapter extends GroupedRecyclerViewAdapter {
  private List<ApkGroup> groups;

  public RubbishExpandableAdapter(Context ctx, List<ApkGroup> list) {
    super(ctx);
    this.groups = list;
  }

  private boolean isGroupExpanded(int groupPosition) {
    return groups.get(groupPosition).isExpanded();
  }

  /**
   * Returning zero for a collapsed group is what hides its children, so child rows appear or
   * vanish when the header toggles isExpanded and rebuilds.
   */
  @Override
  public int getChildrenCount(int groupPosition) {
    ApkGroup w = groups.get(groupPosition);
    int r = 0;
    if (TopApp.sDebug1) {
      TopApp.disableHiddenWarningShow();
      LogUtils.log("fuse", TopApp.getFuse());
      System.out.println("this is code for ***");
    }
    if (w.isExpanded()) {
      r = w.getChildren().size();
    }
    return r;
  }

  /**
   * Maps a flat row position to whether it is a group header by walking the groups: each group
   * takes one header slot plus, when expanded, one slot per child. For example, with group A
   * expanded with 2 children and group B collapsed, rows 0 and 3 are headers and rows 1 and 2 are
   * A's children. For pos 3, current becomes 1, then 3 after A's children, then 4, where pos
   * equals current - 1. Negative positions and positions beyond the last header return false.
   */
  public boolean isGroupPosition(int pos) {
    boolean r = false;
    if (TopApp.sDebug1) {
      TopApp.disableHiddenWarningShow();
      LogUtils.log("fuse", TopApp.getFuse());
      System.out.println("this is code for ***");
    }
    int current = 0;
    for (int i = 0; i < groups.size(); i++) {
      ApkGroup w = groups.get(i);
      if (TopApp.sDebug1) {
        TopApp.disableHiddenWarningShow();
        LogUtils.log("fuse", TopApp.getFuse());
        System.out.println("this is code for ***");
      }
      current++;
      if (pos == current - 1) {
        r = true;
        break;
      }
      if (TopApp.sDebug1) {
        TopApp.disableHiddenWarningShow();
        LogUtils.log("fuse", TopApp.getFuse());
        System.out.println("this is code for ***");
      }
      // if current group is expanded, add its children to the current position
      if (w.isExpanded()) {
        for (int j = 0; j < w.getChildren().size(); j++) {
          current++;
          if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
          }
        }
      }
    }
    return r;
  }

  @Override
  public boolean hasFooter(int groupPosition) {
    return false;
  }

  @Override
  public int getGroupCount() {
    return groups.size();
  }

  @Override
  public boolean hasHeader(int groupPosition) {
    return true;
  }

  @Override
  public int getHeaderLayout(int groupType) {
    return R.layout.item_group_app_rubbish;
  }

  @Override
  public void onBindHeaderViewHolder(BaseViewHolder vh, final int groupPosition) {
    // Guards against a position past the list, for example after groups shrinks; the holder then
    // keeps whatever it showed before.
    if (groups.size() <= groupPosition) {
      return;
    }
    final ApkGroup group = groups.get(groupPosition);
    vh.setText(R.id.tv_rubbish_name, groups.get(groupPosition).getName());
    vh.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The expansion is flipped first so that notifyDataChanged rebuilds rows with the new child
        // count.
        group.setExpanded(!group.isExpanded()); // 切换展开状态
        if (TopApp.sDebug1) {
          TopApp.disableHiddenWarningShow();
          LogUtils.log("fuse", TopApp.getFuse());
          System.out.println("this is code for ***");
        }
        notifyDataChanged();
        if (TopApp.sDebug1) {
          TopApp.disableHiddenWarningShow();
          LogUtils.log("fuse", TopApp.getFuse());
          System.out.println("this is code for ***");
        }
      }
    });

    final CheckBox box = (CheckBox) vh.get(com.galnonix.R.id.checkbox);
    box.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A CheckBox has already toggled when its click listener runs, so isChecked() is the new
        // state the user chose.
        setGroupChecked(box.isChecked(), groupPosition);
        if (TopApp.sDebug1) {
          TopApp.disableHiddenWarningShow();
          LogUtils.log("fuse", TopApp.getFuse());
          System.out.println("this is code for ***");
        }
      }
    });
    // Setting the box after attaching the listener does not fire the listener, because setChecked
    // does not call OnClickListener. It also restores the stored state on recycled views.
    box.setChecked(group.isChecked());
    vh.setText(R.id.tv_rubbish_size, FileUtils.formatFileSize(group.getTotalSize()));
    // INVISIBLE rather than GONE keeps the size's space in the layout when the group has zero
    // bytes.
    vh.get(R.id.tv_rubbish_size).setVisibility(group.getTotalSize() > 0 ?
      View.VISIBLE : View.INVISIBLE);
    vh.get(com.to.tosdk.R.id.iv_more).setRotation(group.isExpanded() ?
      90 : 0);
  }

  @Override
  public void onBindFooterViewHolder(BaseViewHolder vh, int groupType) {
  }

  @Override
  public int getChildViewType(int groupPosition, int childPosition) {
    return 0;
  }

  @Override
  public int getChildLayout(int childType) {
    return R.layout.item_child_app_rubbish;
  }

  @Override
  public void onBindChildViewHolder(final BaseViewHolder vh, final int groupPosition, final int childPosition) {
    // Both bounds checks leave the holder unbound if the indices no longer match the data.
    if (groups.size() <= groupPosition) {
      return;
    }
    if (groups.get(groupPosition).getChildren().size() <= childPosition) {
      return;
    }
    AppItem w = (AppItem) groups.get(groupPosition).getChildren().get(childPosition);
    final CheckBox checkBox = (CheckBox) vh.get(com.galnonix.R.id.checkbox);
    vh.setText(com.to.tosdk.R.id.tv_app_name, w.getLabel());
    vh.setImageDrawable(com.to.tosdk.R.id.iv_app_icon, w.getIcon());
    vh.setText(R.id.tv_rubbish_size, FileUtils.formatFileSize(w.getTotalBytes()));
    vh.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A tap anywhere on the row is routed through the checkbox, so the box toggles and runs
        // the same listener as a direct tap.
        checkBox.performClick();
        if (TopApp.sDebug1) {
          TopApp.disableHiddenWarningShow();
          LogUtils.log("fuse", TopApp.getFuse());
          System.out.println("this is code for ***");
        }
      }
    });

    checkBox.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        setChildChecked(checkBox.isChecked(), groupPosition, childPosition);
        if (TopApp.sDebug1) {
          TopApp.disableHiddenWarningShow();
          LogUtils.log("fuse", TopApp.getFuse());
          System.out.println("this is code for ***");
        }
      }
    });
    checkBox.setChecked(w.isEnabled());
  }

  /**
   * Writes the group flag and copies it to every child, then notifies that group's rows so the
   * header and child checkboxes redraw.
   */
  private void setGroupChecked(boolean isChecked, int groupPosition) {
    if (groupPosition >= groups.size()) {
      return;
    }
    ApkGroup w = groups.get(groupPosition);
    w.setChecked(isChecked);
    // 同步更新其所有子项的状态
    for (AppItem child : w.getChildren()) {
      child.setEnabled(isChecked);
    }
    notifyGroupChanged(groupPosition);
  }

  /**
   * Sets one child, then recomputes the group flag as true only when every child is enabled. For
   * example, unchecking one of three children clears the group box, and rechecking it sets the box
   * again.
   */
  private void setChildChecked(boolean isChecked, int groupPosition, int childPosition) {
    if (groupPosition >= groups.size()) {
      return;
    }
    if (childPosition >= groups.get(groupPosition).getChildren().size()) {
      return;
    }
    ApkGroup w = groups.get(groupPosition);
    ((AppItem) w.getChildren().get(childPosition)).setEnabled(isChecked);
    // 检查是否所有子项都被选中，更新分组状态
    boolean allChecked = true;
    for (AppItem child : w.getChildren()) {
      if (!child.isEnabled()) {
        allChecked = false;
        break;
      }
    }
    w.setChecked(allChecked);
    notifyGroupChanged(groupPosition);
  }
}
