/*
 * Binds one row per PackageEntry in a flat list: it loads the label and icon from the entry's
 * ApplicationInfo through the application-wide PackageManager. When the adapter was built with
 * showCheck, it also shows a check mark that reflects the entry's enabled flag. Otherwise that
 * mark is removed from the layout.
 */
package chip.cpu.sys.adapter;

import app.ads.BaseRecyclerAdapter2;
import app.ads.PackageEntry;
import app.ads.RecyclerViewHolder;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import chip.cpu.sys.TopApp;

import com.lib.common.base.BaseApplication;
import com.lib.common.utils.DebugUtils;
import com.to.tosdk.R;

import java.util.List;

public class ApkListAdapter extends BaseRecyclerAdapter2<PackageEntry> {

    /**
     * Fixed at construction. It decides for every row whether the check mark is shown at all.
     */
    private boolean showCheck;

    public ApkListAdapter(Context context, int layoutId, List<PackageEntry> datas,boolean showCheck) {
        super(context, layoutId, datas);
        this.showCheck = showCheck;
    }

    @Override
    public void bindItemViewHolder(RecyclerViewHolder holder, PackageEntry packageEntry) {
        ImageView iv = holder.getView(R.id.iv_app_icon);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            DebugUtils.report("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Any exception here, for example a null packageInfo, skips the remaining name and icon
        // steps. A recycled row can then keep the previous entry's name or icon.
        try {
            // Uses the application's PackageManager rather than the adapter's context. Either one
            // resolves installed packages' labels and icons.
            PackageManager pm = BaseApplication.getInstance().getPackageManager();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                DebugUtils.report("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            ApplicationInfo applicationInfo = packageEntry.packageInfo.applicationInfo;
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                DebugUtils.report("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            String appName = applicationInfo.loadLabel(pm).toString();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                DebugUtils.report("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            holder.setText3(R.id.tv_app_name,appName);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                DebugUtils.report("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            Drawable icon = applicationInfo.loadIcon(pm);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                DebugUtils.report("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            iv.setImageDrawable(icon);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                DebugUtils.report("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        } catch (Exception e) {
            // 忽略加载失败
        }
        // The check mark is made visible explicitly because views are recycled and an earlier bind
        // may have hidden it.
        if(showCheck) {
            holder.getView(com.all.cleaner.R.id.iv_check_status).setVisibility(View.VISIBLE);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                DebugUtils.report("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // The mark follows the entry's enabled field: the selected drawable when enabled,
            // otherwise the unselected one.
            holder.setImageResource2(com.all.cleaner.R.id.iv_check_status, packageEntry.enabled ? com.all.cleaner.R.drawable.ic_fast_items_select : com.all.cleaner.R.drawable.ic_fast_items_unselect);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                DebugUtils.report("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }else {
            // GONE, unlike INVISIBLE, frees the mark's space in the row layout.
            holder.getView(com.all.cleaner.R.id.iv_check_status).setVisibility(View.GONE);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                DebugUtils.report("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }
}
