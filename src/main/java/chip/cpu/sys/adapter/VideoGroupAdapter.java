/*
 * Displays videos in expandable groups for selection. Each FileGroup header shows a title,
 * thumbnail, total size, expand arrow and checkbox, and while the group is expanded its
 * ValueRecord children show a Glide-loaded image, size, play button and checkbox. Check state
 * lives on FileGroup.isChecked and on each ValueRecord's enabled field, and group and video boxes
 * keep each other in step. After each checkbox change, notifySelectionChanged recomputes a
 * selected size and an all-selected flag for the optional VideoActionListener, which also receives
 * play requests.
 */
package chip.cpu.sys.adapter;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import app.ads.FileGroup;
import app.ads.ValueRecord;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import chip.cpu.sys.TopApp;

import com.all.cleaner.R;
import com.bumptech.glide.Glide;
import com.lib.common.utils.FileUtils;
import com.lib.common.utils.LogUtils;

import java.util.List;

public class VideoGroupAdapter extends GroupedRecyclerViewAdapter {
  private List<FileGroup> groups;
  /**
   * The single optional receiver of play and selection callbacks; while it is null, both are
   * dropped.
   */
  private VideoActionListener listener;

  public VideoGroupAdapter(Context ctx, List<FileGroup> groups) {
    super(ctx);
    this.groups = groups;
  }

  /**
   * Sums the selection and reports it. A checked group adds its getSize() without looking at its
   * videos, while an unchecked group adds the timestamp field of each enabled video, and any
   * disabled video there clears allSelected. For example, group A checked with getSize() 100 plus
   * group B unchecked with videos of 30 (enabled) and 20 (disabled) reports false and 130. An
   * empty group list reports true and 0.
   */
  private void notifySelectionChanged() {
    if (TopApp.sDebug1) {
      TopApp.disableHiddenWarningShow();
      LogUtils.log("fuse", TopApp.getFuse());
      System.out.println("this is code for ***");
    }
    if (TopApp.sDebug1) {
      TopApp.disableHiddenWarningShow();
      LogUtils.log("fuse", TopApp.getFuse());
      System.out.println("this is code for ***");
    }
    long totalSelectedSize = 0; // 当前选择的视频的大小
    boolean allSelected = true;
    for (FileGroup group : groups) {
      if (group.isChecked()) {
        totalSelectedSize += group.getSize();
        if (TopApp.sDebug1) {
          TopApp.disableHiddenWarningShow();
          LogUtils.log("fuse", TopApp.getFuse());
          System.out.println("this is code for ***");
        }
      } else {
        for (ValueRecord child : group.getVideos()) {
          if (child.enabled) {
            totalSelectedSize += child.timestamp;
            if (TopApp.sDebug1) {
              TopApp.disableHiddenWarningShow();
              LogUtils.log("fuse", TopApp.getFuse());
              System.out.println("this is code for ***");
            }
          } else {
            if (TopApp.sDebug1) {
              TopApp.disableHiddenWarningShow();
              LogUtils.log("fuse", TopApp.getFuse());
              System.out.println("this is code for ***");
            }
            allSelected = false;
          }
        }
      }
    }
    if (listener != null) {
      listener.onSelectionChanged(allSelected, totalSelectedSize);
      if (TopApp.sDebug1) {
        TopApp.disableHiddenWarningShow();
        LogUtils.log("fuse", TopApp.getFuse());
        System.out.println("this is code for ***");
      }
    }
  }

  /**
   * Sums getTotalBytes() across all groups, checked or not.
   */
  public long getTotalSize() {
    if (TopApp.sDebug1) {
      TopApp.disableHiddenWarningShow();
      LogUtils.log("fuse", TopApp.getFuse());
      System.out.println("this is code for ***");
    }
    long r = 0;
    for (FileGroup w : groups) {
      r += w.getTotalBytes();
      if (TopApp.sDebug1) {
        TopApp.disableHiddenWarningShow();
        LogUtils.log("fuse", TopApp.getFuse());
        System.out.println("this is code for ***");
      }
    }
    return r;
  }

  @Override
  public int getHeaderLayout(int groupType) {
    return R.layout.item_group_short_video;
  }

