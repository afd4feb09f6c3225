/*
 * Binds each FlaggedSize row of the item_settings2 layout. width is used as the icon drawable
 * resource, height as the title string resource, and flag picks the switch-on or switch-off
 * drawable.
 */
package chip.cpu.sys.adapter;

import app.ads.FlaggedSize;
import app.ads.BaseRecyclerAdapter2;
import app.ads.RecyclerViewHolder;

import android.content.Context;

import chip.cpu.sys.TopApp;

import com.all.cleaner.R;
import com.lib.common.utils.LogUtils;

import java.util.List;

public class SettingsAdapter extends BaseRecyclerAdapter2<FlaggedSize> {

    public SettingsAdapter(Context context, List<FlaggedSize> data) {
        super(context, R.layout.item_settings2, data);
    }

    @Override
    public void bindItemViewHolder(RecyclerViewHolder holder, FlaggedSize nameIcon) {
        // The icon view id comes from com.to.tosdk.R while the other two come from
        // com.all.cleaner.R, so item_settings2 must hold views with all three ids.
        holder.setImageResource2(com.to.tosdk.R.id.iv_icon, nameIcon.width);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        holder.setTextResource(R.id.tv_title, nameIcon.height);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // true shows ic_setting_switch_on and false shows ic_setting_switch_off; the switch only
        // reflects flag, since no click handling is set in this adapter.
        holder.setImageResource2(R.id.iv_switch, nameIcon.flag ? R.drawable.ic_setting_switch_on : R.drawable.ic_setting_switch_off);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }
}
