/*
 * Holds filter state and builds display lists for a view. setFilter stores a sort type and a media
 * type. getMediaTypeItems turns the media type into one or two tabs. groupItems buckets files by
 * their formatted modification time into groups that all start selected. The constructor builds
 * the sort options once from string resources, with values 1 to 4, and exposes them by index. The
 * ad scene getters return fixed constants. The TopApp.sDebug1 blocks repeated through the methods
 * touch none of the methods' local variables.
 */
package app.ads;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.constant.AdScene;

import com.all.cleaner.R;
import com.lib.common.utils.DateUtils;
import com.lib.common.utils.LogUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CleanerDetailViewModel extends AndroidViewModel {

    public MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    public MutableLiveData<Result<Boolean>> resultState = new MutableLiveData<>();

    /**
     * Set only through setFilter. Before that call it is 0, so getMediaTypeItems falls through to
     * its single untitled tab.
     */
    private int mediaType;
    /**
     * Stored for callers through getSortType. groupItems does not read it, so group order follows
     * the input list.
     */
    private int sortType;
    /**
     * Fixed after the constructor: indexes 0 to 3 hold values 1 to 4 in that order.
     */
    private List<SortOption> sortOptions = new ArrayList<>();

    public CleanerDetailViewModel(@NonNull Application application) {
        super(application);
        sortOptions.add(new SortOption(1, application.getString(R.string.cleaner_detail_group_newest)));
        sortOptions.add(new SortOption(2, application.getString(R.string.cleaner_detail_group_oldest)));
        sortOptions.add(new SortOption(3, application.getString(R.string.cleaner_detail_group_max)));
        sortOptions.add(new SortOption(4, application.getString(R.string.cleaner_detail_group_min)));
    }

    /**
     * Always 4, so valid indexes for the two getters below are 0 to 3.
     */
    public int getSortOptionCount() {
        return sortOptions.size();
    }

    /**
     * An index outside 0 to 3 makes List.get throw IndexOutOfBoundsException. The same holds for
     * getSortOptionValue.
     */
    public String getSortOptionName(int index) {
        return sortOptions.get(index).getName();
    }

    public int getSortOptionValue(int index) {
        return sortOptions.get(index).getValue();
    }

    /**
     * Overwrites both fields with no range check. Any int is accepted, and later reads see it as
     * given.
     */
    public void setFilter(int sortType, int mediaType) {
        this.sortType = sortType;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        this.mediaType = mediaType;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    public int getSortType() {
        return sortType;
    }

    public int getMediaType() {
        return mediaType;
    }


    /**
     * Groups files whose formatted modification times are equal, keeping input order inside each
     * group. Example: A with key K1, B with K2 and C with K1 give [K1: A, C] then [K2: B]. An
     * empty list gives an empty result, and a null list throws NullPointerException in the
     * for-each loop.
     */
    public List<ChatGroupItem> groupItems(List<FileItem2> sources) {
        // grouping
        Map<String, List<FileItem2>> group = new LinkedHashMap<>();

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        for (FileItem2 item : sources) {
            String key = DateUtils.formatDateFromMillis(item.getModifiedTime());
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            List<FileItem2> subItemList = group.get(key);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // The first file for a key creates and registers its list. Later files with the same
            // key append to that same list.
            if (subItemList == null) {
                subItemList = new ArrayList<>();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                group.put(key, subItemList);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
            subItemList.add(item);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }

        // 构建ChatGroupItem
        List<ChatGroupItem> rst = new ArrayList<>();

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        for (Map.Entry<String, List<FileItem2>> item : group.entrySet()) {
            // The map's own list is handed to the group along with the key.
            ChatGroupItem g = new ChatGroupItem(item.getKey(), item.getValue());
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // Every group starts selected, whatever the caller shows next.
            g.setSelected(true);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            rst.add(g);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }

        return rst;
    }

    /**
     * Media type 5 and media type 4 each give two tabs with ids 0 and 1, titled from their own
     * string resources.
     */
    public List<ChatTabInfo> getMediaTypeItems() {
        List<ChatTabInfo> infos = new ArrayList<>();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (mediaType == 5) {
            infos.add(new ChatTabInfo(0, getApplication().getString(R.string.cleaner_video_chat)));
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            infos.add(new ChatTabInfo(1, getApplication().getString(R.string.cleaner_video_save)));
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        } else if (mediaType == 4) {
            infos.add(new ChatTabInfo(0, getApplication().getString(R.string.cleaner_image_chat)));
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            infos.add(new ChatTabInfo(1, getApplication().getString(R.string.cleaner_image_save)));
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        } else {
            // Any other media type, including the default 0, gives one tab with id 0 and an empty
            // title.
            infos.add(new ChatTabInfo(0, ""));
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        return infos;
    }

    /**
     * Both ad scene getters return the same constant regardless of the current filter.
     */
    public AdScene getNativeScene() {
        return AdScene.NATIVE_INTERNAL;
    }

    public AdScene getInteractionScene() {
        return AdScene.INTERACTION_VIDEO_INTERNAL;
    }
}
