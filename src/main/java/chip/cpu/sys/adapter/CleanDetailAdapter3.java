/*
 * Lists FileItem2 entries with a type icon, name, size and a select toggle, and opens a file when
 * its row is clicked. Selection lives on the items themselves: the toggle flips item.setSelected,
 * redraws the list and posts the new value to DeepCleanViewModel.selectEvent. Two activity-scoped
 * view models drive it from outside: DeepCleanViewModel.dataChanged forces a full redraw, and each
 * MediaCleanViewModel.totalSize update prunes items whose isRemoved() is true. Both observers are
 * registered in the constructor against the activity, so the adapter must be built with the
 * activity that owns those models.
 */
package chip.cpu.sys.adapter;

import app.ads.BaseRecyclerAdapter2;
import app.ads.DeepCleanViewModel;
import app.ads.FileItem2;
import app.ads.IndexedCallback;
import app.ads.MediaCleanViewModel;
import app.ads.RecyclerViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import chip.cpu.sys.TopApp;

import com.all.cleaner.R;
import com.lib.common.utils.AppUtils;
import com.lib.common.utils.FileTypeUtils;
import com.lib.common.utils.FileUtils;
import com.lib.common.utils.LogUtils;

import java.util.Iterator;
import java.util.List;

public class CleanDetailAdapter3 extends BaseRecyclerAdapter2<FileItem2> {

    /**
     * Only its totalSize stream is used here, as a trigger for removeCheckedItems; the emitted
     * value itself is ignored.
     */
    private MediaCleanViewModel viewModel;
    /**
     * Carries selection traffic both ways: dataChanged comes in to refresh rows, and selectEvent
     * goes out with each toggle.
     */
    private DeepCleanViewModel selectionModel;

    public CleanDetailAdapter3(FragmentActivity activity, List<FileItem2> items) {
        super(activity, R.layout.item_clean_detail, items);
        viewModel = new ViewModelProvider(activity).get(MediaCleanViewModel.class);
        selectionModel = new ViewModelProvider(activity).get(DeepCleanViewModel.class);
        // Using the activity as lifecycle owner ties both subscriptions to it, so LiveData drops
        // them when the activity is destroyed without any manual removal.
        selectionModel.dataChanged.observe(activity, unused -> notifyDataSetChanged());
        viewModel.totalSize.observe(activity, aLong -> removeCheckedItems());

        // The data argument is cast to FileItem2, so the base adapter must hand the bound item to
        // this callback; the file is opened by path through AppUtils.openFile with the
        // ".to.fileprovider" suffix.
        setItemClickListener(new IndexedCallback() {
            @Override
            public void onResult(int index, Object data) {
                FileItem2 item = (FileItem2) data;
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                AppUtils.openFile(activity, item.getPath(), ".to.fileprovider");
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
    }

    /**
     * One click listener is attached per created holder rather than per bind; it finds its item
     * through the view tag that bindItemViewHolder sets, so it acts on whatever item the row
     * currently shows.
     */
    @Override
    public void onViewHolderCreated(RecyclerViewHolder viewHolder) {
        ImageView tvCheckStatus = (ImageView) viewHolder.getView(R.id.iv_check_status);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        tvCheckStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FileItem2 item = (FileItem2) view.getTag();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // The new state inverts the item's stored flag, not the image, so the item is the
                // single source of truth; an unselected item becomes selected and its image
                // changes on the redraw that follows.
                boolean selected = !item.isSelected();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // 更新选中状态
                item.setSelected(selected);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // 更新视图
                notifyDataSetChanged();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // Observers receive the direction of the change: true when the item was just
                // selected, false when it was deselected.
                selectionModel.selectEvent.postValue(selected);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
    }

    @Override
    public void bindItemViewHolder(RecyclerViewHolder viewHolder, FileItem2 info) {
        ImageView ivIcon = (ImageView) viewHolder.getView(com.to.tosdk.R.id.iv_icon);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        TextView tvName = (TextView) viewHolder.getView(com.to.tosdk.R.id.tv_name);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        TextView tvSize = (TextView) viewHolder.getView(R.id.tv_size);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        ImageView tvCheckStatus = (ImageView) viewHolder.getView(R.id.iv_check_status);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Stores the item on the toggle view for the listener from onViewHolderCreated; this must
        // happen on every bind, otherwise a recycled row would toggle the item it showed before.
        tvCheckStatus.setTag(info);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        ivIcon.setImageResource(iconForFileType(info.getPath()));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        tvName.setText(info.getDisplayName());
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        tvSize.setText(FileUtils.formatFileSize(info.getSize()));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The image is derived from info.isSelected() on each bind, so the notifyDataSetChanged
        // after a toggle shows the new state.
        setCheckStatus(tvCheckStatus, info.isSelected());
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    private void setCheckStatus(ImageView tvCheckStatus, boolean selected) {
        tvCheckStatus.setImageResource(selected? R.drawable.ic_fast_items_select: R.drawable.ic_fast_items_unselect);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Tests image, then video, then audio; the first match wins, and any other path, including one
     * FileTypeUtils does not recognise, gets the unknown-type icon.
     */
    private int iconForFileType(String filePath) {
        if (FileTypeUtils.isImageFile(filePath)) {
            return R.drawable.ic_wechat_filetype_img;
        } else if (FileTypeUtils.isVideoFile(filePath)) {
            return R.drawable.ic_wechat_filetype_video;
        } else if (FileTypeUtils.isAudioFile(filePath)) {
            return R.drawable.ic_wechat_filetype_audio;
        } else {
            return R.drawable.ic_wechat_filetype_unknow;
        }
    }

    /**
     * Drops each item whose isRemoved() is true, not isSelected(). It uses Iterator.remove because
     * removing inside a for-each would throw ConcurrentModificationException. It then redraws all
     * rows, since positions shift: with A, B (removed), C the list becomes A, C and C moves from
     * position 2 to 1.
     */
    private void removeCheckedItems() {
        Iterator<FileItem2> iterator = items.iterator();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        while (iterator.hasNext()) {
            FileItem2 item = iterator.next();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            if (item.isRemoved()) {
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
}
