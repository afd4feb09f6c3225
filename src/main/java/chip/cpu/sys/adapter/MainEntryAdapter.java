/*
 * Builds and maintains the home-screen feature list for a RecyclerView. createEntries makes the
 * beans once, when the adapter is constructed. bindDescription picks each row's description text
 * and colour, and updateEntry marks a feature as done after it runs. The two methods share the
 * "cleaner_cache" SharedPrefs store, keyed by a bean's entryType: updateEntry writes a long under
 * the key, and bindDescription reads it back to decide whether to show a "can clean" size. Flags
 * set by updateEntry (hasScan, showBadge, hasOptimized) only reach the screen once the row is
 * rebound after notifyItemChanged.
 */
package chip.cpu.sys.adapter;

import app.ads.BaseRecyclerAdapter2;
import app.ads.ConfigItem;
import app.ads.MainEntryBean;

import android.content.Context;
import android.widget.TextView;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.interfaces.activity.antivirus.ScanViewModel;

import com.all.cleaner.R;
import com.lib.common.utils.FileUtils;
import com.lib.common.utils.LogUtils;
import com.lib.common.utils.SharedPrefs;

import java.util.ArrayList;

/**
 * Abstract, so only a concrete subclass can be instantiated. Rows live in the items list inherited
 * from BaseRecyclerAdapter2 and are identified by their entryType string, not by position.
 */
public abstract class MainEntryAdapter extends BaseRecyclerAdapter2<MainEntryBean> {

    /**
     * Process-wide flag that is read only when createEntries builds the speedup bean. Changing it
     * after the adapter is constructed does not alter an existing speedup row; that row changes
     * only through updateEntry.
     */
    public static boolean hasCleaned = false;

