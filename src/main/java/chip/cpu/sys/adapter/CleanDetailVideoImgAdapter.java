/*
 * Shows one group of image or video files in a cleaner detail screen, each row with its size, a
 * thumbnail, an optional play badge and a check toggle. Two activity-scoped ViewModels link the
 * adapter to the screen: a resultState event whose code equals groupId redraws the list, and a
 * removeState event with that code drops the items that report shouldRemove. Toggling a row flips
 * its checked flag, redraws and posts the new value on loadingState. Tapping a row opens the file,
 * in ViewPhotoActivity when mode is 4 and through AppUtils.openFile otherwise.
 */
package chip.cpu.sys.adapter;

import app.ads.BaseRecyclerAdapter2;
import app.ads.CleanViewModel;
import app.ads.CleanerDetailViewModel;
import app.ads.FileItem2;
import app.ads.RecyclerViewHolder;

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

public class CleanDetailVideoImgAdapter extends BaseRecyclerAdapter2<FileItem2> {

    /**
     * Taken from ViewModelProviders.of on the activity, so other adapters and fragments of the
     * same activity get this same instance and see the same events.
     */
    private CleanViewModel sharedModel;
    private CleanerDetailViewModel checkModel;
    private Activity activity;
    /**
     * Mode 4 sends row taps to the in-app photo viewer, and mode 5 shows the play badge on every
     * row.
     */
    private int mode;
    /**
     * Both ViewModels are shared by the whole activity, so this id picks out the events meant for
     * this adapter's group; events carrying another code are ignored.
     */
    private int groupId;

    public CleanDetailVideoImgAdapter(FragmentActivity context, int mode, int groupId, List<FileItem2> items) {
        super(context, R.layout.item_clean_detail_videoimg, items);
        activity = context;
        this.mode = mode;
        this.groupId = groupId;
        sharedModel = ViewModelProviders.of(context).get(CleanViewModel.class);
        checkModel = ViewModelProviders.of(context).get(CleanerDetailViewModel.class);
        // The activity is the lifecycle owner, so these observers stop when it is destroyed, and
        // each new adapter adds its own pair.
        checkModel.resultState.observe(context, data -> {
            if (data.getCode() == groupId) {
                notifyDataSetChanged();
            }
        });

        sharedModel.removeState.observe(context, integerFileInfoPair -> {
            if (groupId == integerFileInfoPair.getCode()) {
                removeChecked();
            }
        });

        // The path is passed on unchanged; the ".to.fileprovider" suffix is given to openFile for
        // any mode other than 4.
        setItemClickListener((position, item) -> {
            if (mode == 4) {
                ViewPhotoActivity.launch(activity, item.getPath());
            } else {
                AppUtils.openFile(context, item.getPath(), ".to.fileprovider");
            }
        });
    }

    @Override
    public void bindItemViewHolder(RecyclerViewHolder holder, FileItem2 item) {

        holder.setText3(R.id.tv_size, FileUtils.formatFileSize(item.getSize()));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        ImageView ivImg = holder.getView(R.id.iv_img);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Each bind starts a new Glide load into the reused ImageView, so a recycled row shows
        // this item's thumbnail and not the previous one.
        Glide.with(ivImg.getContext()).load(item.getPath()).into(ivImg);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        ImageView ivPlay = holder.getView(R.id.iv_play);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (mode == 5) {
            ivPlay.setVisibility(View.VISIBLE);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        } else {
            ivPlay.setVisibility(View.GONE);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }

        ImageView checkView = holder.getView(R.id.iv_check);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The listener is set again on each bind and captures this item, so a recycled view
        // toggles the item it now shows.
        checkView.setOnClickListener(v -> {

            // For example, an unchecked item gives checked = true; the icon switches to the
            // selected drawable, the item is marked, and true is posted.
            boolean checked = !item.isChecked();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            updateCheckIcon(checkView, checked);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            item.setChecked(checked);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // This redraws the whole list, not only this row.
            notifyDataSetChanged();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // postValue hands the value to the main thread later, and if several values are posted
            // before it runs, observers receive only the last one.
            checkModel.loadingState.postValue(checked);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        });
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Setting the icon from the item's stored state keeps a recycled view from showing the
        // previous item's check mark.
        updateCheckIcon(checkView, item.isChecked());
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Maps the flag to one of two drawables: true gives the selected icon and false the unselected
     * one.
     */
    private void updateCheckIcon(ImageView checkView, boolean checked) {
        checkView.setImageResource(checked ? R.drawable.ic_fast_items_select : R.drawable.ic_fast_items_unselect);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Removes items in place from the adapter's own list while iterating. Calling the iterator's
     * remove avoids the ConcurrentModificationException that removing through the list during a
     * for-each would raise. The test is the item's shouldRemove, not isChecked.
     */
    private void removeChecked() {
        Iterator<FileItem2> iterator = items.iterator();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        while (iterator.hasNext()) {
            FileItem2 item = iterator.next();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            if (item.shouldRemove()) {
                iterator.remove();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        }
        // A single refresh runs after every removal, and it still runs when nothing was removed or
        // the list is empty.
        notifyDataSetChanged();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

}
