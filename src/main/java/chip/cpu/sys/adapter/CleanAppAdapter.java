/*
 * Binds rows for installed-app FileItem entries. Each row shows the icon and name resolved from
 * the item's path, a subtitle with the formatted size, and a checkbox image whose activated state
 * mirrors item.selected. Tapping a row flips both the view state and the item flag, then posts to
 * the shared AppCleanViewModel's sizeEvent so observers can react to the new selection. Blocks
 * guarded by TopApp.sDebug1 run only when that flag is set and emit debug output.
 */
package chip.cpu.sys.adapter;

import app.ads.AppCleanViewModel;
import app.ads.BaseRecyclerAdapter2;
import app.ads.FileItem;
import app.ads.RecyclerViewHolder;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import chip.cpu.sys.TopApp;

import com.lib.common.utils.AppUtils;
import com.lib.common.utils.FileUtils;
import com.lib.common.utils.LogUtils;
import com.to.tosdk.R;

import java.util.List;

public class CleanAppAdapter extends BaseRecyclerAdapter2<FileItem> {

    /**
     * Shared view model that receives a sizeEvent post after every selection toggle; this adapter
     * only posts to it.
     */
    private AppCleanViewModel selectionModel;

    public CleanAppAdapter(Context context, AppCleanViewModel selectionModel, int layoutId, List<FileItem> data) {
        super(context, layoutId, data);
        this.selectionModel = selectionModel;
    }

    @Override
    public void bindItemViewHolder(RecyclerViewHolder holder, FileItem appItem) {
        holder.setImageDrawable2(R.id.iv_icon, AppUtils.getAppIcon(context, appItem.path));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        holder.setText3(com.all.cleaner.R.id.tv_title, AppUtils.getAppName(context, appItem.path));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The formatted size fills the placeholder in apps_delete_item_subtitle, and Html.fromHtml
        // turns any markup in that resource into styled text.
        holder.setText3(R.id.tv_subtitle, Html.fromHtml(context.getString(com.all.cleaner.R.string.apps_delete_item_subtitle,
                                                FileUtils.formatFileSize(appItem.size))));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        ImageView tvCheckBox = (ImageView) holder.getView(com.galnonix.R.id.checkbox);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The checkbox state is restored from the model on every bind, because a recycled row
        // still carries the previous item's activated state.
        tvCheckBox.setActivated(appItem.selected);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The new selection is computed from the view before the view is flipped, so model and
        // view end up equal: an inactive box sets selected to true and then becomes active. The
        // listener captures this bind's item and view, and the next bind replaces it.
        View.OnClickListener clickListener = v -> {
            appItem.selected = !tvCheckBox.isActivated();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            tvCheckBox.setActivated(!tvCheckBox.isActivated());
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // The posted Object carries no data and only signals that the selection changed;
            // LiveData.postValue delivers on the main thread and may merge several quick taps into
            // one notification.
            selectionModel.sizeEvent.postValue(new Object());
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        };
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        holder.itemView.setOnClickListener(clickListener);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

}
