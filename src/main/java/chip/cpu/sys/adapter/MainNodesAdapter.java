/*
 * Shows AdItem rows, each with an icon chosen by kind, a title, a description, an action label and
 * an optional progress bar. The item's priority field works as a state code. The values -99 and -1
 * select the normal label, 0 to 99 is a progress percentage, and 100 and 101 select the downloaded
 * and installed labels. Label, button background, text colour and progress bar are all derived
 * from priority at bind time. updateItem lets callers redraw a single row after changing an item's
 * priority. Blocks guarded by TopApp.sDebug1 run only when that flag is set.
 */
package chip.cpu.sys.adapter;

import app.ads.AdItem;
import app.ads.BaseRecyclerAdapter2;
import app.ads.RecyclerViewHolder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import chip.cpu.sys.TopApp;

import com.all.cleaner.R;
import com.lib.common.utils.LogUtils;

import java.util.List;

public class MainNodesAdapter extends BaseRecyclerAdapter2<AdItem> {

    /**
     * Kind codes compared against AdItem.kind; TYPE_BASE has no case in getIconRes, so it gets the
     * default icon like any unknown kind.
     */
    public static final int TYPE_BASE = 1001;

    public static final int TYPE_BIG_FONT = 1002;
    public static final int TYPE_CAMERA = 1003;
    public static final int TYPE_WEATHER = 1004;

    public MainNodesAdapter(Context context, List<AdItem> items) {
        super(context, R.layout.item_main_nodes, items);
    }

    /**
     * An item counts as last when its kind equals the final item's kind, so with kinds 1002, 1003,
     * 1002 both 1002 rows hide their divider. The list must be non-empty, which holds while a row
     * is being bound.
     */
    private boolean isLastItem(AdItem item) {
        return items.get(items.size() - 1).kind == item.kind;
    }

    /**
     * Static, so callers outside the adapter can resolve the same icon; kinds 1002 to 1004 map to
     * their own drawables and every other kind, including TYPE_BASE, falls to the wifi icon.
     */
    @DrawableRes
    public static int getIconRes(AdItem item) {
        int res;
        switch (item.kind) {
            case TYPE_BIG_FONT:
                res = R.drawable.ic_home_recommend_bigfont;
                break;
            case TYPE_CAMERA:
                res = R.drawable.ic_home_recommend_camera;
                break;
            case TYPE_WEATHER:
                res = R.drawable.ic_home_recommand_weathcer;
                break;
            default:
                res = R.drawable.ic_home_recommend_wifi;
        }
        return res;
    }

    /**
     * Returns an empty string for any priority other than -99, -1, 100 and 101, so during progress
     * values 0 to 99 the action label is blank and the percentage text shows the state instead.
     */
    private String getActionText(AdItem adItem) {
        String actionText = "";
        int priority = adItem.priority;
        if (priority == -99 || priority == -1) {
            actionText = context.getString(R.string.main_nodes_action_normal);
        } else if (priority == 100) {
            actionText = context.getString(R.string.main_nodes_action_downloaded);
        } else if (priority == 101) {
            actionText = context.getString(R.string.main_nodes_action_installed);
        }
        return actionText;
    }

    @Override
    public void bindItemViewHolder(RecyclerViewHolder holder, AdItem item) {
        holder.setImageResource2(com.to.tosdk.R.id.iv_icon, getIconRes(item));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        holder.setText3(R.id.tv_title, item.name);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        holder.setText3(R.id.tv_desc, item.payload);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        holder.getView(R.id.v_divider).setVisibility(isLastItem(item) ? View.INVISIBLE : View.VISIBLE);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        TextView tvAction = (TextView) holder.getView(com.to.tosdk.R.id.tv_action);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        tvAction.setText(getActionText(item));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        updateActionAndProgress(tvAction, item, holder);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Background is set only for the four known codes; for any other priority, such as a progress
     * value, the existing background is left unchanged.
     */
    private void updateActionAndProgress(TextView tvAction, AdItem item, RecyclerViewHolder holder) {
        int priority = item.priority;
        if (priority == -99 || priority == -1) {
            tvAction.setBackgroundResource(R.drawable.action_main_nodes_normal);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        } else if (priority == 100) {
            tvAction.setBackgroundResource(R.drawable.action_main_nodes_downloaded);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        } else if (priority == 101) {
            tvAction.setBackgroundResource(R.drawable.action_main_nodes_installed);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }

        // Text colour splits at -1: any priority of 0 or above, including progress values and 100
        // or 101, gets white, while -1 and -99 get main_node_action2.
        if (item.priority > -1) {
            tvAction.setTextColor(ContextCompat.getColor(context, com.to.tosdk.R.color.white));
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }  else {
            tvAction.setTextColor(ContextCompat.getColor(context, R.color.main_node_action2));
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }

        ViewGroup rclProgress = (ViewGroup) holder.getView(R.id.rcl_progress);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        View vProgress = holder.getView(R.id.v_progress);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        TextView tvProgress = (TextView) holder.getView(R.id.tv_progress);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Logs the priority under the "test_nodes" tag on every bind, whatever the debug flag is.
        LogUtils.debug("test_nodes", "更新状态", item.priority);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Progress covers 0 to 99; priority 40 shows "40%" and a bar 0.4 of
        // main_nodes_action_width wide, while 0 shows "0%" with the bar hidden because the
        // fraction is not above zero.
        if (item.priority > -1 && item.priority < 100) {
            rclProgress.setVisibility(View.VISIBLE);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            tvProgress.setText(item.priority + "%");
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }

            // 更新进度条
            float fraction = item.priority / 100f;
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            vProgress.setVisibility(fraction > 0 ? View.VISIBLE : View.INVISIBLE);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // The dimension is in pixels and the cast truncates, so a 200 px width at priority 37
            // gives a 74 px bar.
            int width = (int) (context.getResources().getDimensionPixelSize(R.dimen.main_nodes_action_width) * fraction);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            vProgress.getLayoutParams().width = width;
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // Changing LayoutParams.width alone does not remeasure the view, so a layout pass is
            // requested for the new width to take effect.
            vProgress.requestLayout();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        } else {
            // Any priority outside 0 to 99, including 100 and 101, hides the whole progress
            // container with GONE so it takes no space in the row.
            rclProgress.setVisibility(View.GONE);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }


    }

    /**
     * indexOf matches with equals, which is identity unless AdItem overrides it, so the caller
     * must pass an item found in the list; an unmatched item is ignored. The item also goes to
     * notifyItemChanged as the change payload.
     */
    public void updateItem(AdItem item) {
        int index = items.indexOf(item);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (index < 0) {
            return;
        }
        LogUtils.debug("test_nodes", "updateItemState 更新状态", item.priority);
        // 更新视图
        notifyItemChanged(index, item);
    }
}
