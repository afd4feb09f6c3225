package app.ads;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import chip.cpu.sys.constant.AdScene;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

/**
 * WeChat (clean type 1) and QQ (clean type 2) clean. Scans the chat app's folders through its
 * ChatCleanModel, whose files are grouped by category (1 junk, 2 cache, 3 files, 4 images,
 * 5 videos, 6 voice, 7 emoji) and, inside a category, by sub-type (FileItem2.getType: 0 from
 * chats, 1 saved). The one-key clean deletes every file of the chosen categories; a detail clean
 * deletes the selected files of one category and sub-type.
 */
public class CleanViewModel extends AndroidViewModel {
    private static final int ITEM_TITLE = 2;
    private static final int ITEM_NORMAL = 3;
    private static final int[] SUB_TYPES = {0, 1};

    /**
     * The size of everything the scan has found and not yet cleaned.
     */
    public final MutableLiveData<Long> scanResult = new MutableLiveData<>();
    // The lists changed (scan progress, a clean done): redraw.
    public final MutableLiveData<Object> itemsChanged = new MutableLiveData<>();
    public final MutableLiveData<Object> selectionChanged = itemsChanged;
    public final MutableLiveData<Object> expandedChanged = itemsChanged;
    public final MutableLiveData<Object> dataChangedEvent = itemsChanged;
    public final MutableLiveData<Object> finishEvent = itemsChanged;
    // The categories the user chose for the one-key clean; the screen opens the clean page.
    public final MutableLiveData<ArrayList<Integer>> selectedTypes = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<Integer>> categoryList = selectedTypes;
    // The category the user opened; the screen opens its detail page.
    public final MutableLiveData<Integer> selectedCategory = new MutableLiveData<>();
    public final MutableLiveData<Integer> detailType = selectedCategory;
    // The detail page asks to be closed.
    public final MutableLiveData<Object> resetEvent = new MutableLiveData<>();
    public final MutableLiveData<Object> backRequested = resetEvent;
    // The one-key clean page is done and asks to be removed.
    public final MutableLiveData<Object> cleanDoneEvent = new MutableLiveData<>();
    public final MutableLiveData<Object> clearCleanFragment = cleanDoneEvent;
    /**
     * Bytes freed by a one-key clean, posted when it ends.
     */
    public final MutableLiveData<Long> cleanSize = new MutableLiveData<>();
    // Each file a clean deleted.
    public final MutableLiveData<FileItem2> progressLiveData = new MutableLiveData<>();
    public final MutableLiveData<FileItem2> fileItemState = progressLiveData;
    public final MutableLiveData<FileItem2> fileItemResult = progressLiveData;
    // A detail clean ended: code is the sub-type cleaned, data the bytes freed.
    public final MutableLiveData<Result<Long>> sizeResult = new MutableLiveData<>();
    public final MutableLiveData<Result<Long>> deleteResultState = sizeResult;
    public final MutableLiveData<Result<Long>> cleanEvent = sizeResult;
    public final MutableLiveData<Result<Long>> removeState = sizeResult;

    /**
     * Bytes the running clean has freed so far.
     */
    public volatile long totalSize;
    public volatile boolean junkAvailable;
    public volatile boolean cacheAvailable;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private int cleanType = 1;
    private ChatCleanModel model;
    private List<DeepCleanItem> rows = new ArrayList<>();
    private final List<Integer> shownCategories = new ArrayList<>();

    public CleanViewModel(@NonNull Application application) {
        super(application);
    }

    public void setCleanType(int cleanType) {
        this.cleanType = cleanType;
    }

    public int getAppType() {
        return cleanType;
    }

    public int getChatType() {
        return cleanType;
    }

    public int getEntryType() {
        return model().getEntryType();
    }

    public String getTitle() {
        return model().getDisplayName(getApplication());
    }

    public AdScene getCleanScene() {
        return AdScene.INTERACTION_VIDEO_INTERNAL;
    }

    public AdScene getFinishScene() {
        return AdScene.NATIVE_INTERNAL;
    }

    public int getSortMode() {
        return 0;
    }

    public long getTotalSize() {
        return totalSize;
    }

    /**
     * The rows of the chat clean list; the categories found are added to it as the scan finds
     * them.
     */
    public void setItems(int mode, List<DeepCleanItem> items) {
        rows = items;
    }