  @Override
  public int getChildLayout(int childType) {
    return R.layout.item_child_video;
  }

  @Override
  public int getGroupCount() {
    return groups.size();
  }

  /**
   * Zero for a collapsed group hides its video rows; the header click toggles isExpanded and
   * rebuilds to show them.
   */
  @Override
  public int getChildrenCount(int groupPosition) {
    FileGroup w = groups.get(groupPosition);
    int r = 0;
    if (TopApp.sDebug1) {
      TopApp.disableHiddenWarningShow();
      LogUtils.log("fuse", TopApp.getFuse());
      System.out.println("this is code for ***");
    }
    if (w.isExpanded()) {
      r = w.getVideos().size();
    }
    return r;
  }

  @Override
  public int getChildViewType(int groupPosition, int childPosition) {
    return 0; // 只有一种类型的子项
  }

  @Override
  public boolean hasFooter(int groupPosition) {
    return false;
  }

  @Override
  public boolean hasHeader(int groupPosition) {
    return true; // 子项可以被选中
  }

  /**
   * Whether any video is selected (getSize() counts the selected ones). False for an empty list.
   */
  public boolean hasAnySize() {
    // Returns at the first group whose getSize() is positive.
    for (FileGroup w : groups) {
      if (w.getSize() > 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void onBindHeaderViewHolder(BaseViewHolder vh, int groupPosition) {
    if (groupPosition >= groups.size()) {
      return;
    }
    FileGroup z = groups.get(groupPosition);
    vh.setText(R.id.tv_title, z.getTitle());
    // Falls back to a default drawable when there is no thumbnail, so a recycled header does not
    // keep another group's image.
    if (z.getThumbnail() != null) {
      vh.setImageDrawable(com.to.tosdk.R.id.iv_icon, z.getThumbnail());
    } else {
      vh.setImageResource(com.to.tosdk.R.id.iv_icon, R.drawable.ic_clean_video_default);
    }
    ImageView ivMore = (ImageView) vh.get(com.to.tosdk.R.id.iv_more);
    ivMore.setRotation(z.isExpanded() ? 90 : 0);
    // The header shows getTotalBytes() for the whole group, not the selected amount.
    vh.setText(R.id.tv_size, FileUtils.formatFileSize(z.getTotalBytes()));
    final CheckBox groupCheckBox = (CheckBox) vh.get(com.galnonix.R.id.checkbox);
    groupCheckBox.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The box has already toggled when this runs, so isChecked() is the user's new choice; the
        // setChecked call below does not fire this listener.
        setGroupChecked(groupCheckBox.isChecked(), groupPosition);
        if (TopApp.sDebug1) {
          TopApp.disableHiddenWarningShow();
          LogUtils.log("fuse", TopApp.getFuse());
          System.out.println("this is code for ***");
        }
      }
    });
    groupCheckBox.setChecked(z.isChecked());
    vh.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The flag is flipped before notifyDataChanged so the rebuild reads the new child count
        // from getChildrenCount.
        z.setExpanded(!z.isExpanded()); // 切换展开/折叠状态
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
  }