    /**
     * Records the result of a finished feature run. The long from item is stored under item.key.
     * Every row whose entryType equals that key is flagged as scanned and has its badge cleared,
     * and such rows are also marked optimized when item.valid is true. A false valid never clears
     * an earlier hasOptimized.
     */
    public void updateEntry(ConfigItem item) {
        String key = item.key;
        // When TopApp.sDebug1 is set, this guarded block and every identical one below calls
        // TopApp.disableHiddenWarningShow, logs TopApp.getFuse() under the tag "fuse" and prints a
        // fixed line. None of them read or change adapter or bean state.
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        long timestamp = item.timestamp;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        boolean valid = item.valid;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // Stored before the notify below, so the rebind it triggers reads this value in
        // bindDescription under the same key. A positive value there takes priority over the done
        // text, so storing 0 is what lets the optimized text appear.
        SharedPrefs.getInstance("cleaner_cache").setLongSync(key, timestamp);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // Defaults to 0, so when no row matches key, the first row (speedup) is refreshed instead
        // of none. If several rows match, all of them are updated but only the last match's
        // position is refreshed.
        int updatePosition = 0;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        for (MainEntryBean bean : items) {
            // equals is called on the bean's entryType, so a bean with a null entryType would
            // throw here; every bean built by createEntries sets one.
            if (bean.entryType.equals(key)) {
                // indexOf searches again from the start of the list, so the position is that of
                // the first element equal to bean, not a running index of the loop.
                updatePosition = items.indexOf(bean);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                bean.hasScan = true;
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                bean.showBadge = false;
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                if (valid) {
                    bean.hasOptimized = true;
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.log("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
            }
        }
        // Refreshes a single row. With the list built by createEntries, key
        // "key_main_entry_we_chat" refreshes position 1 and "key_main_entry_cooling" refreshes
        // position 3.
        this.notifyItemChanged(updatePosition);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Sets a row's description and colour in priority order: a positive stored clean size first,
     * then hasOptimized, then the bean's default description. Example: the speedup bean with
     * stored 0 and hasOptimized false gets main_booster_desc in the highlight colour. After
     * updateEntry with valid true and a stored 0, the same bean gets main_booster_has_acc in grey.
     * The method is static and depends only on the bean and the shared prefs.
     */
    public static void bindDescription(MainEntryBean bean, TextView descView) {
        java.lang.String desc = "";
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Holds a colour resource id, not a colour value, and is resolved only at the end. Every
        // branch that does not switch it to highlight keeps the grey set below.
        int descColor = 0;
        Context ctx = descView.getContext();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        descColor = R.color.main_entry_desc_grey;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // A missing key reads as 0, which sends a row that updateEntry never touched to the else
        // branch below.
        long cleanSize = SharedPrefs.getInstance("cleaner_cache").getLongOrDefault(bean.entryType, 0L);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // Zero and negative values both count as nothing to clean.
        if (cleanSize > 0) {
            // The stored long is passed through FileUtils.formatFileSize and inserted into the
            // main_cleaner_can_clean string.
            desc = ctx.getString(R.string.main_cleaner_can_clean, FileUtils.formatFileSize(cleanSize));
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            descColor = R.color.main_entry_desc_highlight;
        }
        else {
            // Only the speedup row has its own done text. Every other optimized row shares
            // main_cleaner_has_cleaned, and both cases stay grey.
            if (bean.hasOptimized) {
                if ("key_main_entry_speedup".equals(bean.entryType)) {
                    desc = ctx.getString(R.string.main_booster_has_acc);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.log("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
                else {
                    desc = ctx.getString(R.string.main_cleaner_has_cleaned);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.log("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }

            }
            else {
                // bean.descRes must name an existing string resource, because Context.getString
                // throws Resources.NotFoundException for an unknown id.
                desc = ctx.getString(bean.descRes);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // An unoptimized speedup row is the only default description drawn in the
                // highlight colour, so it stands out until the feature has been run.
                if ("key_main_entry_speedup".equals(bean.entryType)) {
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.log("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    descColor = R.color.main_entry_desc_highlight;
                }
                else {
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.log("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
            }
        }

        descView.setText(desc);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Resources.getColor turns the resource id into an ARGB value; setTextColor needs the
        // resolved colour, not the id.
        descView.setTextColor(ctx.getResources().getColor(descColor));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Entries are built once per adapter instance, so hasCleaned and the antivirus scan state are
     * sampled only at construction time.
     */
    public MainEntryAdapter(Context ctx, int layoutRes) {
        super(ctx, layoutRes, createEntries());
    }

    /**
     * Creates the beans and returns them as a fresh list that the constructor hands to the base
     * adapter. The insertion order of the returned list fixes the positions that updateEntry later
     * notifies.
     */
    private static ArrayList<MainEntryBean> createEntries() {
        ArrayList<MainEntryBean> list = new ArrayList<>();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // Each bean below gets an icon, a title, usually a description resource, and an entryType.
        // The entryType doubles as the SharedPrefs key read by bindDescription and as the key
        // matched by updateEntry.
        MainEntryBean speedup = new MainEntryBean();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        speedup.iconRes = R.drawable.ic_home_speedup;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        speedup.titleRes = R.string.main_booster_title;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        speedup.descRes = R.string.main_booster_desc;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        speedup.entryType = "key_main_entry_speedup";
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // speedup is the only bean whose hasOptimized is set here; it is seeded from the static
        // hasCleaned as it stands at build time.
        speedup.hasOptimized = hasCleaned;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        MainEntryBean wechatCleaner = new MainEntryBean();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        wechatCleaner.iconRes = R.drawable.ic_home_wechat;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        wechatCleaner.titleRes = R.string.main_wx_cleaner_title;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        wechatCleaner.descRes = R.string.main_wx_cleaner_desc;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        wechatCleaner.entryType = "key_main_entry_we_chat";
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        MainEntryBean qqCleaner = new MainEntryBean();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        qqCleaner.iconRes = R.drawable.ic_home_qq;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        qqCleaner.titleRes = R.string.main_qq_cleaner_title;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        qqCleaner.descRes = R.string.main_qq_cleaner_desc;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        qqCleaner.entryType = "key_main_entry_qq";
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        MainEntryBean videoCleaner = new MainEntryBean();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        videoCleaner.iconRes = R.drawable.ic_home_video;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        videoCleaner.titleRes = R.string.main_video_cleaner_title;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        videoCleaner.descRes = R.string.main_video_cleaner_desc;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        videoCleaner.entryType = "key_main_entry_short_video";
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        MainEntryBean deepCleaner = new MainEntryBean();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        deepCleaner.iconRes = R.drawable.ic_home_deepclean;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        deepCleaner.titleRes = R.string.deep_clean_title;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        deepCleaner.descRes = R.string.main_deep_clean_desc;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        deepCleaner.entryType = "key_main_entry_deep_clean";
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        MainEntryBean cooling = new MainEntryBean();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        cooling.iconRes = R.drawable.ic_home_cooldown;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        cooling.titleRes = R.string.main_cooling_title;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        cooling.descRes = R.string.main_cooling_desc;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        cooling.entryType = "key_main_entry_cooling";
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        MainEntryBean network = new MainEntryBean();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        network.iconRes = R.drawable.ic_home_network;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        network.titleRes = R.string.main_network_title;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        network.entryType = "key_main_entry_network";
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        MainEntryBean antivirus = new MainEntryBean();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        antivirus.iconRes = R.drawable.ic_home_antivirus;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        antivirus.titleRes = R.string.main_antivirus_title;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        antivirus.entryType = "entry_main_antivirus";
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The badge flag is the negation of ScanViewModel.hasScannedToday(), evaluated once while
        // the list is built.
        antivirus.showBadge = !ScanViewModel.hasScannedToday();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // Only some of the entries built above are shown
        list.add(speedup);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Positions follow insertion order: speedup 0, we-chat cleaner 1, short-video cleaner 2,
        // cooling 3.
        list.add(wechatCleaner);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        list.add(videoCleaner);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        list.add(cooling);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The returned list's order and contents are what updateEntry searches and what the row
        // positions refer to.
        return list;
    }

}
