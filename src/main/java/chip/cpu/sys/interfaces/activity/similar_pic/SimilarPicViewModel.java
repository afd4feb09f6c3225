/*
 * Scans the device's external image store for near-duplicate pictures and groups them, then lets
 * the user select and delete copies while sizes are reported. startScan runs scanPictures inside
 * an RxJava Observable: each image is decoded at reduced size and fingerprinted by ImageHasher.
 * The items are then sorted by hash, so that runs of adjacent similar items become SimilarPicGroup
 * lists published through similarGroups. countSelected, selectAll, calcReclaimableSize and
 * cleanSelected all read or change those same group lists, and the first three treat the first
 * item of each group specially. cancelled is shared with the scan loop, so cancelScan can stop it
 * early.
 */
package chip.cpu.sys.interfaces.activity.similar_pic;

import app.ads.ConfigItem;
import app.ads.SchedulerTransformer;
import io.reactivex.functions.Consumer;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import chip.cpu.sys.TopApp;

import com.lib.common.base.BaseApplication;
import com.lib.common.utils.FileUtils;
import com.lib.common.utils.LogUtils;
import com.lib.common.utils.ScreenUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SimilarPicViewModel extends ViewModel {
    private static final String TAG = "SimilarPicViewModel";
    private static final int MAX_WIDTH = 1024;
    private static final int MAX_HEIGHT = 1280;
    /**
     * Null until the first scan completes; afterwards cleanSelected edits these group lists in
     * place.
     */
    public final MutableLiveData<List<SimilarPicGroup>> similarGroups = new MutableLiveData<>();
    /**
     * Bytes freed by the latest cleanSelected run.
     */
    public final MutableLiveData<Long> cleanedSizeData = new MutableLiveData<>();
    /**
     * Posted from the scan thread after each image that is processed without an exception.
     */
    public final MutableLiveData<ScanProgress> scanProgress = new MutableLiveData<>();
    public final MutableLiveData<Boolean> scanComplete = new MutableLiveData<>();
    public final MutableLiveData<Boolean> hasSimilarPics = new MutableLiveData<>();
    public final MutableLiveData<Object> messageEvent = new MutableLiveData<>();
    /**
     * Receives each deleted file path via postValue, one event per file.
     */
    public final MutableLiveData<String> deletedPath = new MutableLiveData<>();
    public boolean scanning;
    /**
     * Number of rows the image query returned, set before the loop. ScanProgress.progress counts
     * toward it but stops short when a row throws or the scan is cancelled.
     */
    public int totalCount;
    public long totalSize;
    /**
     * Checked before each cursor row in scanPictures; set by cancelScan and reset by startScan.
     */
    public boolean cancelled;
    /**
     * Running total written by cleanSelected's worker and read through getCleanedBytes.
     */
    private long cleanedBytes = 0;

    /**
     * Blocks for the whole scan. Returns an empty list if the query fails; after a cancel it still
     * groups the items fingerprinted so far.
     */
    private List<SimilarPicGroup> scanPictures() {
        Log.d(TAG, "扫描图片开始");
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        List<SimilarPicGroup> picGroups = new ArrayList<>();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        List<PicItem> picItems = new ArrayList<>();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        Uri uri = MediaStore.Images.Media.getContentUri("external");
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Null projection, selection and sort order ask for every column of every image row, in
        // the provider's order.
        Cursor cursor = BaseApplication.getInstance().getContentResolver().query(uri, null, null, null, null);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (cursor == null) {
            Log.e(TAG, "fail to query uri:" + uri);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            return picGroups;
        }
        totalCount = cursor.getCount();
        // Decode targets start at the screen size and are capped further in decodeSampledBitmap.
        int maxWidth = ScreenUtils.screenWidth;
        int maxHeight = ScreenUtils.screenHeight;
        int index = 0;
        // cancelled is re-read before each row, so a cancel takes effect after the current image.
        while (cursor.moveToNext() && !cancelled) {
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
            try {
                Bitmap bitmap = decodeSampledBitmap(path, maxWidth, maxHeight);
                if (bitmap != null) {
                    // The item's uri is the collection URI followed by /42 for a row whose _ID is
                    // 42.
                    PicItem item = ImageHasher.buildFingerprint(bitmap, path, size, uri.toString() + "/" + id);
                    picItems.add(item);
                }
                // Only the fingerprint is kept, so the decoded pixels are released as soon as
                // hashing is done.
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                    System.gc();
                }
                // Skipped when decoding or fingerprinting throws, so progress counts only rows
                // that finished; a null bitmap still counts.
                index++;
                scanProgress.postValue(new ScanProgress(index, path));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        cursor.close();
        Log.d(TAG, "扫描图片结束");
        // Sorting by hash string puts equal and shared-prefix hashes next to each other. Only
        // neighbours are compared below, so similar items that sort apart are not grouped.
        Collections.sort(picItems, new Comparator<PicItem>() {
            @Override
            public int compare(PicItem o1, PicItem o2) {
                return o1.getHash().compareTo(o2.getHash());
            }
        });

        // Walks adjacent pairs so that a run of consecutive similar pairs grows one group.
        // Example: with sorted A,B,C,D where A~B and B~C but C is not similar to D, pairs AB and
        // BC build [A,B,C] (contains keeps B from being added twice). Pair CD then closes that
        // group and D starts fresh. With fewer than two items the loop does not run.
        List<PicItem> picItemSimilars = new ArrayList<>();
        for (int i = 0; i < picItems.size() - 1; i++) {
            PicItem item1 = picItems.get(i);
            PicItem item2 = picItems.get(i + 1);
            if (isSimilar(item1, item2)) {
                if (!picItemSimilars.contains(item1)) {
                    picItemSimilars.add(item1);
                }
                if (!picItemSimilars.contains(item2)) {
                    picItemSimilars.add(item2);
                }
            } else {
                // A single leftover item is dropped, so every group has at least two members.
                if (picItemSimilars.size() > 1) {
                    SimilarPicGroup picGroup = new SimilarPicGroup(picItemSimilars);
                    picGroups.add(picGroup);
                }
                picItemSimilars = new ArrayList<>();
            }
        }
        // Flushes the last run, which the loop leaves open when it ends on a similar pair.
        if (picItemSimilars.size() > 1) {
            picGroups.add(new SimilarPicGroup(picItemSimilars));
        }

        Log.d(TAG, "分类相似图片结束");
        return picGroups;
    }

    /**
     * 计算可清理大小
     */
    private long calcReclaimableSize() {
        // Sums the sizes of every item except index 0 in each group, i.e. all but one copy.
        // Example: a group of 3, 2 and 1 MB items yields 3 MB. Returns 0 when there is no scan
        // result.
        List<SimilarPicGroup> groups = similarGroups.getValue();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        long totalSize = 0;
        if (groups != null && !groups.isEmpty()) {
            for (SimilarPicGroup group : groups) {
                List<PicItem> items = group.getItems();
                for (int i = 0; i < items.size(); i++) {
                    PicItem item = items.get(i);
                    if (i != 0) totalSize += item.getSize();
                }
            }
        }

        return totalSize;
    }

    /**
     * 开始扫描，完成时更新状态
     */
    @SuppressLint("CheckResult")
    public void startScan() {
        // Reset before the Observable starts, so a cancel left over from an earlier scan does not
        // end this one at once.
        cancelled = false;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        scanning = true;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The scan body runs when subscribe is called below, on whatever thread
        // SchedulerTransformer assigns.
        Observable.<List<SimilarPicGroup>>create(emitter -> {
                    List<SimilarPicGroup> groups = scanPictures();
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    emitter.onNext(groups);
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
                })
                .compose(new SchedulerTransformer<>())
                .subscribe(groups -> {
                    // setValue, unlike the postValue calls in the scan loop, must run on the main
                    // thread, so the transformer has to deliver results there.
                    similarGroups.setValue(groups);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }

                    scanning = false;
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    // Reports the reclaimable size, computed from the groups just set, with false
                    // as the third ConfigItem argument; cleanSelected sends the same key with
                    // true.
                    EventBus.getDefault().post(new ConfigItem("ENTRY_MAIN_SIMILAR_PIC", calcReclaimableSize(), false));
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }

                }, e -> {
                    // On failure the groups become an empty list, so the event carries 0 and the
                    // selection methods later find no groups.
                    similarGroups.setValue(new ArrayList<>());
                    scanning = false;
                    EventBus.getDefault().post(new ConfigItem("ENTRY_MAIN_SIMILAR_PIC", calcReclaimableSize(), false));
                });
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Deletes the file of every selected item on the Observable's subscribe thread, including a
     * selected first item, then publishes the freed bytes.
     */
    @SuppressLint("CheckResult")
    public void cleanSelected() {
        Observable.create(new ObservableOnSubscribe<Long>() {
                    @Override
                    public void subscribe(ObservableEmitter<Long> emitter) throws Exception {
                        // Reset on each run, so cleanedSizeData and getCleanedBytes reflect only
                        // this clean.
                        cleanedBytes = 0;
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.d("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                        List<SimilarPicGroup> groups = similarGroups.getValue();
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.d("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                        if (groups != null && !groups.isEmpty()) {
                            // Explicit iterators let items and emptied groups be removed from the
                            // lists while walking them.
                            Iterator<SimilarPicGroup> iterator = groups.iterator();
                            while (iterator.hasNext()) {
                                SimilarPicGroup group = iterator.next();
                                List<PicItem> items = group.getItems();
                                Iterator<PicItem> itemIterator = items.iterator();
                                while (itemIterator.hasNext()) {
                                    PicItem item = itemIterator.next();
                                    if (item.isSelected()) {
                                        String path = item.getPath();
                                        // The result of deleteFileByPath is not read; the item is
                                        // marked, removed and counted right after it.
                                        FileUtils.deleteFileByPath(path);
                                        item.setDeleted(true);
                                        itemIterator.remove();
                                        deletedPath.postValue(path);
                                        // Example: selected items of 2 MB and 3 MB, in any groups,
                                        // give cleanedBytes of 5 MB.
                                        cleanedBytes = cleanedBytes + item.getSize();
                                    }
                                }
                                // A group left with one item has nothing to compare against, so it
                                // is dropped. For example, [keep, b, c] with b and c selected
                                // leaves [keep], and the group is removed.
                                if (items.isEmpty() || items.size() == 1)
                                    iterator.remove();
                            }
                            emitter.onNext(cleanedBytes);
                            emitter.onComplete();
                        } else {
                            // No scan result: emits 0 so the subscriber still updates
                            // cleanedSizeData and posts the event.
                            emitter.onNext((long) 0);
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
                })
                .compose(new SchedulerTransformer<>())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        cleanedSizeData.setValue(aLong);
                        // Recomputed after the removals, so the event carries what remains
                        // reclaimable, with true as the third argument where startScan passes
                        // false.
                        EventBus.getDefault().post(new ConfigItem("ENTRY_MAIN_SIMILAR_PIC", calcReclaimableSize(), true));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //no-op
                    }
                });
    }

    public void cancelScan() {
        // Only sets the flag; the scan loop sees it before its next row and then groups what it
        // has.
        this.cancelled = true;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Total from the latest or in-progress cleanSelected run, written on that run's worker thread.
     */
    public long getCleanedBytes() {
        return cleanedBytes;
    }

    /**
     * 是否相似
     */
    private boolean isSimilar(PicItem item1, PicItem item2) {

        int distance = ImageHasher.hammingDistance(item1.getHash(), item2.getHash());
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Example: widths 1000 and 1080 give a ratio of 0.926, inside the open range (0.9, 1.1),
        // so they pass; 1000 and 1120 give 0.893 and fail. If item2's width is 0, the ratio is
        // infinite or NaN and the pair never counts as similar.
        double ratio = item1.getWidth() / (double) item2.getWidth();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        boolean similarWidth = ratio < 1.1 && ratio > 0.9;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // 海明距离不大于5 且 宽度差异10%以内
        return distance <= 5 && similarWidth;
    }

    /**
     * 加载图片
     */
    private Bitmap decodeSampledBitmap(String pathName, int reqWidth, int reqHeight) {
        // Caps the target at 1024x1280 even on larger screens, which bounds the bitmap size before
        // hashing.
        reqWidth = Math.min(reqWidth, MAX_WIDTH);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        reqHeight = Math.min(reqHeight, MAX_HEIGHT);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // A zero or negative screen size skips decoding and returns null, so the image is not
        // fingerprinted.
        if (reqWidth > 0 && reqHeight > 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the image dimensions and allocates no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(pathName, options);
            // Dimensions of -1 mean the file could not be read as an image, which gives null.
            if (options.outHeight != -1 && options.outWidth != -1) {
                float heightRatio = (float) options.outHeight / reqHeight;
                float widthRatio = (float) options.outWidth / reqWidth;
                // The rounded ratio plus one gives the sample size. Example: a 4000x3000 image
                // against 1024x1280 has a widthRatio of 3.91, rounding to 4, and a heightRatio of
                // 2.34, rounding to 2, so scale is 5. An image near the target size, with both
                // ratios rounding to 1, gets 2; one under half the target gets 1.
                int scale = 1 + Math.max((int) (heightRatio + 0.5f), (int) (widthRatio + 0.5f));
                options.inSampleSize = Math.max(scale, 1);
                options.inJustDecodeBounds = false;

                return BitmapFactory.decodeFile(pathName, options);
            }
        }
        return null;
    }

    /**
     * 统计选中项数量
     *
     * @param callback 选中item的信息
     */
    public void countSelected(ResultCallback callback) {
        // A selected item adds to num and totalSize wherever it sits. An unselected first item is
        // ignored, while an unselected later item clears allSelect. The reported flag is true only
        // when no first item is selected and every other item is. Example: groups [a,b*,c*] and
        // [d,e*] give num 3 and true; selecting a as well gives num 4 and false. The callback is
        // not called when there are no groups.
        List<SimilarPicGroup> groups = similarGroups.getValue();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (groups != null && !groups.isEmpty()) {
            int num = 0;
            long totalSize = 0;
            boolean allSelect = true;
            boolean firstItemUnSelect = true;
            for (SimilarPicGroup group : groups) {
                List<PicItem> items = group.getItems();
                for (int i = 0; i < items.size(); i++) {
                    PicItem item = items.get(i);
                    if (i == 0) {
                        if (item.isSelected()) {
                            num++;
                            totalSize += item.getSize();
                            firstItemUnSelect = false;
                        }
                    } else {
                        if (item.isSelected()) {
                            num++;
                            totalSize += item.getSize();
                        } else {
                            allSelect = false;
                        }
                    }
                }
            }

            if (callback != null) callback.onResult(num, totalSize, firstItemUnSelect && allSelect);
        }
    }

    /**
     * 全选/取消全选
     *
     * @param selected true为全选，false为取消全选
     */
    public void selectAll(boolean selected) {
        // Index 0 of each group is always deselected, even when selecting all, which matches the
        // condition countSelected uses for its all-selected flag. group.setChecked gets the
        // requested value.
        List<SimilarPicGroup> groups = similarGroups.getValue();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (groups != null && !groups.isEmpty()) {
            for (SimilarPicGroup group : groups) {
                group.setChecked(selected);
                List<PicItem> items = group.getItems();
                for (int i = 0; i < items.size(); i++) {
                    PicItem item = items.get(i);
                    if (i == 0)
                        item.setSelected(false);
                    else
                        item.setSelected(selected);
                }
            }
        }
    }

    /**
     * Receives the selected count, their total bytes, and whether the selection matches the
     * select-all state.
     */
    public interface ResultCallback {
        void onResult(int num, long totalSize, boolean allSelect);
    }

    /**
     * Posted for each processed image: progress is how many images have been handled so far, and
     * path is the latest one.
     */
    public static class ScanProgress {
        public int progress;
        public String path;

        public ScanProgress(int progress, String path) {
            this.progress = progress;
            this.path = path;
        }
    }

}
