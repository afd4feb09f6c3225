/*
 * Builds and maintains the fixed list of tool entries shown on a home screen, and binds each
 * entry's icon, title, description and action button into a row view. The list is built once when
 * the adapter is constructed; which entries appear depends on a remote config switch and on the
 * state of the home-screen widget. The public update methods locate an entry by its title resource
 * id, change its fields in place (or remove or insert it), then call notifyDataSetChanged so the
 * rows are bound again. The items list and context they use are inherited from the base adapter
 * and filled by the constructor.
 */
package chip.cpu.sys.adapter;

import app.ads.RemoteConfigManager;
import app.ads.BaseRecyclerAdapter2;
import app.ads.MainEntryBean;
import app.ads.RecyclerViewHolder;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.func.appwidget.AppWidgetHelper;
import chip.cpu.sys.service.OptNotifyService;

import com.all.cleaner.R;
import com.lib.common.base.BaseApplication;
import com.lib.common.utils.FileUtils;
import com.lib.common.utils.LogUtils;
import com.lib.common.utils.SharedPrefs;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Row adapter over MainEntryBean entries. Each entry's titleRes doubles as its identity: every
 * lookup in this class matches on a title resource id, so two entries must never share one.
 */
public class ToolListAdapter extends BaseRecyclerAdapter2<MainEntryBean> {

    /**
     * Builds the entries before the base adapter exists, so buildItems must be static and takes
     * the context as an argument instead of using the inherited field.
     */
    public ToolListAdapter(Context context, int layoutResId) {
        super(context, layoutResId, buildItems(context));
    }

    /**
     * Creates every possible entry and then adds only those that the current configuration allows.
     * With flow info enabled, pin-widget support and no widget added yet, the order is desk clean,
     * picture, notification, cctv, QQ, network, apps (seven rows). With flow info disabled it is
     * picture, QQ, network, apps (four rows). Apps is added last in every case, so the list is
     * never empty when the divider step runs.
     */
    private static ArrayList<MainEntryBean> buildItems(Context context) {
        ArrayList<MainEntryBean> items = new ArrayList<>();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The desk clean entry is always built, even when it is not added, because its button
        // state depends on widget checks that createDeskCleanItem performs.
        MainEntryBean deskCleanerItem = createDeskCleanItem(context);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The QQ entry starts with the plain description; updateQqCleanerSize later either swaps
        // in a size-based description or removes the entry.
        MainEntryBean qqCleanerItem = new MainEntryBean();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        qqCleanerItem.iconRes = R.drawable.ic_home_tool_qqclean;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        qqCleanerItem.titleRes = R.string.main_qq_cleaner_title;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        qqCleanerItem.descString = context.getString(R.string.main_qq_cleaner_desc);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        qqCleanerItem.actionString = context.getString(R.string.main_qq_action);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        qqCleanerItem.badgeIconRes = R.drawable.color_main_tools_action;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        qqCleanerItem.actionIconRes = R.drawable.bg_main_tools_action;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        MainEntryBean picCleanerItem = new MainEntryBean();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        picCleanerItem.iconRes = R.drawable.ic_home_tool_photocleaning;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        picCleanerItem.titleRes = R.string.main_pic_cleaner_title;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        picCleanerItem.descString = context.getString(R.string.main_pic_cleaner_desc);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        picCleanerItem.actionString = context.getString(R.string.main_pic_action);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        picCleanerItem.badgeIconRes = R.drawable.color_main_tools_action;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        picCleanerItem.actionIconRes = R.drawable.bg_main_tools_action;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        MainEntryBean netSpeedItem = new MainEntryBean();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        netSpeedItem.iconRes = R.drawable.ic_home_tool_netspeed;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        netSpeedItem.titleRes = R.string.main_network_title;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The network description is a formatted HTML string, so it goes through Html.fromHtml and
        // is stored as styled text instead of a plain String.
        netSpeedItem.descString = Html.fromHtml(context.getString(R.string.main_network_desc, 50));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        netSpeedItem.actionString = context.getString(R.string.main_network_action);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        netSpeedItem.badgeIconRes = R.drawable.color_main_tools_action;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        netSpeedItem.actionIconRes = R.drawable.bg_main_tools_action;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        MainEntryBean appsItem = new MainEntryBean();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        appsItem.iconRes = R.drawable.ic_home_tool_apps;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        appsItem.titleRes = R.string.main_app_title;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The formatted count passed here is only the text shown at first; updateAppCount formats
        // the same string again with the real count.
        appsItem.descString = Html.fromHtml(context.getString(R.string.main_app_desc, 88));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        appsItem.actionString = context.getString(R.string.main_app_action);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        appsItem.badgeIconRes = R.drawable.color_main_tools_action;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        appsItem.actionIconRes = R.drawable.bg_main_tools_action;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        MainEntryBean notifyItem = new MainEntryBean();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The notification entry gets all of its fields from updateNotifyItem, the same routine
        // refreshNotifyItem uses, so first display and later refreshes apply the same rules.
        updateNotifyItem(notifyItem);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        MainEntryBean cctvItem = new MainEntryBean();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        cctvItem.iconRes = R.drawable.ic_home_tool_cctv;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        cctvItem.titleRes = R.string.main_cctv_title;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Reads the string through the application instance rather than the passed context; both
        // resolve the same resource.
        cctvItem.descString = Html.fromHtml(BaseApplication.getInstance().getString(R.string.main_cctv_desc));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The cctv label is a literal string rather than a resource. setCctvDetected later
        // overwrites it with a different literal.
        cctvItem.actionString = "视频解锁";
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        cctvItem.badgeIconRes = R.drawable.color_main_tools_action_red;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Cctv and notification rows use the red background and text colour variants; every other
        // row uses the plain variants.
        cctvItem.actionIconRes = R.drawable.bg_main_tools_action_red;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // The desk clean entry is offered only when all three conditions hold: remote flow info is
        // on, the launcher can pin widgets, and the widget has not been added yet. When it is
        // added it goes first in the list.
        if (RemoteConfigManager.isFlowInfoEnabled() && AppWidgetHelper.getInstance().isPinWidgetSupported(context)
                && !AppWidgetHelper.getInstance().isWidgetAdded()) {
            items.add(deskCleanerItem);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }

        // The picture entry is added unconditionally, so it is the first row whenever the desk
        // clean entry is left out.
        items.add(picCleanerItem);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // The same remote switch that controls the desk clean row also controls both the
        // notification and the cctv rows, so those two are always shown or hidden together.
        if (RemoteConfigManager.isFlowInfoEnabled()) {
            items.add(notifyItem);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            items.add(cctvItem);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }

        // The QQ, network and apps entries are added in this fixed order regardless of any config
        // value.
        items.add(qqCleanerItem);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        items.add(netSpeedItem);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        items.add(appsItem);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // Hides the divider under the last row only. The flag is set once here; after a later
        // removal or insertion the last row's flag is not recalculated by this class.
        items.get(items.size() - 1).showDivider = false;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        return items;
    }

