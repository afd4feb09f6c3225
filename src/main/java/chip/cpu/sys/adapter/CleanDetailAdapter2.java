/*
 * Binds a list of FileItem2 entries into rows that show a type icon, a name, a formatted size and
 * a check toggle, and lets subclasses react to selection changes and drop entries.
 * bindItemViewHolder stores each row's item as the tag of its check icon. The click listener
 * installed in onViewHolderCreated reads that tag back, flips the item's checked flag, refreshes
 * every row and then calls the abstract onSelectionChanged. removeCheckedItems prunes the shared
 * item list in place and refreshes. Most steps are followed by a block that runs only while
 * TopApp.sDebug1 is set; it calls TopApp.disableHiddenWarningShow, logs TopApp.getFuse under the
 * tag "fuse" and prints a line.
 */
package chip.cpu.sys.adapter;

import app.ads.BaseRecyclerAdapter2;
import app.ads.FileItem2;
import app.ads.RecyclerViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import chip.cpu.sys.TopApp;

import com.all.cleaner.R;
import com.lib.common.utils.AppUtils;
import com.lib.common.utils.FileTypeUtils;
import com.lib.common.utils.FileUtils;
import com.lib.common.utils.LogUtils;

import java.util.Iterator;
import java.util.List;

/**
 * Abstract so that the screen using it supplies onSelectionChanged; the row layout, icons and
 * tap-to-share behaviour are fixed here.
 */
public abstract class CleanDetailAdapter2 extends BaseRecyclerAdapter2<FileItem2> {

    /**
     * dataList becomes the base adapter's item list, which removeCheckedItems later edits in
     * place, and every row is inflated from item_clean_detail.
     */
    public CleanDetailAdapter2(FragmentActivity activity, List<FileItem2> dataList) {
        super(activity, R.layout.item_clean_detail, dataList);
        // Hands the tapped file to other apps through the file provider
        setItemClickListener((position, item) -> AppUtils.shareFile(activity, item.getFilePath(), ".to.fileprovider"));
    }

    /**
     * Runs once per created holder, and the holder is then reused for other items, so the listener
     * set here cannot capture an item and reads the current one from the view tag instead.
     */
    @Override
    public void onViewHolderCreated(RecyclerViewHolder holder) {
        ImageView ivCheckStatus = (ImageView) holder.getView(R.id.iv_check_status);
        if(TopApp.sDebug1){
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse",TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        ivCheckStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on bindItemViewHolder having set this tag; it always holds the item most
                // recently bound to this row.
                FileItem2 clickedItem = (FileItem2) v.getTag();
                if(TopApp.sDebug1){
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse",TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                boolean newCheckState = !clickedItem.isChecked();
                if(TopApp.sDebug1){
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse",TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                clickedItem.setChecked(newCheckState);
                if(TopApp.sDebug1){
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse",TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // A full refresh rebinds every row, and that rebind is how updateCheckIcon redraws
                // this row from the new flag; the hook below runs after it, so a subclass reading
                // the items sees the updated state.
                notifyDataSetChanged();
                if(TopApp.sDebug1){
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse",TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // Passes the new state of this single item, not of the whole list; for example,
                // unticking a checked row passes false.
                onSelectionChanged(newCheckState);
                if(TopApp.sDebug1){
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse",TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
    }

    @Override
    public void bindItemViewHolder(RecyclerViewHolder holder, FileItem2 item) {
        ImageView ivIcon = (ImageView) holder.getView(com.to.tosdk.R.id.iv_icon);
        if(TopApp.sDebug1){
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse",TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        TextView tvName = (TextView) holder.getView(com.to.tosdk.R.id.tv_name);
        if(TopApp.sDebug1){
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse",TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        TextView tvSize = (TextView) holder.getView(R.id.tv_size);
        if(TopApp.sDebug1){
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse",TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        ImageView ivCheckStatus = (ImageView) holder.getView(R.id.iv_check_status);
        if(TopApp.sDebug1){
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse",TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Must stay in step with the click listener, which takes its item from this tag; setting
        // it on every bind keeps a recycled row pointing at the item it now shows.
        ivCheckStatus.setTag(item);
        if(TopApp.sDebug1){
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse",TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        ivIcon.setImageResource(getFileTypeIcon(item.getFilePath()));
        if(TopApp.sDebug1){
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse",TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        tvName.setText(item.getName());
        if(TopApp.sDebug1){
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse",TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        tvSize.setText(FileUtils.formatFileSize(item.getSize()));
        if(TopApp.sDebug1){
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse",TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The icon is derived from the item's flag at bind time, so a toggle only needs a data
        // change plus a refresh to show up.
        updateCheckIcon(ivCheckStatus, item.isChecked());
        if(TopApp.sDebug1){
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse",TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    private void updateCheckIcon(ImageView checkIcon, boolean isChecked) {
        checkIcon.setImageResource(isChecked ? R.drawable.ic_fast_items_select : R.drawable.ic_fast_items_unselect);
        if(TopApp.sDebug1){
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse",TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Checks run in the order image, video, audio, so a path that passes more than one test gets
     * the first matching icon; a path that passes none gets the unknown-type icon.
     */
    private int getFileTypeIcon(String path) {
        if (FileTypeUtils.isImageFile(path)) {
            return R.drawable.ic_wechat_filetype_img;
        } else if (FileTypeUtils.isVideoFile(path)) {
            return R.drawable.ic_wechat_filetype_video;
        } else if (FileTypeUtils.isAudioFile(path)) {
            return R.drawable.ic_wechat_filetype_audio;
        }
        return R.drawable.ic_wechat_filetype_unknow;
    }

    /**
     * Drops items whose isMarkedForRemoval flag is set; isChecked is not read here, so callers
     * have to mark items before calling.
     */
    protected void removeCheckedItems() {
        Iterator<FileItem2> iterator = items.iterator();
        if(TopApp.sDebug1){
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse",TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        while (iterator.hasNext()) {
            FileItem2 item = iterator.next();
            if(TopApp.sDebug1){
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse",TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            if (item.isMarkedForRemoval()) {
                // Removing through the iterator keeps the loop valid, whereas removing from items
                // directly during iteration would throw ConcurrentModificationException on
                // standard lists.
                iterator.remove();
                if(TopApp.sDebug1){
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse",TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }

        }
        // Refreshes once after all removals, and also when nothing was removed or the list was
        // empty.
        notifyDataSetChanged();
        if(TopApp.sDebug1){
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse",TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }


    /**
     * Called after each toggle with the toggled item's new state, and only from the check icon's
     * click listener.
     */
    public abstract void onSelectionChanged(boolean isSelected);

}