    private ChatCleanModel model() {
        if (model == null) {
            model = cleanType == 2 ? new QqCleanerItem() : new WeChatCleanerItem();
        }
        return model;
    }

    /**
     * Starts the scan of the chat app's folders.
     */
    public void loadData() {
        model().subscribe(new ChangeListener() {
            @Override
            public void onItemAdded(int type, FileItem2 item) {
                if (type == 1) {
                    junkAvailable = true;
                } else if (type == 2) {
                    cacheAvailable = true;
                } else {
                    mainHandler.post(() -> showCategory(type));
                }
                publish();
            }

            @Override
            public void onChanged() {
                publish();
            }
        });
    }

    private void publish() {
        scanResult.postValue(model().getTotalCount());
        itemsChanged.postValue(null);
    }

    /**
     * Adds the row of a category the first time a file of it is found, after a title row, with
     * the categories in number order.
     */
    private void showCategory(int type) {
        if (shownCategories.contains(type)) {
            return;
        }
        shownCategories.add(type);
        Collections.sort(shownCategories);
        if (shownCategories.size() == 1) {
            rows.add(new DeepCleanItem(ITEM_TITLE, 0, 0));
        }
        int index = rows.size() - shownCategories.size() + 1 + shownCategories.indexOf(type);
        rows.add(index, new DeepCleanItem(ITEM_NORMAL, 0, type));
        itemsChanged.setValue(null);
    }

    /**
     * The size of the files of a category not yet cleaned.
     */
    public long getSize(int category) {
        return model().getGroupCount(category);
    }

    /**
     * The files of a category and sub-type not yet cleaned.
     */
    public List<FileItem2> getItems(int category, int subType) {
        List<FileItem2> result = new ArrayList<>();
        List<FileItem2> items = model().getItems(category, subType);
        if (items != null) {
            for (FileItem2 item : items) {
                if (!item.isDeleted()) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    public boolean isEmpty(int category, int subType) {
        return getItems(category, subType).isEmpty();
    }

    public void selectAll(int category, int subType, boolean selected) {
        for (FileItem2 item : getItems(category, subType)) {
            item.setSelected(selected);
        }
    }

    /**
     * Tells the listener how many files of a category and sub-type are selected, their size and
     * whether all are.
     */
    public void loadSelectedInfo(int category, int subType, ItemGroup.ItemQuery query) {
        if (model().getGroup(category) == null) {
            query.onResult(0, 0, false);
            return;
        }
        model().queryItems(category, subType, query);
    }

    public String getCleanTips(int category, int subType) {
        return "清理后将无法在" + getTitle() + "中查看这些文件，请谨慎选择";
    }

    /**
     * One-key clean: deletes every file of the given categories (junk, cache), reporting each
     * deleted file, then the bytes freed.
     */
    public void loadCategories(ArrayList<Integer> categories) {
        totalSize = 0;
        final List<Integer> types = categories == null ? new ArrayList<>() : new ArrayList<>(categories);
        executor.execute(() -> {
            ItemGroup.ItemSumCallback deleted = new ItemGroup.ItemSumCallback() {
                @Override
                public void onProgress(FileItem2 item) {
                    totalSize += item.getSize();
                    progressLiveData.postValue(item);
                }
            };
            for (int type : types) {
                for (int subType : SUB_TYPES) {
                    selectAll(type, subType, true);
                    model().loadItems(type, subType, deleted);
                }
            }
            cleanSize.postValue(totalSize);
            publish();
        });
    }

    /**
     * Detail clean: deletes the selected files of a category and sub-type.
     */
    public void loadData(int category, int subType) {
        totalSize = 0;
        if (model().getGroup(category) == null) {
            sizeResult.setValue(new Result<>(subType, 0L));
            return;
        }
        Observable.create((ObservableOnSubscribe<Long>) emitter ->
                model().loadItems(category, subType, new ProgressSubscriber(this, emitter)))
                .compose(new SchedulerTransformer<>())
                .subscribe(freed -> {
                    sizeResult.setValue(new Result<>(subType, freed));
                    publish();
                }, error -> {
                });
    }

    @Override
    protected void onCleared() {
        executor.shutdownNow();
    }
}