    /**
     * Builds the desk clean entry. The button starts enabled only when the widget is not already
     * on the home screen. If the launcher cannot pin widgets, the button is disabled and its label
     * replaced, whatever the first step decided.
     */
    private static MainEntryBean createDeskCleanItem(Context context) {
        MainEntryBean deskCleanItem = new MainEntryBean();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        deskCleanItem.iconRes = R.drawable.ic_home_tool_deskclean;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        deskCleanItem.titleRes = R.string.main_widget_title;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        deskCleanItem.descString = context.getString(R.string.main_widget_desc);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        deskCleanItem.actionString = context.getString(R.string.main_widget_action);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Example: widget already added, so the button is disabled here; pin support does not
        // re-enable it, because the next step can only disable it.
        deskCleanItem.actionBtnEnabled = !AppWidgetHelper.getInstance().isWidgetAdded();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // This check runs after the widget-added step, so an unsupported launcher always ends with
        // the button disabled and the literal label in place of the resource text.
        if (!AppWidgetHelper.getInstance().isPinWidgetSupported(context)) {
            deskCleanItem.actionBtnEnabled = false;
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            deskCleanItem.actionString = "不支持";
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        return deskCleanItem;
    }

    /**
     * Updates or removes the QQ entry from a scanned size in bytes. A size of zero restores the
     * plain description and then removes the entry, so every later call finds nothing and returns
     * without changes.
     */
    public void updateQqCleanerSize(long size) {
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        MainEntryBean qqCleanerItem = null;
        // Linear search by title id; stops at the first match, and leaves the reference null if
        // the entry was never added or was removed earlier.
        for (MainEntryBean item : items) {
            if (item.titleRes == R.string.main_qq_cleaner_title) {
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                qqCleanerItem = item;
                break;
            }
        }
        if (qqCleanerItem != null) {
            // Zero is the only value that triggers removal; any other value, including a negative
            // one, goes to the formatted branch.
            if (size == 0) {
                qqCleanerItem.descString = context.getString(R.string.main_qq_cleaner_desc);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // Removing the QQ entry does not touch the apps entry after it, so the last row's
                // hidden divider is kept.
                items.remove(qqCleanerItem);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            } else {
                // FileUtils.formatFileSize turns the byte count into readable text, which is
                // placed into the HTML description format and parsed into styled text.
                qqCleanerItem.descString = Html.fromHtml(context.getString(R.string.main_qq_cleaner_desc_file,
                        FileUtils.formatFileSize(size)));
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
            // Called only when an entry was found, so a missing entry costs no redraw.
            notifyDataSetChanged();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    /**
     * Replaces the apps description with one formatted from the given count, using the same string
     * resource buildItems used with its initial value.
     */
    public void updateAppCount(int count) {
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        MainEntryBean appsCleanerItem = null;
        for (MainEntryBean item : items) {
            if (item.titleRes == R.string.main_app_title) {
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                appsCleanerItem = item;
                break;
            }
        }
        if (appsCleanerItem != null) {
            // The count is inserted as a format argument and the result is parsed as HTML,
            // matching the type of text set at build time.
            appsCleanerItem.descString = Html.fromHtml(context.getString(R.string.main_app_desc, count));
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            notifyDataSetChanged();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    /**
     * Recomputes the notification entry from current preferences and listener state. Nothing
     * happens if the remote switch left that entry out of the list.
     */
    public void refreshNotifyItem() {
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        MainEntryBean notifyCleanerItem = null;
        for (MainEntryBean item : items) {
            // Matches on the title id that updateNotifyItem itself assigns, so an entry built by
            // that routine is always found by this lookup.
            if (item.titleRes == R.string.main_notification_title) {
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                notifyCleanerItem = item;
                break;
            }
        }
        if (notifyCleanerItem != null) {
            // Mutates the existing entry object in place rather than replacing it, so its position
            // in the list is unchanged.
            updateNotifyItem(notifyCleanerItem);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            notifyDataSetChanged();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    /**
     * Marks the cctv entry after detection: the button's enabled state follows the argument, while
     * the label is set to the same literal whether the argument is true or false.
     */
    public void setCctvDetected(boolean isDetected) {
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        MainEntryBean item_cctv = null;
        for (MainEntryBean item : items) {
            if (item.titleRes == R.string.main_cctv_title) {
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                item_cctv = item;
                break;
            }
        }
        if (item_cctv != null) {
            // The rule can disable the button (false) as well as enable it (true); the label step
            // that follows does not depend on it.
            item_cctv.actionBtnEnabled = isDetected;
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            item_cctv.actionString = "已检测";
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            notifyDataSetChanged();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    /**
     * Derives every display field of the notification entry from three inputs: a stored unlock
     * flag, whether the notification listener is enabled, and the current notification count. It
     * is static so buildItems can call it before the adapter exists.
     */
    private static void updateNotifyItem(MainEntryBean notifyCleanerItem) {
        // Reads the flag from the "cleaner_cache" preferences; it defaults to false, so an install
        // that never saved the key behaves as locked.
        boolean unlock_notify = SharedPrefs.getInstance("cleaner_cache")
                .getBooleanOrDefault("sp_key_unlock_notification_clear", false);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Uses the application instance instead of an adapter context, which is why this method
        // needs no instance state.
        boolean enabled = OptNotifyService.isNotificationListenerEnabled(BaseApplication.getInstance());
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Reads the count once into a local, so the label, visibility, description and icon steps
        // below all use the same value even if the static field changes meanwhile.
        int size = OptNotifyService.notificationCount;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Label choice: locked gives the unlock literal; unlocked with the listener off gives the
        // permission literal; unlocked with the listener on gives the cleanable literal.
        notifyCleanerItem.actionString = unlock_notify ? (enabled ? "可清理" : "开启权限") : "视频解锁";
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The button is hidden only when all three are true: unlocked, listener on, and count zero
        // or below. Example: unlocked, enabled, count 3 gives true (shown); unlocked, enabled,
        // count 0 gives false (hidden, though still occupying its space).
        notifyCleanerItem.showActionBtn = !enabled || size > 0 || !unlock_notify;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // A positive count uses the HTML format with the count inserted; zero or below uses the
        // plain description, so the description field may hold either styled or plain text.
        notifyCleanerItem.descString = size > 0 ? Html.fromHtml(BaseApplication.getInstance()
                .getString(R.string.main_notification_desc_2, size)
        ) : BaseApplication.getInstance()
                .getString(R.string.main_notification_desc);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The title id is set here rather than in the caller; it is the key refreshNotifyItem
        // searches for, so it must stay equal to that lookup's id.
        notifyCleanerItem.titleRes = R.string.main_notification_title;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The alternate icon appears under the same condition that hides the button (unlocked,
        // listener on, nothing pending); every other combination shows the default icon.
        notifyCleanerItem.iconRes = unlock_notify && size <= 0 && enabled
                ? R.drawable.ic_home_tool_notify1
                : R.drawable.ic_home_tool_notify0;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        notifyCleanerItem.badgeIconRes = R.drawable.color_main_tools_action_red;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        notifyCleanerItem.actionIconRes = R.drawable.bg_main_tools_action_red;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Copies one entry into a recycled row. Every visual property is set on each bind, except the
     * action background and text colour, which are set only when the entry holds a non-zero
     * resource.
     */
    @Override
    public void bindItemViewHolder(RecyclerViewHolder holder, MainEntryBean item) {
        // The icon and action view ids come from a different R class than the title, description
        // and divider ids, so the row layout must contain views under both sets of ids.
        holder.setImageResource2(com.to.tosdk.R.id.iv_icon, item.iconRes);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        holder.setTextResource(R.id.tv_title, item.titleRes);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // The description is passed as a CharSequence, which keeps the styling from the
        // Html.fromHtml results while also accepting plain strings.
        holder.setText3(R.id.tv_desc, item.descString);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        View vDivider = holder.getView(R.id.v_divider);
        // INVISIBLE rather than GONE keeps the divider's space, so the last row has the same
        // height as the others.
        vDivider.setVisibility(item.showDivider ? View.VISIBLE : View.INVISIBLE);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // The action view is cast to TextView, so the view under this id in the row layout must be
        // a TextView or a subclass.
        TextView actionView = (TextView) holder.getView(com.to.tosdk.R.id.tv_action);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        actionView.setText(item.actionString);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The enabled flag only changes the view's state (and the state-dependent colours).
        // Entries for which nothing sets it keep whatever default MainEntryBean gives it.
        actionView.setEnabled(item.actionBtnEnabled);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Hidden buttons become INVISIBLE, not GONE, so the row layout does not shift when the
        // notification button is hidden.
        actionView.setVisibility(item.showActionBtn ? View.VISIBLE : View.INVISIBLE);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // Zero means "no resource" here. Every entry built in this class sets a non-zero
        // background, so for those entries this step always runs.
        if (item.actionIconRes != 0) {
            actionView.setBackgroundResource(item.actionIconRes);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        // badgeIconRes is loaded as a colour state list and used as the text colour, so it must
        // point to a colour resource, not an image.
        if (item.badgeIconRes != 0) {
            actionView.setTextColor(context.getResources().getColorStateList(item.badgeIconRes));
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    /**
     * Removes the desk clean entry when the argument is true. When it is false, builds a fresh
     * entry and inserts it at the top. The lookup result is used only on the removal path.
     */
    public void setWidgetVisible(boolean closed) {
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        MainEntryBean widgetItem = null;
        // Searches by the widget title id set in createDeskCleanItem, the first match only.
        for (MainEntryBean item : items) {
            if (item.titleRes == R.string.main_widget_title) {
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                widgetItem = item;
                break;
            }
        }
        // Removal and its redraw happen only when an entry was found; a call with true and no
        // entry in the list does nothing.
        if (closed) {
            if (widgetItem != null) {
                items.remove(widgetItem);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                notifyDataSetChanged();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        } else {
            // The new entry is built by createDeskCleanItem, so its button state reflects the
            // widget checks at this moment rather than those at construction time.
            items.add(0, createDeskCleanItem(context));
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            notifyDataSetChanged();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

}