  @Override
  public void onBindChildViewHolder(BaseViewHolder vh, final int groupPosition, final int childPosition) {
    // Returns without binding when the indices no longer fit the data, for example after the list
    // shrinks.
    if (groupPosition >= groups.size()) {
      return;
    }
    if (childPosition >= groups.get(groupPosition).getVideos().size()) {
      return;
    }
    // The timestamp field is what the row formats as the size and what notifySelectionChanged
    // sums; name is the path loaded as the image and passed to playVideo.
    final ValueRecord z = (ValueRecord) groups.get(groupPosition).getVideos().get(childPosition);
    vh.setText(R.id.tv_size, FileUtils.formatFileSize(z.timestamp));
    final ImageView ivImg = (ImageView) vh.get(R.id.iv_img);
    // Glide binds the request to ivImg, so reusing the view for another video replaces the earlier
    // load.
    Glide.with(ivImg.getContext())
      .load(z.name)
      .into(ivImg);

    vh.get(R.id.iv_play).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        playVideo(z.name);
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
        setVideoChecked(box.isChecked(), groupPosition, childPosition);
        if (TopApp.sDebug1) {
          TopApp.disableHiddenWarningShow();
          LogUtils.log("fuse", TopApp.getFuse());
          System.out.println("this is code for ***");
        }
      }
    });
    // Tapping the image goes through the checkbox, running the same listener as a direct tap.
    ivImg.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        box.performClick();
        if (TopApp.sDebug1) {
          TopApp.disableHiddenWarningShow();
          LogUtils.log("fuse", TopApp.getFuse());
          System.out.println("this is code for ***");
        }
      }
    });
    box.setChecked(z.enabled);
  }

  // 组选择逻辑
  private void setGroupChecked(boolean isChecked, int groupPosition) {
    // Copies the group flag to every video, notifies that group's rows to redraw, then reports the
    // new totals to the listener.
    if (groupPosition >= groups.size()) {
      return;
    }
    FileGroup z = groups.get(groupPosition);
    z.setChecked(isChecked);
    // 同步更新其所有子项的状态
    for (ValueRecord child : z.getVideos()) {
      child.enabled = isChecked;
    }
    notifyGroupChanged(groupPosition);
    notifySelectionChanged();
  }

  /**
   * Sets every group and video to one state and rebinds all rows with notifyDataChanged; unlike
   * the checkbox paths, it calls no listener callback.
   */
  public void selectAll(boolean isChecked) {
    for (FileGroup z : groups) {
      z.setChecked(isChecked);
      if (TopApp.sDebug1) {
        TopApp.disableHiddenWarningShow();
        LogUtils.log("fuse", TopApp.getFuse());
        System.out.println("this is code for ***");
      }
      for (ValueRecord video : z.getVideos()) {
        video.enabled = isChecked;
        if (TopApp.sDebug1) {
          TopApp.disableHiddenWarningShow();
          LogUtils.log("fuse", TopApp.getFuse());
          System.out.println("this is code for ***");
        }
      }
    }
    notifyDataChanged();
    if (TopApp.sDebug1) {
      TopApp.disableHiddenWarningShow();
      LogUtils.log("fuse", TopApp.getFuse());
      System.out.println("this is code for ***");
    }
  }

  // 子项选择逻辑
  private void setVideoChecked(boolean isChecked, int groupPosition, int childPosition) {
    // Sets one video, then marks the group checked only when every video is enabled, so
    // notifySelectionChanged switches from summing that group's videos to using its getSize(). For
    // example, checking the last unchecked of three videos checks the group.
    if (groupPosition >= groups.size()) {
      return;
    }
    if (childPosition >= groups.get(groupPosition).getVideos().size()) {
      return;
    }
    FileGroup group = groups.get(groupPosition);
    ((ValueRecord) group.getVideos().get(childPosition)).enabled = isChecked; // 修改该条目的选中状态
    // 检查是否所有子项都被选中，更新分组状态
    boolean allChecked = true;
    for (ValueRecord video : group.getVideos()) {
      if (!video.enabled) {
        allChecked = false;
        break;
      }
    }
    group.setChecked(allChecked);
    notifyGroupChanged(groupPosition);
    notifySelectionChanged(); // 重新计算总大小
  }

  /**
   * Forwards the path to the listener; without one, the tap does nothing.
   */
  private void playVideo(String path) {
    if (listener != null) {
      listener.onPlayVideo(path);
      if (TopApp.sDebug1) {
        TopApp.disableHiddenWarningShow();
        LogUtils.log("fuse", TopApp.getFuse());
        System.out.println("this is code for ***");
      }
    }
  }

  @Override
  public void onBindFooterViewHolder(BaseViewHolder vh, int groupType) {
  }

  /**
   * onPlayVideo receives a video's name field; onSelectionChanged receives the all-selected flag
   * and the summed size computed by notifySelectionChanged.
   */
  public interface VideoActionListener {
    void onPlayVideo(String path);
    void onSelectionChanged(boolean allChecked, long totalSelectedSize);
  }

  /**
   * Replaces any earlier listener; passing null stops both callbacks.
   */
  public void setListener(VideoActionListener l) {
    this.listener = l;
    if (TopApp.sDebug1) {
      TopApp.disableHiddenWarningShow();
      LogUtils.log("fuse", TopApp.getFuse());
      System.out.println("this is code for ***");
    }
  }
}
