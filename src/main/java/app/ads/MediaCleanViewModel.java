/*
 * Scans device storage on RxJava pipelines and keeps the results in public LiveData fields: files
 * sorted by extension from the MediaStore, large files, duplicate groups, apk groups and per-app
 * folders. Each loader subscribes through SchedulerTransformer and stores its list in its LiveData
 * field. It then sets the matching scanStates entry to status 1 and puts that same index into
 * loadStatus, so index 0, 1, 2 and 3 stand for files, apk groups, folders and duplicate groups.
 * The UI reads counts, sizes and selection through the getter and compute methods. The delete
 * methods remove selected entries from disk and prune the same lists in place. They also post each
 * removed path and report the freed bytes through totalSize and the shared selectedSize field.
 */
package app.ads;

import io.reactivex.functions.Consumer;
import android.annotation.SuppressLint;
import android.app.Application;
import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import chip.cpu.sys.TopApp;

import com.lib.common.base.BaseApplication;
import com.lib.common.utils.DateUtils;
import com.lib.common.utils.FileUtils;
import com.lib.common.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 媒体清理ViewModel
 */
public class MediaCleanViewModel extends AndroidViewModel {
    // 类型常量
    public static final int TYPE_ALL = 0;
    /**
     * TYPE_ALL to TYPE_DATE_GROUPS (0 to 3) are also the scanStates indexes and loadStatus values.
     * TYPE_GROUPED selects allGroups, which is filled by loadGroupList. TYPE_DATE_GROUPS selects
     * groups, which holds the duplicate sets from loadGroups.
     */
    public static final int TYPE_GROUPED = 1;  // 分组显示
    public static final int TYPE_FOLDERS = 2;
    public static final int TYPE_DATE_GROUPS = 3;
    /**
     * TYPE_AUDIO to TYPE_IMAGE select the four extension-sorted lists that scanMedia fills. No
     * scanStates entry exists for them, and no loader writes loadStatus for them.
     */
    public static final int TYPE_AUDIO = 5;
    public static final int TYPE_VIDEO = 6;
    public static final int TYPE_DOCUMENT = 7;
    public static final int TYPE_IMAGE = 8;
    /**
     * loadDefaultFiles passes this only as the argument to FileScanner.findLargeMediaFiles. No
     * switch in this class has a case for 10, so deleteByType ignores it, getFilesByType returns
     * null for it, and getTotalSize and getCount return 0.
     */
    private static final int TYPE_DEFAULT_GROUP = 10; // 默认加载参数
    // 文件类型后缀
    private static final String[] AUDIO_EXTENSIONS = {".wav", ".mp3", ".ape", ".aac", ".amr", ".pcm"};
    /**
     * ".wav" is only in the audio list, so a .wav file is added to audioFiles alone.
     */
    private static final String[] VIDEO_EXTENSIONS = {".rmvb", ".flv", ".mp4", ".mpg", ".wmv", ".mov"};
    /**
     * Archives (.zip, .rar) are counted as documents. No extension in the four lists is a suffix
     * of one in another list, so a path matches at most one list.
     */
    private static final String[] DOCUMENT_EXTENSIONS = {".zip", ".txt", ".pdf", ".doc", ".docx", ".xls", ".xlsx", ".ppt", ".pptx", ".rar"};
    /**
     * Matching uses endsWith on the lower-cased path, so "IMG.JPG" matches the image list.
     */
    private static final String[] IMAGE_EXTENSIONS = {".jpeg", ".gif", ".png", ".bmp", ".webp", ".jpg"};
    // 数据集合
    public final MutableLiveData<List<FileItem2>> allFiles = new MutableLiveData<>();
    /**
     * Holds the apk groups delivered through GroupResultForwarder. TYPE_GROUPED flattens every
     * group's items into one new list for deletion, counting and sizing.
     */
    public final MutableLiveData<List<ChatGroupItem>> allGroups = new MutableLiveData<>();
    /**
     * Folder entries from ResidueScanner. An entry with isEnabled true counts as selected in
     * computeFolderSelection, and deleteSelectedFolders deletes it and drops it from this same
     * list.
     */
    public final MutableLiveData<List<AppItem>> folders = new MutableLiveData<>();
    /**
     * Duplicate-file groups from FileScanner.findDuplicateFiles. The TYPE_DATE_GROUPS branches and
     * the group selection methods read them.
     */
    public final MutableLiveData<List<ChatGroupItem>> groups = new MutableLiveData<>();
    /**
     * The four lists below are replaced on each scanMedia run. deleteFiles then removes deleted
     * entries from the very list object held here, without posting a new value.
     */
    public final MutableLiveData<List<FileItem2>> imageFiles = new MutableLiveData<>();
    public final MutableLiveData<List<FileItem2>> videoFiles = new MutableLiveData<>();
    public final MutableLiveData<List<FileItem2>> audioFiles = new MutableLiveData<>();
    public final MutableLiveData<List<FileItem2>> documentFiles = new MutableLiveData<>();
    // 状态指示
    public final MutableLiveData<Integer> loadStatus = new MutableLiveData<>();
    /**
     * totalSize receives the bytes removed by the most recent delete run. Each run replaces the
     * value and does not add to it.
     */
    public final MutableLiveData<Integer> deleteStatus = new MutableLiveData<>();
    public final MutableLiveData<Long> totalSize = new MutableLiveData<>();
    /**
     * Posted once per removed path. LiveData.postValue delivers only the latest value when several
     * are posted before the main thread runs, so an observer can miss paths during a fast run.
     */
    public final MutableLiveData<String> deletedPath = new MutableLiveData<>();
    public final MutableLiveData<Object> notifyEvent = new MutableLiveData<>();
    // 操作类型记录
    public final MutableLiveData<Integer> lastOperation = new MutableLiveData<>();
    /**
     * Four entries, built once in the constructor. List position is the key that the loaders and
     * loadStatus use, so adding or reordering entries shifts that mapping.
     */
    public final List<DeepCleanItem> scanStates = new ArrayList<>();
    /**
     * Shared byte counter for deleteFiles, deleteSelectedFolders and deleteSelectedGroups. Each
     * run sets it to zero at its start and then adds to it, so two overlapping runs would mix
     * their totals.
     */
    private long selectedSize = 0;
    /**
     * Adds the four scanStates entries in index order 0 to 3, each with status 0. The literals 2
     * and 3 equal TYPE_FOLDERS and TYPE_DATE_GROUPS.
     */
    public MediaCleanViewModel(@NonNull Application application) {
        super(application);
        scanStates.add(new DeepCleanItem(2, TYPE_ALL, 0));
        scanStates.add(new DeepCleanItem(2, TYPE_GROUPED, 0));
        scanStates.add(new DeepCleanItem(2, 2, 0));
        scanStates.add(new DeepCleanItem(2, 3, 0));
    }
    /**
     * Queries the external MediaStore files table for every row, with no selection and no sort. It
     * keeps paths whose file still exists and files each one into one of the four extension lists.
     * The subscriber's consumers are empty, so results reach the UI only through the four posted
     * LiveData values.
     */
    public void scanMedia() {
        Observable.create(emitter -> {
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // Declared outside the try so the finally block can close a cursor that the try
            // opened, even when a later step throws.
            Cursor cursor = null;
            try {
                final ContentResolver contentResolver = BaseApplication.getInstance().getContentResolver();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // A null selection and a null order return all rows in the order the provider
                // gives. Only the path column is read afterwards; item sizes come from FileItem2
                // itself.
                cursor = contentResolver.query(MediaStore.Files.getContentUri("external"),
                        new String[]{MediaStore.Files.FileColumns._ID,
                                MediaStore.Files.FileColumns.DATA,
                                MediaStore.Files.FileColumns.SIZE}, null, null, null);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // A null cursor skips the finally's close and both emitter signals, and it leaves
                // the four lists with their previous values.
                if (cursor == null) {
                    // 查询无结果时不发送任何信号
                    return;
                }
                int dataIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
                cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE);
                // The rows are collected into local lists and posted once after the loop, so
                // observers never see a half-filled list.
                List<FileItem2> audioTemp = new ArrayList<>();
                List<FileItem2> documentTemp = new ArrayList<>();
                List<FileItem2> imageTemp = new ArrayList<>();
                List<FileItem2> videoTemp = new ArrayList<>();
                while (cursor.moveToNext()) {
                    // 逐条读取游标
                    String path = cursor.getString(dataIndex);
                    // A row with a null DATA value is skipped.
                    if (path == null) {
                        continue;
                    }
                    // MediaStore rows can point at files that are no longer on disk, and exists()
                    // drops those rows before they are classified.
                    File file = new File(path);
                    // 验证文件存在
                    if (file.exists()) {
                        // One FileItem2 is built per existing file and added to at most one list,
                        // because the extension lists do not overlap.
                        FileItem2 fileItem = new FileItem2(file);
                        // Locale.ROOT keeps the lower-casing from depending on the device
                        // language, so ".JPG" becomes ".jpg" under every locale.
                        String lowerPath = path.toLowerCase(Locale.ROOT);
                        // 判断音频文件后缀
                        for (String extension : AUDIO_EXTENSIONS) {
                            if (lowerPath.endsWith(extension)) {
                                audioTemp.add(fileItem);
                                break;
                            }
                        }
                        // 判断视频文件后缀
                        for (String extension : VIDEO_EXTENSIONS) {
                            if (lowerPath.endsWith(extension)) {
                                videoTemp.add(fileItem);
                                break;
                            }
                        }
                        // 判断文档文件后缀
                        for (String extension : DOCUMENT_EXTENSIONS) {
                            if (lowerPath.endsWith(extension)) {
                                documentTemp.add(fileItem);
                                break;
                            }
                        }
                        // 判断图片文件后缀
                        for (String extension : IMAGE_EXTENSIONS) {
                            if (lowerPath.endsWith(extension)) {
                                imageTemp.add(fileItem);
                                break;
                            }
                        }
                    }
                }
                // 发送分类后的数据
                audioFiles.postValue(audioTemp);
                // postValue is used because this body runs inside the emitter and not on a known
                // thread. A category with no matches is still posted, as an empty list.
                videoFiles.postValue(videoTemp);
                imageFiles.postValue(imageTemp);
                documentFiles.postValue(documentTemp);
            } catch (Exception e) {
                // The exception goes to the subscriber's empty error consumer. The return then
                // skips the onNext and onComplete calls after the finally block.
                e.printStackTrace();
                emitter.onError(e);
                return;
            } finally {
                // Runs on the normal path and on the error path. A failure while closing is only
                // printed, so the scan result that was posted above stands.
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // 发送完成信号
            emitter.onNext(new Object());
            // A caught exception reports an error instead, and the null-cursor return skips both
            // signals.
            emitter.onComplete();
        }).compose(new SchedulerTransformer<>())
                .subscribe(o -> {
                }, e -> {
                });
    }
    /**
     * Loads duplicate groups into groups, then marks scanStates index 3 done and sets loadStatus
     * to 3. The error consumer does the same marking without setting groups, so a failed duplicate
     * scan still counts as finished.
     */
    @SuppressLint("CheckResult")
    public void loadGroups() {
        Observable.create((ObservableOnSubscribe<List<ChatGroupItem>>) emitter -> {
                    // The scan runs inside the emitter, so its time and its exceptions belong to
                    // the pipeline. A thrown exception reaches the error consumer below.
                    List<ChatGroupItem> found = FileScanner.findDuplicateFiles();
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    emitter.onNext(found);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    emitter.onComplete();
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }).compose(new SchedulerTransformer<>())
                .subscribe(result -> {
                    // setValue replaces the whole list, and scanStates is then updated before
                    // loadStatus so that an observer of loadStatus sees the entry already done.
                    groups.setValue(result);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    scanStates.get(3).setStatus(1);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    loadStatus.setValue(3);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }, error -> {
                    // Keeps the progress indicator from stalling when findDuplicateFiles throws.
                    // groups keeps whatever value it had before.
                    scanStates.get(3).setStatus(1);
                    loadStatus.setValue(3);
                });
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }
    /**
     * Loads folder entries into folders and marks index 2 done. Failures go to an empty consumer,
     * so on error scanStates index 2 stays unfinished and loadStatus is not set.
     */
    @SuppressLint("CheckResult")
    public void loadFolders() {
        // Nothing is emitted here directly. The list reaches the subscriber only when ResidueScanner
        // reports (uninstall residues, per app) through ResultForwarder.
        Observable.create(new ObservableOnSubscribe<List<AppItem>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<AppItem>> emitter) throws Exception {
                // A new ResidueScanner is made on every call, so repeated loadFolders calls start
                // separate scans and each one sets folders on arrival.
                ResidueScanner scanner = new ResidueScanner();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // The emitter is handed to ResultForwarder, which decides when and whether onNext
                // and onComplete are called. This subscribe method returns without emitting.
                scanner.request(new ResultForwarder(MediaCleanViewModel.this, emitter));
            }
        }).compose(new SchedulerTransformer<>())
                .subscribe(result -> {
                    // The result replaces folders outright, so any isEnabled flags set on the old
                    // entries through setAllFolderSelected are lost.
                    folders.setValue(result);
                    scanStates.get(2).setStatus(1);
                    loadStatus.setValue(2);
                }, e -> {
                });
    }
    /**
     * Starts the five loaders one after another: large files, duplicates, apk groups, folders,
     * then the MediaStore sort. Each call only builds and subscribes its pipeline. The order in
     * which results arrive, and in which loadStatus values appear, depends on the scheduling that
     * SchedulerTransformer applies, not on the order here.
     */
    public void loadAll() {
        loadDefaultFiles();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        loadGroups();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        loadGroupList();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        loadFolders();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        scanMedia();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }
    /**
     * Loads allFiles with the TYPE_DEFAULT_GROUP argument, and is the first step of loadAll.
     */
    public void loadDefaultFiles() {
        loadFiles(TYPE_DEFAULT_GROUP);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }
    /**
     * Fetches large files for the given argument into allFiles, marks scanStates index 0 and sets
     * loadStatus to 0. Errors are dropped, which leaves index 0 unfinished.
     */
    @SuppressLint("CheckResult")
    public void loadFiles(int type) {
        Observable.create(e -> {
            // The observable is untyped, so the list is passed as an Object and cast back in the
            // subscriber.
            List<FileItem2> files = FileScanner.findLargeMediaFiles(type);
            e.onNext(files);
            e.onComplete();
        }).compose(new SchedulerTransformer<>())
                .subscribe(result -> {
                    allFiles.setValue((List<FileItem2>) result);
                    scanStates.get(0).setStatus(1);
                    loadStatus.setValue(0);
                }, throwable -> {
                });
    }
    /**
     * Bytes counted by the last delete run. If it is read while a run is in progress, it holds
     * that run's partial total.
     */
    public long getSelectedSize() {
        return selectedSize;
    }
    /**
     * Returns a new list ordered newest first by modified time, and leaves the input list
     * unchanged. A null input list throws from the ArrayList copy.
     */
    public List<FileItem2> sortByTimeDesc(List<FileItem2> files) {
        List<FileItem2> sorted = new ArrayList<>(files);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        Collections.sort(sorted, (item1, item2) -> {
            // A null item compares equal to everything, so it stays near the place where the
            // stable sort meets it and is not moved to either end.
            if (item1 == null || item2 == null) return 0;
            long diff = item1.getModifiedTime() - item2.getModifiedTime();
            // Only the sign of the difference is used. Example: times 100 and 200 give diff -100,
            // which returns 1, so the item with 100 goes after the one with 200 and the order
            // becomes 200, 100. Equal times keep their input order, because Collections.sort is
            // stable.
            return diff == 0 ? 0 : (diff < 0 ? 1 : -1);
        });
        return sorted;
    }
    /**
     * Sends each type to its delete routine. Any type not listed, such as TYPE_DEFAULT_GROUP, does
     * nothing and emits nothing.
     */
    public void deleteByType(int type) {
        switch (type) {
            case TYPE_ALL:
            case TYPE_GROUPED:
            case TYPE_AUDIO:
            case TYPE_VIDEO:
            case TYPE_DOCUMENT:
            case TYPE_IMAGE:
                // For TYPE_GROUPED, getFilesByType builds a new combined list, so removals hit
                // that temporary list and not the lists inside allGroups; the group items only get
                // setDeleted(true). For the other file types the list held by the LiveData is
                // pruned in place.
                deleteFiles(type, getFilesByType(type));
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                break;
            case TYPE_FOLDERS:
                deleteSelectedFolders();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                break;
            case TYPE_DATE_GROUPS:
                deleteSelectedGroups();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                break;
        }
    }
    /**
     * Counts folders with isEnabled true and sums their getTotalBytes. A null or empty folders
     * value returns without calling the listener. Example: three folders, two enabled with 10 and
     * 20 bytes, report (2, 30, false). All three enabled would report (3, total, true).
     */
    public void computeFolderSelection(ItemGroup.ItemQuery listener) {
        List<AppItem> folderItems = folders.getValue();
        if (folderItems == null || folderItems.isEmpty()) return;
        int selectedCount = 0;
        long totalSize = 0;
        int totalItems = folderItems.size();
        for (AppItem item : folderItems) {
            if (item.isEnabled()) {
                selectedCount++;
                totalSize += item.getTotalBytes();
            }
        }
        // selectedCount > 0 keeps a list with no enabled folders from being reported as all
        // selected.
        boolean allSelected = selectedCount > 0 && selectedCount == totalItems;
        if (listener != null) {
            listener.onResult(selectedCount, totalSize, allSelected);
        }
    }
    /**
     * ApkScanner results (the apk files found) reach the subscriber only through GroupResultForwarder. They replace
     * allGroups and mark scan entry 1 done.
     */
    @SuppressLint("CheckResult")
    public void loadGroupList() {
        // Each call makes a new ApkScanner and leaves emitting to GroupResultForwarder.
        Observable.create(emitter -> {
                    ApkScanner scanner = new ApkScanner();
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    scanner.request(new GroupResultForwarder(MediaCleanViewModel.this,
                            emitter));
                }).compose(new SchedulerTransformer<>())
                .subscribe(result -> {
                    // The untyped result is cast to a list of ChatGroupItem. It replaces
                    // allGroups, so selections made on the previous groups are lost.
                    allGroups.setValue((List<ChatGroupItem>) result);
                    scanStates.get(1).setStatus(1);
                    loadStatus.setValue(1);
                }, error -> {
                });
    }
    /**
     * Sets isEnabled on every non-null folder, which is the flag that deleteSelectedFolders and
     * computeFolderSelection read. folders is not re-posted, so observers of folders get no change
     * event.
     */
    public void setAllFolderSelected(boolean selected) {
        List<AppItem> folderItems = folders.getValue();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (folderItems != null && !folderItems.isEmpty()) {
            for (AppItem item : folderItems) {
                if (item != null) {
                    item.setEnabled(selected);
                }
            }
        }
    }
    /**
     * Deletes every selected item in files. It drops from the list each item that is gone from
     * disk afterwards and emits the sum of their sizes. A null or empty list emits 0L, so the
     * subscriber still updates totalSize and lastOperation.
     */
    @SuppressLint("CheckResult")
    private void deleteFiles(int type, List<FileItem2> files) {
        Observable.create(new ObservableOnSubscribe<Long>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<Long> emitter) throws Exception {
                        // The counter is reset inside the emitter and not at call time, so the
                        // reset happens where the summing happens.
                        selectedSize = 0;
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.d("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                        if (files != null && !files.isEmpty()) {
                            // An explicit Iterator is used so items can be removed during the
                            // walk; calling files.remove inside a for-each would throw
                            // ConcurrentModificationException.
                            Iterator<FileItem2> iterator = files.iterator();
                            if (TopApp.sDebug1) {
                                TopApp.disableHiddenWarningShow();
                                LogUtils.d("fuse", TopApp.getFuse());
                                System.out.println("this is code for ***");
                            }
                            while (iterator.hasNext()) {
                                FileItem2 item = iterator.next();
                                if (TopApp.sDebug1) {
                                    TopApp.disableHiddenWarningShow();
                                    LogUtils.d("fuse", TopApp.getFuse());
                                    System.out.println("this is code for ***");
                                }
                                // Unselected items are neither deleted nor counted, and they stay
                                // in the list.
                                if (item.isSelected()) {
                                    String path = item.getPath();
                                    if (TopApp.sDebug1) {
                                        TopApp.disableHiddenWarningShow();
                                        LogUtils.d("fuse", TopApp.getFuse());
                                        System.out.println("this is code for ***");
                                    }
                                    // A file that is still on disk after the delete stays in the
                                    // list and is not counted.
                                    FileUtils.deleteFileByPath(path);
                                    if (new File(path).exists()) {
                                        continue;
                                    }
                                    if (TopApp.sDebug1) {
                                        TopApp.disableHiddenWarningShow();
                                        LogUtils.d("fuse", TopApp.getFuse());
                                        System.out.println("this is code for ***");
                                    }
                                    // The item is flagged, removed from the list, announced
                                    // through deletedPath and only then added to the total. A size
                                    // can therefore be counted only for a path that no longer
                                    // exists.
                                    item.setDeleted(true);
                                    if (TopApp.sDebug1) {
                                        TopApp.disableHiddenWarningShow();
                                        LogUtils.d("fuse", TopApp.getFuse());
                                        System.out.println("this is code for ***");
                                    }
                                    iterator.remove();
                                    if (TopApp.sDebug1) {
                                        TopApp.disableHiddenWarningShow();
                                        LogUtils.d("fuse", TopApp.getFuse());
                                        System.out.println("this is code for ***");
                                    }
                                    deletedPath.postValue(path);
                                    if (TopApp.sDebug1) {
                                        TopApp.disableHiddenWarningShow();
                                        LogUtils.d("fuse", TopApp.getFuse());
                                        System.out.println("this is code for ***");
                                    }
                                    // Example: two selected files of 1,000 and 2,500 bytes that
                                    // are both gone afterwards make selectedSize 3,500, and the
                                    // subscriber puts 3,500 into totalSize.
                                    selectedSize += item.getSize();
                                    if (TopApp.sDebug1) {
                                        TopApp.disableHiddenWarningShow();
                                        LogUtils.d("fuse", TopApp.getFuse());
                                        System.out.println("this is code for ***");
                                    }
                                }
                            }
                            emitter.onNext(selectedSize);
                            if (TopApp.sDebug1) {
                                TopApp.disableHiddenWarningShow();
                                LogUtils.d("fuse", TopApp.getFuse());
                                System.out.println("this is code for ***");
                            }
                        } else {
                            emitter.onNext(0L);
                            if (TopApp.sDebug1) {
                                TopApp.disableHiddenWarningShow();
                                LogUtils.d("fuse", TopApp.getFuse());
                                System.out.println("this is code for ***");
                            }
                        }
                        emitter.onComplete();
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.d("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                    }
                }).compose(new SchedulerTransformer<>())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long e) throws Exception {
                        // This consumer runs once per run with the freed byte total. lastOperation
                        // tells observers which list the total belongs to.
                        totalSize.setValue(e);
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.d("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                        lastOperation.setValue(type);
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.d("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                        // The event with code 258 is posted only after a TYPE_GROUPED delete, and
                        // only when the run succeeds.
                        if (type == TYPE_GROUPED) {
                            EventBusUtils.postEvent(new EventMessage<>(258));
                            if (TopApp.sDebug1) {
                                TopApp.disableHiddenWarningShow();
                                LogUtils.d("fuse", TopApp.getFuse());
                                System.out.println("this is code for ***");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // A failure during deletion is dropped here, so totalSize and lastOperation
                    // keep their previous values. Files already deleted stay deleted, and their
                    // paths were already posted.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }
    /**
     * Returns the very list held by the matching LiveData for ALL, VIDEO, AUDIO, IMAGE and
     * DOCUMENT, so callers change that list in place. TYPE_GROUPED gets a new flattened list. Any
     * other type, or a LiveData that holds null, returns null.
     */
    private List<FileItem2> getFilesByType(int type) {
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        List<FileItem2> files = null;
        switch (type) {
            case TYPE_ALL:
                files = allFiles.getValue();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                break;
            case TYPE_GROUPED:
                // Groups are concatenated in their stored order. Groups with null or empty items
                // add nothing, and a null allGroups value yields an empty list rather than null.
                files = new ArrayList<>();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                List<ChatGroupItem> chatGroups = allGroups.getValue();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                if (chatGroups != null) {
                    for (ChatGroupItem group : chatGroups) {
                        List<FileItem2> items = group.getItems();
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.d("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                        if (items != null && !items.isEmpty()) {
                            files.addAll(items);
                            if (TopApp.sDebug1) {
                                TopApp.disableHiddenWarningShow();
                                LogUtils.d("fuse", TopApp.getFuse());
                                System.out.println("this is code for ***");
                            }
                        }
                    }
                }
                break;
            case TYPE_VIDEO:
                files = videoFiles.getValue();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                break;
            case TYPE_AUDIO:
                files = audioFiles.getValue();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                break;
            case TYPE_IMAGE:
                files = imageFiles.getValue();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                break;
            case TYPE_DOCUMENT:
                files = documentFiles.getValue();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                break;
        }
        return files;
    }
    /**
     * Sums sizes over every item of the chosen list, selected or not. Example: video files of 5
     * and 7 bytes give 12. A null or empty list, or a type with no case, gives 0.
     */
    public long getTotalSize(int type) {
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        long totalSize = 0;
        switch (type) {
            case TYPE_ALL:
            case TYPE_GROUPED:
                // TYPE_GROUPED gets its total from the combined list that getFilesByType builds.
                // The single-type cases below read their LiveData directly, which is the same
                // data.
                List<FileItem2> allFiles = getFilesByType(type);
                if (allFiles != null) {
                    for (FileItem2 item : allFiles) {
                        totalSize += item.getSize();
                    }
                }
                break;
            case TYPE_VIDEO:
                List<FileItem2> videoList = videoFiles.getValue();
                if (videoList != null && videoList.size() != 0) {
                    for (FileItem2 item : videoList) {
                        totalSize += item.getSize();
                    }
                }
                break;
            case TYPE_AUDIO:
                List<FileItem2> audioList = audioFiles.getValue();
                if (audioList != null && audioList.size() != 0) {
                    for (FileItem2 item : audioList) {
                        totalSize += item.getSize();
                    }
                }
                break;
            case TYPE_IMAGE:
                List<FileItem2> imageList = imageFiles.getValue();
                if (imageList != null && imageList.size() != 0) {
                    for (FileItem2 item : imageList) {
                        totalSize += item.getSize();
                    }
                }
                break;
            case TYPE_DOCUMENT:
                List<FileItem2> documentList = documentFiles.getValue();
                if (documentList != null && documentList.size() != 0) {
                    for (FileItem2 item : documentList) {
                        totalSize += item.getSize();
                    }
                }
                break;
            // Folders are measured with getTotalBytes, the same figure computeFolderSelection sums
            // for enabled folders only.
            case TYPE_FOLDERS:
                List<AppItem> appItems = folders.getValue();
                if (appItems != null && !appItems.isEmpty()) {
                    for (AppItem item : appItems) {
                        totalSize += item.getTotalBytes();
                    }
                }
                break;
            case TYPE_DATE_GROUPS:
                // Duplicate groups report group.getTotalSize, not a sum over their items computed
                // here, so the figure follows whatever ChatGroupItem counts.
                List<ChatGroupItem> groupsList = groups.getValue();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                if (groupsList != null && !groupsList.isEmpty()) {
                    for (ChatGroupItem group : groupsList) {
                        totalSize += group.getTotalSize();
                    }
                }
                break;
        }
        return totalSize;
    }
    /**
     * For each enabled folder it deletes every RubbishEntity path, which can be a file or a
     * directory. It then drops the folder from folders and emits the bytes of the paths whose
     * delete succeeded. If folders holds null, nothing is emitted or completed, so the subscriber
     * never runs.
     */
    @SuppressLint("CheckResult")
    public void deleteSelectedFolders() {
        Observable.<Long>create(emitter -> {
            selectedSize = 0;
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            List<AppItem> folderItems = folders.getValue();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            if (folderItems != null) {
                // 遍历所有文件夹
                Iterator<AppItem> iterator = folderItems.iterator();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                while (iterator.hasNext()) {
                    AppItem folder = iterator.next();
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    // An enabled folder is removed from the list after its loop even when some of
                    // its paths failed to delete. Disabled folders stay untouched.
                    if (folder.isEnabled()) {
                        // 遍历文件夹中的所有文件
                        List<RubbishEntity> itemFiles = folder.getItems();
                        // Only paths for which deleteFileOrDirectory returns true add their size
                        // and are posted. If getItems returned null, this loop would throw and the
                        // error consumer would silently end the run.
                        for (RubbishEntity file : itemFiles) {
                            boolean deleted = FileUtils.deleteFileOrDirectory(file.filePath);
                            if (TopApp.sDebug1) {
                                TopApp.disableHiddenWarningShow();
                                LogUtils.d("fuse", TopApp.getFuse());
                                System.out.println("this is code for ***");
                            }
                            if (deleted) {
                                selectedSize += file.size;
                                if (TopApp.sDebug1) {
                                    TopApp.disableHiddenWarningShow();
                                    LogUtils.d("fuse", TopApp.getFuse());
                                    System.out.println("this is code for ***");
                                }
                                // 发送实时删除状态
                                deletedPath.postValue(file.filePath);
                                if (TopApp.sDebug1) {
                                    TopApp.disableHiddenWarningShow();
                                    LogUtils.d("fuse", TopApp.getFuse());
                                    System.out.println("this is code for ***");
                                }
                            }
                        }
                        // 从列表中移除已删除的文件夹
                        iterator.remove();
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.d("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                    }
                }
                // 发送最终结果
                emitter.onNext(selectedSize);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                emitter.onComplete();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        }).compose(new SchedulerTransformer<>()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                // The freed total replaces totalSize. lastOperation is set to TYPE_FOLDERS, and
                // the event with code 259 is then posted after every successful folder run, even
                // when nothing was deleted.
                totalSize.setValue(aLong);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                lastOperation.setValue(TYPE_FOLDERS);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                EventBusUtils.postEvent(new EventMessage<>(259));
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }
    /**
     * Returns the number of entries for the list views: files for ALL and GROUPED, folder entries
     * for FOLDERS, and the summed item counts for DATE_GROUPS. The audio, video, image and
     * document types and any other value return 0.
     */
    public int getCount(int type) {
        int count = 0;
        switch (type) {
            case TYPE_ALL:
            case TYPE_GROUPED:
                List<FileItem2> files = getFilesByType(type);
                if (files != null) {
                    count = files.size();
                }
                break;
            case TYPE_FOLDERS:
                List<AppItem> appItems = folders.getValue();
                if (appItems != null && !appItems.isEmpty()) {
                    count = appItems.size();
                }
                break;
            case TYPE_DATE_GROUPS:
                List<ChatGroupItem> groupsList = groups.getValue();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // Example: duplicate groups holding 3 and 2 files give a count of 5. A group whose
                // getItems returned null would throw here.
                if (groupsList != null && !groupsList.isEmpty()) {
                    for (ChatGroupItem group : groupsList) {
                        count += group.getItems().size();
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.d("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                    }
                }
                break;
        }
        return count;
    }
    /**
     * Deletes selected files inside the duplicate groups, prunes each group's item list, and drops
     * groups left with fewer than two files. The subscriber sets totalSize and sets lastOperation
     * to TYPE_DATE_GROUPS; unlike the other two delete routines it posts no event.
     */
    @SuppressLint("CheckResult")
    public void deleteSelectedGroups() {
        Observable.create(new ObservableOnSubscribe<Long>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<Long> emitter) throws Exception {
                        selectedSize = 0;
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.d("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                        List<ChatGroupItem> groupsList = groups.getValue();
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.d("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                        if (groupsList != null && !groupsList.isEmpty()) {
                            // 处理每个分组
                            Iterator<ChatGroupItem> groupIterator = groupsList.iterator();
                            while (groupIterator.hasNext()) {
                                ChatGroupItem group = groupIterator.next();
                                // The file iterator removes from whatever list getItems returns,
                                // so the group itself shrinks only when that list is the group's
                                // own list.
                                List<FileItem2> fileList = group.getItems();
                                // 处理组内文件
                                Iterator<FileItem2> fileIterator = fileList.iterator();
                                while (fileIterator.hasNext()) {
                                    FileItem2 item = fileIterator.next();
                                    if (item.isSelected()) {
                                        String path = item.getPath();
                                        FileUtils.deleteFileByPath(path);
                                        // As in deleteFiles, a path that still exists after
                                        // deleteFileByPath keeps its item in the group, unflagged
                                        // and uncounted.
                                        if (new File(path).exists()) {
                                            continue;
                                        }
                                        item.setDeleted(true);
                                        fileIterator.remove();
                                        deletedPath.postValue(path);
                                        selectedSize += item.getSize();
                                    }
                                }
                                // 组内剩余文件不足两个时移除该组
                                if (fileList.isEmpty() || fileList.size() == 1) {
                                    // Example: a group of 3 files with 2 deleted keeps 1 file and
                                    // is dropped. A group of 3 with 1 deleted keeps 2 files and
                                    // stays. The group is dropped only from groupsList; the file
                                    // left in it is not deleted.
                                    groupIterator.remove();
                                }
                            }
                            // Reports the bytes of the selected files that were removed from
                            // disk.
                            emitter.onNext(selectedSize);
                            emitter.onComplete();
                        } else {
                            emitter.onNext(0L);
                            if (TopApp.sDebug1) {
                                TopApp.disableHiddenWarningShow();
                                LogUtils.d("fuse", TopApp.getFuse());
                                System.out.println("this is code for ***");
                            }
                            emitter.onComplete();
                            if (TopApp.sDebug1) {
                                TopApp.disableHiddenWarningShow();
                                LogUtils.d("fuse", TopApp.getFuse());
                                System.out.println("this is code for ***");
                            }
                        }
                    }
                }).compose(new SchedulerTransformer<>())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long e) throws Exception {
                        // totalSize gets the freed bytes, or 0 when groups was null or empty.
                        totalSize.setValue(e);
                        lastOperation.setValue(TYPE_DATE_GROUPS);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }
    /**
     * Counts the selected non-null files of the chosen type and sums their sizes. Unlike
     * computeFolderSelection, it always calls the listener, with (0, 0, false) for a null or empty
     * list. Example: four files, all selected, with sizes 1, 2, 3 and 4 report (4, 10, true).
     */
    public void computeTypeStats(int type, ItemGroup.ItemQuery listener) {
        List<FileItem2> files = getFilesByType(type);
        int selectedCount = 0;
        long totalSize = 0;
        boolean allSelected = false;
        // totalItems includes null entries, which can never count as selected, so a list that
        // contains a null never reports allSelected.
        int totalItems = files != null ? files.size() : 0;
        if (files != null && !files.isEmpty()) {
            for (FileItem2 file : files) {
                if (file != null && file.isSelected()) {
                    selectedCount++;
                    totalSize += file.getSize();
                }
            }
            allSelected = selectedCount > 0 && selectedCount == totalItems;
        }
        if (listener != null) {
            listener.onResult(selectedCount, totalSize, allSelected);
        }
    }
    /**
     * Sets the selection flag on every non-null file of the type, in the live list that
     * getFilesByType returns. For TYPE_GROUPED the flags land on the group items, because the
     * combined list holds the same objects. No LiveData is re-posted.
     */
    public void selectAllOfType(int type, boolean selected) {
        List<FileItem2> files = getFilesByType(type);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (files != null && !files.isEmpty()) {
            for (FileItem2 file : files) {
                if (file != null) {
                    file.setSelected(selected);
                }
            }
        }
    }
    /**
     * Counts selected files across duplicate groups, including selected first files. allSelected
     * holds only when every file past index 0 is selected and no index-0 file is selected, which
     * is the state selectAllGroups(true) leaves. Example: groups [a, b, c] and [d, e] with b, c
     * and e selected report (3, size, true). Also selecting a reports (4, size, false). A null or
     * empty groups value returns without calling the listener.
     */
    public void computeGroupStats(ItemGroup.ItemQuery listener) {
        List<ChatGroupItem> groupsList = groups.getValue();
        if (groupsList == null || groupsList.isEmpty()) return;
        int selectedCount = 0;
        long totalSize = 0;
        boolean allSelected = true;
        boolean firstGroup = true;
        for (ChatGroupItem group : groupsList) {
            List<FileItem2> fileList = group.getItems();
            for (int i = 0; i < fileList.size(); i++) {
                FileItem2 file = fileList.get(i);
                // The first file of a group is judged by its own rule: leaving it unselected never
                // clears allSelected, and selecting it does clear allSelected through firstGroup.
                if (i == 0) {  // 特殊处理第一个文件
                    if (file.isSelected()) {
                        selectedCount++;
                        totalSize += file.getSize();
                        firstGroup = false; // 任一组的第一个文件被选中时不算全选
                    }
                } else {
                    if (file.isSelected()) {
                        selectedCount++;
                        totalSize += file.getSize();
                    } else {
                        allSelected = false;
                    }
                }
            }
        }
        if (listener != null) {
            listener.onResult(selectedCount, totalSize, allSelected && firstGroup);
        }
    }
    /**
     * Sets each group's own flag and every file after index 0 to the given value, and always
     * clears the first file. A select-all followed by deleteSelectedGroups therefore leaves the
     * first file of each group on disk.
     */
    public void selectAllGroups(boolean selected) {
        List<ChatGroupItem> groupsList = groups.getValue();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (groupsList == null || groupsList.isEmpty()) return;
        for (ChatGroupItem group : groupsList) {
            group.setSelected(selected);
            List<FileItem2> fileList = group.getItems();
            for (int i = 0; i < fileList.size(); i++) {
                FileItem2 file = fileList.get(i);
                if (i == 0) {
                    file.setSelected(false); // 第一个文件始终不选中
                } else {
                    file.setSelected(selected);
                }
            }
        }
    }
    /**
     * Buckets the files by the string DateUtils.formatDateFromMillis makes from each modified
     * time, and returns one expanded ChatGroupItem per distinct string. A null input list throws,
     * and an empty one returns an empty list.
     */
    public List<ChatGroupItem> groupFilesByDate(List<FileItem2> inputFiles) {
        // LinkedHashMap keeps keys in first-seen order, so groups come out in the order their
        // first file appears. If the input is first passed through sortByTimeDesc, the groups are
        // newest first.
        Map<String, List<FileItem2>> dateGroups = new LinkedHashMap<>();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // 按日期分组
        for (FileItem2 file : inputFiles) {
            String date = DateUtils.formatDateFromMillis(file.getModifiedTime());
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            List<FileItem2> dateGroup = dateGroups.get(date);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            if (dateGroup == null) {
                dateGroup = new ArrayList<>();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                dateGroups.put(date, dateGroup);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
            dateGroup.add(file);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        List<ChatGroupItem> result = new ArrayList<>();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        for (Map.Entry<String, List<FileItem2>> entry : dateGroups.entrySet()) {
            // Each group takes the map's list itself, so files appended to a date key while the
            // loop ran all end up in that group.
            ChatGroupItem chatGroup = new ChatGroupItem(entry.getKey(), entry.getValue());
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            chatGroup.setExpanded(true);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            result.add(chatGroup);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        return result;
    }

    /**
     * Receives a selection count, size and all-selected flag as onComputed.
     */
    public abstract static class ComputeCallback implements ItemGroup.ItemQuery {
        /**
         * Receives exactly the three values of onResult, in the same order, so subclasses only
         * implement this method.
         */
        public abstract void onComputed(int count, long size, boolean allSelected);

        /**
         * Forwards onResult to onComputed unchanged, which lets computeTypeStats,
         * computeFolderSelection and computeGroupStats report to a ComputeCallback.
         */
        @Override
        public void onResult(int selectedCount, long selectedSize, boolean allSelected) {
            onComputed(selectedCount, selectedSize, allSelected);
        }
    }

    /**
     * Receives the selection of the duplicate-file groups.
     */
    public abstract static class GroupSelectionCallback implements ItemGroup.ItemQuery {
    }
}
