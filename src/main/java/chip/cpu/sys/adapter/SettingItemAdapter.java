/*
 * Fills one settings row from a SettingItem: an optional icon, a title, an optional subtitle and a
 * fixed trailing arrow image. A negative iconRes or subtitleRes marks that part as absent and
 * hides its view. The layout id and the list go to the BaseRecyclerAdapter2 constructor, and
 * bindItemViewHolder fills one row from one item.
 */
package chip.cpu.sys.adapter;

import app.ads.BaseRecyclerAdapter2;
import app.ads.RecyclerViewHolder;
import app.ads.SettingItem;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import chip.cpu.sys.TopApp;

import com.all.cleaner.R;
import com.lib.common.utils.LogUtils;

import java.util.List;

public class SettingItemAdapter extends BaseRecyclerAdapter2<SettingItem> {

    public SettingItemAdapter(Context context, List<SettingItem> list) {
        super(context, R.layout.item_settings2, list);
    }

    @Override
    public void bindItemViewHolder(RecyclerViewHolder viewHolder, SettingItem data) {
        ImageView iconV = viewHolder.getView(com.to.tosdk.R.id.iv_icon);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // For example, an iconRes of -1 hides the icon. Zero is not negative, so it is passed to
        // setImageResource.
        if(data.iconRes < 0) {
            iconV.setVisibility(View.GONE);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        } else {
            iconV.setImageResource(data.iconRes);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            iconV.setVisibility(View.VISIBLE);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }

        // The title is always set, so titleRes must name an existing string resource.
        viewHolder.setTextResource(R.id.tv_title, data.titleRes);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        TextView subtitleV = viewHolder.getView(com.to.tosdk.R.id.tv_subtitle);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // TextView.setText(int) looks up a string resource. Any non-negative subtitleRes, 0
        // included, must therefore exist, or Resources.NotFoundException is thrown.
        if(data.subtitleRes < 0) {
            subtitleV.setVisibility(View.GONE);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        } else {
            subtitleV.setText(data.subtitleRes);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            subtitleV.setVisibility(View.VISIBLE);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }

        // Every row gets the same arrow image whatever its data.
        viewHolder.setImageResource2(R.id.iv_switch, R.drawable.ic_wechatclean_list_readmore);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }
}
