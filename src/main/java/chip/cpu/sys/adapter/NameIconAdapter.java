/*
 * Binds each SettingItem row by putting its iconRes drawable into iv_icon and its nameRes string
 * into tv_name. The row layout is whatever resource id the caller passes as type, forwarded to
 * BaseRecyclerAdapter2.
 */
package chip.cpu.sys.adapter;

import app.ads.SettingItem;
import app.ads.BaseRecyclerAdapter2;
import app.ads.RecyclerViewHolder;

import android.content.Context;

import chip.cpu.sys.TopApp;

import com.lib.common.utils.LogUtils;
import com.to.tosdk.R;

import java.util.List;

public class NameIconAdapter extends BaseRecyclerAdapter2<SettingItem> {

    public NameIconAdapter(Context context, int type, List<SettingItem> data) {
        // type goes to the base class unchanged; because the view ids below come from
        // com.to.tosdk.R, the layout passed in must contain iv_icon and tv_name from that package.
        super(context, type, data);
    }

    @Override
    public void bindItemViewHolder(RecyclerViewHolder holder, SettingItem nameIcon) {
        holder.setImageResource2(R.id.iv_icon, nameIcon.iconRes);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        holder.setTextResource(R.id.tv_name, nameIcon.nameRes);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }
}
