/*
 * Keeps per-group collections of scanned file items for one cleaning entry and publishes its
 * running total on the default EventBus. Subclasses supply the key, the entry type and a
 * registerListener hook. subscribe hands that hook a wrapper, which stores each reported item in
 * its group in the groups map before forwarding it to the caller's listener. Item counts, enable
 * flags and item lists are read and changed by group id, and an absent group reads as zero,
 * enabled or null. postEvent runs from change notifications, queryTotal and loadItems, and posts
 * the current total for entry types 1 and 2 only.
 */
package app.ads;

import android.content.Context;

import chip.cpu.sys.TopApp;

import com.lib.common.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ChatCleanModel {
    /**
     * Each type's scan thread adds groups while getTotalCount iterates, so the map is concurrent.
     */
    private Map<Integer, ItemGroup> groups = new ConcurrentHashMap<>();
    private final static String modelName = "ChatCleanModel";

    public abstract String getKey();

    public abstract String getDisplayName(Context context);

    public abstract int getEntryType();

    public abstract void registerListener(ChangeListener listener);

    /**
     * Sums getGroupCount over every group id present while iterating. A group added during the
     * loop may or may not be counted, because ConcurrentHashMap key iteration is weakly
     * consistent. An empty map gives 0.
     */
    public long getTotalCount() {
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        Set<Integer> keys = groups.keySet();
        long total = 0;
        for (Integer key : keys) {
            total += getGroupCount(key);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        return total;
    }

    /**
     * Registers a wrapper through the subclass's registerListener. listener may be null; the
     * wrapper then still records items and posts events.
     */
    public void subscribe(final ChangeListener listener) {
        this.registerListener(new ChangeListener() {
            @Override
            public void onChanged() {
                if (listener != null) {
                    listener.onChanged();
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
                // Posted with first=false after every change notification, whether or not a
                // listener is present, so event bus subscribers see the updated total.
                postEvent(false);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }

            @Override
            public void onItemAdded(int group, FileItem2 item) {
                // The item is stored before forwarding, so a listener that calls getGroupCount or
                // getTotalCount from onItemAdded already sees it counted.
                addItem(group, item);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                if (listener != null) {
                    listener.onItemAdded(group, item);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
            }

            @Override
            public void onGroupCleared(int group) {
                if (listener != null) {
                    listener.onGroupCleared(group);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
            }
        });
    }

    /**
     * Returns null for a group id that has never received an item.
     */
    public ItemGroup getGroup(int group) {
        return groups.get(group);
    }

    /**
     * An absent group counts as 0. For example, if group 1 totals 3 and group 2 is absent,
     * getGroupCount(2) is 0 and getTotalCount is 3.
     */
    public long getGroupCount(int group) {
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        ItemGroup itemGroup = this.getGroup(group);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        long value = 0L;
        if (itemGroup != null) {
            value = itemGroup.getTotal();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }

        return value;
    }

    /**
     * Creates the group on its first item and puts it in the map, then adds the item through
     * ItemGroup.add.
     */
    private void addItem(int group, FileItem2 item) {
        ItemGroup itemGroup = getGroup(group);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (itemGroup == null) {
            itemGroup = new ItemGroup();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            groups.put(group, itemGroup);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        itemGroup.add(item);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Leaves the emptied group in the map, so later items for the same id go into the same
     * ItemGroup instance.
     */
    public void clearGroup(int group) {
        ItemGroup itemGroup = getGroup(group);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (itemGroup != null) {
            itemGroup.clear();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    /**
     * An absent group answers true, so ids in groups that were never scanned count as enabled.
     */
    public boolean isEnabled(int type, int id) {
        ItemGroup itemGroup = getGroup(type);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (itemGroup != null) {
            return itemGroup.isEnabled(id);
        }
        return true;
    }

    /**
     * Collects onSum counts from each listed type's group into a local accumulator and forwards
     * each onItem to the callback; types without a group are skipped.
     */
    public void queryTotal(List<Integer> types, final TimeCallback callback) {
        // The local holder gives the anonymous callbacks a mutable total, since captured locals
        // must be effectively final.
        class SumHolder {
            long total = 0;

            public void add(long count) {
                total += count;
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }

            public long getTotal() {
                return total;
            }
        }

        final SumHolder ret = new SumHolder();

        for (Integer type : types) {
            ItemGroup itemGroup = getGroup(type);
            if (itemGroup != null) {
                itemGroup.subscribe(new ItemGroup.ItemSumCallback() {
                    @Override
                    public void onSum(long count) {
                        ret.add(count);
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.debug("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                    }

                    @Override
                    public void onItem(FileItem2 item) {
                        if (callback != null) {
                            callback.onResult(item);
                            if (TopApp.sDebug1) {
                                TopApp.disableHiddenWarningShow();
                                LogUtils.debug("fuse", TopApp.getFuse());
                                System.out.println("this is code for ***");
                            }
                        }
                    }
                });
            }
        }

        // Read right after the loop, so the total covers only the onSum calls made before each
        // subscribe returned. For example, with types [1, 2], where only group 1 exists and
        // reports 5 during subscribe, onTimeout receives 5.
        if (callback != null) {
            callback.onTimeout(ret.getTotal());
        }
        // Posted even when callback is null or no listed type had a group.
        postEvent(true);
    }

    /**
     * first is true on the query and load paths and false for change notifications; it is passed
     * unchanged into the ConfigItem.
     */
    private void postEvent(boolean first) {
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        String key = null;
        // Entry types 1 and 2 each pick their own key string; any other type leaves key null, and
        // nothing is posted.
        switch (getEntryType()) {
            case 1: {
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                key = "key_main_entry_we_chat";
            }
            break;
            case 2: {
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                key = "key_main_entry_qq";
            }
            break;
        }
        if (key != null) {
            // getTotalCount is evaluated at post time, so the event carries the sum across all
            // groups, not just the ones queried.
            EventBus.getDefault().post(new ConfigItem(key, getTotalCount(), first));
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    /**
     * Delegates to the group if it exists, then posts with first=true even when the group is
     * missing.
     */
    public void loadItems(int type, int id, ItemGroup.ItemSumCallback callback) {
        ItemGroup itemGroup = getGroup(type);
        if (itemGroup != null) {
            itemGroup.loadItems(id, callback);
        }
        postEvent(true);
    }

    /**
     * Unlike loadItems, this posts no event.
     */
    public void queryItems(int type, int id, ItemGroup.ItemQuery query) {
        ItemGroup itemGroup = getGroup(type);
        if (itemGroup != null) {
            itemGroup.queryItems(id, query);
        }
    }

    /**
     * Has no effect for a group that does not exist yet; the flag is not kept for a group created
     * later.
     */
    public void setItemEnabled(int type, int id, boolean enable) {
        ItemGroup itemGroup = getGroup(type);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (itemGroup != null) {
            itemGroup.setEnabled(id, enable);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    /**
     * Returns null, not an empty list, when the group is absent, so callers must check for null.
     */
    public List<FileItem2> getItems(int type, int id) {
        ItemGroup itemGroup = getGroup(type);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (itemGroup != null) {
            return itemGroup.getItems(id);
        }
        return null;
    }
}
