/*
 * Scans storage for removable files with four scanner objects run on a thread pool, collects their
 * results into groups, keeps a running byte total, and deletes chosen items. startScan empties the
 * state, submits one task per scanner and one task that waits on a shared latch. During a scan,
 * each loader's onSuccess posts the current item and adds its bytes to totalSize. Each loader's
 * onComplete stores its group in a field and counts the latch down, after which the waiting task
 * adds the non-empty groups to groups and posts the list. The two refresh methods rerun one
 * scanner and swap its group into the list by name, and cleanSelected deletes the files of chosen
 * items on an Rx chain and then posts the list again.
 */
package app.ads;

import io.reactivex.functions.Consumer;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.dao.RubbishManager;

import com.lib.common.utils.FileUtils;
import com.lib.common.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class JunkScanViewModel extends ViewModel {

    /**
     * Latch count used by startScan, one countDown per loader it starts. It must equal the number
     * of load calls there: with a higher count the waiting task never wakes, because its await has
     * no timeout, and with a lower count it reads the group fields before every loader has
     * reported.
     */
    private static final int MAX_THREADS = 4;
    /**
     * Five threads can hold the four loader tasks and startScan's waiting task at the same time.
     * Refresh tasks share the same pool.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(5);
    /**
     * Receives the groups list when a scan ends and after cleanSelected. The refresh methods never
     * post here; they only update formattedSize.
     */
    public final MutableLiveData<List<ApkGroup>> groupsLiveData = new MutableLiveData<>();
    /**
     * Text form of totalSize from FileUtils.formatFileSize, posted from worker threads with
     * postValue.
     */
    public final MutableLiveData<String> formattedSize = new MutableLiveData<>();
    public final MutableLiveData scanState = new MutableLiveData<>();
    /**
     * The item a loader just reported during a scan, or the item cleanSelected just removed.
     */
    public final MutableLiveData<AppItem> currentItem = new MutableLiveData<>();

    // Read and changed from the pool's threads, the clean's worker and the UI, so a copy-on-write
    // list: each loop walks the list as it was when the loop began.
    private List<ApkGroup> groups = new CopyOnWriteArrayList<>();
    /**
     * Sum of entity.size for the files cleanSelected actually deleted on its last run; it is reset
     * to 0 at the start of each run.
     */
    public long selectedSize = 0;
    /**
     * Changed in three ways: raised item by item through addTotalSize during a scan, recomputed
     * from groups by updateTotalSize, and lowered per removed item in cleanSelected. volatile lets
     * getTotalSize on another thread see the latest write.
     */
    private volatile long totalSize;
    /**
     * Each of these four is assigned by its loader's onComplete callback. Each stays null until
     * that loader reports.
     */
    private ApkGroup cacheGroup;
    private ApkGroup residueGroup;
    private ApkGroup apkGroup;
    private ApkGroup logGroup;
    /**
     * Set by cleanSelected while its Rx chain runs, so a second call in that time returns at once.
     * Both consumers reset it.
     */
    private volatile boolean loading = false;

    /**
     * Rebuilds the total from the groups now in the list instead of adding a delta, so a group
     * swapped out by a refresh no longer counts. Example: cache 40 MB and log 10 MB, then the log
     * group is replaced by one of 25 MB, giving 40 + 25 = 65 MB.
     */
    private void updateTotalSize() {
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        long totalSize = 0;
        // The copy-on-write list hands this loop a snapshot, so a concurrent replace or add does
        // not disturb it.
        for (ApkGroup group : groups) {
            totalSize += group.getTotalBytes();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        // The sum is built in a local and stored in one write, so readers never see a half-built
        // total.
        this.totalSize = totalSize;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        postTotalSize();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * totalSize += bytes reads and then writes, which volatile alone does not make atomic. Up to
     * four loader threads call this at once, and the lock keeps their additions from overwriting
     * each other.
     */
    private synchronized void addTotalSize(long bytes) {
        totalSize += bytes;
    }

    /**
     * postValue may be called from any thread. When several posts arrive before the main thread
     * runs, LiveData delivers only the last one, so the UI can skip values during a fast scan.
     */
    private void postTotalSize() {
        formattedSize.postValue(FileUtils.formatFileSize(totalSize));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Starts the four loaders, then queues a task that waits for all of them before publishing the
     * groups. The groups list and totalSize are emptied first, so a rescan does not add to the last.
     */
    public void startScan() {
        groups.clear();
        totalSize = 0;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Each loader counts down once, inside its onComplete callback.
        CountDownLatch countDownLatch = new CountDownLatch(MAX_THREADS);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The loaders run on pool threads in any order. The order of submission does not set the
        // order of groups; the waiting task sets that.
        loadCacheGroup(countDownLatch);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        loadResidueGroup(countDownLatch);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        loadLogGroup(countDownLatch);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        loadApkGroup(countDownLatch);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Submitted after the four loaders, so it lands on the pool's fifth thread and blocks
        // there until the latch reaches zero.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Waits with no timeout. A loader that never calls onComplete keeps this task
                    // waiting.
                    countDownLatch.await();
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                } catch (InterruptedException e) {
                    // The catch only prints the trace, and the code below runs either way.
                    e.printStackTrace();
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
                // Groups are added in a fixed order: cache, residue, apk, log. A group whose
                // getTotalBytes() is 0 is left out, so the list holds between zero and four
                // groups. Example: cache 12 MB, residue 0, apk 3 MB, log 0 gives [cacheGroup,
                // apkGroup].
                if (cacheGroup.getTotalBytes() > 0) {
                    groups.add(cacheGroup);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
                if (residueGroup.getTotalBytes() > 0) {
                    groups.add(residueGroup);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
                if (apkGroup.getTotalBytes() > 0) {
                    groups.add(apkGroup);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
                if (logGroup.getTotalBytes() > 0) {
                    groups.add(logGroup);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
                // Posts the groups list itself, not a copy, so later replacements by a refresh and
                // removals by cleanSelected change the same list that observers already hold.
                groupsLiveData.postValue(groups);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }

            }
        });
    }

    /**
     * Reruns the same ResidueScanner that loadApkGroup uses, then puts the new group in apkGroup
     * and in the list slot of the group it matches by name.
     */
    public void refreshApkGroup() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                ResidueScanner loader = new ResidueScanner();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // onSuccess does nothing here, so a refresh posts no progress and does not call
                // addTotalSize. The total comes only from updateTotalSize at the end.
                loader.request(new Loader.Callback2() {
                    @Override
                    public void onSuccess(AppItem appItem) {
                    }

                    @Override
                    public void onComplete(ApkGroup group) {
                        group.setSelected(true);
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.d("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                        // The field is replaced even when no list entry matches below.
                        apkGroup=group;
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.d("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                        int index=-1;
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.d("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                        // Picks the first group whose name ends with the new group's name, so an
                        // equal name always matches. An existing name that only ends with the new
                        // name also matches.
                        for (int i = 0; i < groups.size(); i++) {
                            ApkGroup temp=groups.get(i);
                            if(temp.getName().endsWith(group.getName())){
                                if (TopApp.sDebug1) {
                                    TopApp.disableHiddenWarningShow();
                                    LogUtils.d("fuse", TopApp.getFuse());
                                    System.out.println("this is code for ***");
                                }
                                index=i;
                                break;
                            }
                        }
                        // With no match the index stays -1, the list is left unchanged and the new
                        // group is not added to it.
                        if(index>=0){
                            groups.set(index,group);
                            if (TopApp.sDebug1) {
                                TopApp.disableHiddenWarningShow();
                                LogUtils.d("fuse", TopApp.getFuse());
                                System.out.println("this is code for ***");
                            }
                        }
                        // Recomputes the total from the list, so the replaced group's bytes are
                        // swapped for the new ones.
                        updateTotalSize();
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.d("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                    }
                });
            }
        });
    }

    /**
     * Runs an AppCacheScanner and stores its finished group in residueGroup.
     */
    private void loadResidueGroup(CountDownLatch countDownLatch) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                AppCacheScanner loader = new AppCacheScanner();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                loader.request(new Loader.Callback2() {
                    @Override
                    public void onSuccess(AppItem appItem) {
                        // Posted once per reported item, so the UI can show each item as it is
                        // found.
                        currentItem.postValue(appItem);
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.d("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                        // Adds each item's bytes as it arrives, so formattedSize grows during the
                        // scan. Example: items of 10 MB and 5 MB bring totalSize from 0 to 15 MB,
                        // with a post after each item.
                        addTotalSize(appItem.getTotalBytes());
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.d("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                        postTotalSize();
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.d("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                    }

                    @Override
                    public void onComplete(ApkGroup group) {
                        // Every loaded group starts selected.
                        group.setSelected(true);
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.d("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                        residueGroup = group;
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.d("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                        // countDown comes last. The latch makes every write before countDown
                        // visible to the thread returning from await, so the waiting task sees
                        // residueGroup already assigned.
                        countDownLatch.countDown();
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.d("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                    }
                });
            }
        });
    }

    /**
     * Runs an ApkScanner and stores its finished group in logGroup. This is the only loader whose
     * onComplete also rewrites the RubbishManager records.
     */
    private void loadLogGroup(CountDownLatch countDownLatch) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                ApkScanner loader = new ApkScanner();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                loader.request(new Loader.Callback2() {
                    @Override
                    public void onSuccess(AppItem appItem) {
                        currentItem.postValue(appItem);
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.d("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                        addTotalSize(appItem.getTotalBytes());
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.d("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                        // Of the four loaders, only this one marks its items enabled.
                        // cleanSelected(false) deletes an item only when isEnabled() is true.
                        appItem.setEnabled(true);
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.d("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                        postTotalSize();
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.d("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                    }

                    @Override
                    public void onComplete(ApkGroup group) {
                        // The stored apk rubbish is cleared before the insert below, so the store
                        // is not left holding this scan's entities alongside the last scan's.
                        RubbishManager.clearApkRubbish();
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.d("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                        List<RubbishEntity> rubbishEntities = new ArrayList<>();
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.d("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                        // Each entity is added through item.copy(), not as the entity object
                        // itself.
                        for (RubbishEntity item : group.getRubbishEntities()) {
                            rubbishEntities.add(item.copy());
                            if (TopApp.sDebug1) {
                                TopApp.disableHiddenWarningShow();
                                LogUtils.d("fuse", TopApp.getFuse());
                                System.out.println("this is code for ***");
                            }
                        }
                        // The clear and this insert both finish before the latch is counted down,
                        // so startScan's waiting task starts only after this call returns.
                        RubbishManager.encryptAndInsert(rubbishEntities);
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.d("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                        group.setSelected(true);
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.d("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                        logGroup = group;
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.d("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                        countDownLatch.countDown();
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.d("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                    }
                });
            }
        });
    }

    /**
     * Reruns an ApkScanner like loadLogGroup and swaps the result into logGroup and the list. It
     * skips the RubbishManager rewrite, and because its onSuccess is empty it does not set items
     * enabled.
     */
    public void refreshLogGroup() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                ApkScanner loader = new ApkScanner();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                loader.request(new Loader.Callback2() {
                    @Override
                    public void onSuccess(AppItem appItem) {
                    }

                    @Override
                    public void onComplete(ApkGroup group) {
                        group.setSelected(true);
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.d("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                        logGroup=group;
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.d("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                        int index=-1;
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.d("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                        // Same matching as refreshApkGroup: the first group whose name ends with
                        // the new group's name is replaced. With no match the list stays as it
                        // was.
                        for (int i = 0; i < groups.size(); i++) {
                            ApkGroup temp=groups.get(i);
                            if(temp.getName().endsWith(group.getName())){
                                if (TopApp.sDebug1) {
                                    TopApp.disableHiddenWarningShow();
                                    LogUtils.d("fuse", TopApp.getFuse());
                                    System.out.println("this is code for ***");
                                }
                                index=i;
                                break;
                            }
                        }
                        if(index>=0){
                            groups.set(index,group);
                            if (TopApp.sDebug1) {
                                TopApp.disableHiddenWarningShow();
                                LogUtils.d("fuse", TopApp.getFuse());
                                System.out.println("this is code for ***");
                            }
                        }
                        updateTotalSize();
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.d("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                    }
                });
            }
        });
    }

    /**
     * Runs a ResidueScanner and stores its finished group in apkGroup.
     */
    private void loadApkGroup(CountDownLatch countDownLatch) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                ResidueScanner scanner = new ResidueScanner();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                scanner.request(new Loader.Callback2() {
                    @Override
                    public void onSuccess(AppItem appItem) {
                        currentItem.postValue(appItem);
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.d("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                        addTotalSize(appItem.getTotalBytes());
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.d("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                        postTotalSize();
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.d("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                    }

                    @Override
                    public void onComplete(ApkGroup group) {
                        group.setSelected(true);
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.d("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                        // Written before countDown, for the same visibility reason as in the other
                        // loaders.
                        apkGroup = group;
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.d("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                        countDownLatch.countDown();
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.d("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                    }
                });
            }
        });
    }

    /**
     * During a scan this grows as items are reported. After cleanSelected it has been lowered by
     * each removed item's total bytes.
     */
    public long getTotalSize() {
        return totalSize;
    }

    /**
     * Sums over the groups now in the list: getTotalBytes() when the flag is true, getSize() when
     * it is false. Example: two groups with total bytes 30 and 20 return 50 for true. An empty
     * list returns 0.
     */
    public long computeSize(boolean totalBytes) {
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        long total = 0;
        for (ApkGroup group : groups) {
            if (totalBytes) {
                total += group.getTotalBytes();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            } else {
                total += group.getSize();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        }
        return total;
    }

    /**
     * Runs a JunkScanner and stores its finished group in cacheGroup.
     */
    private void loadCacheGroup(CountDownLatch countDownLatch) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                JunkScanner loader = new JunkScanner();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                loader.request(new Loader.Callback2() {
                    @Override
                    public void onSuccess(AppItem appItem) {
                        currentItem.postValue(appItem);
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.d("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                        addTotalSize(appItem.getTotalBytes());
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.d("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                        postTotalSize();
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.d("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                    }

                    @Override
                    public void onComplete(ApkGroup group) {
                        group.setSelected(true);
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.d("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                        cacheGroup = group;
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.d("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                        countDownLatch.countDown();
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.d("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                    }
                });
            }
        });
    }


    /**
     * Deletes the files of the chosen items and removes those items from their groups. With clean
     * true every item in every group is taken; with clean false only items whose isEnabled() is
     * true are taken.
     */
    public void cleanSelected(boolean clean) {
        // A call made while an earlier clean is still running is dropped, not queued.
        if (loading) {
            return;
        }
        selectedSize = 0;
        loading = true;
        // The deletion work runs inside Observable.create. The threads it runs and reports on come
        // from SchedulerTransformer.
        Observable.create(new ObservableOnSubscribe<List<ApkGroup>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ApkGroup>> emitter) throws Exception {
                boolean hasApk = false;
                boolean hasResidue = false;
                // Walks a snapshot of groups. Inside each group, an explicit iterator is used so
                // that items can be removed during the loop.
                for (ApkGroup group : groups) {
                    List<AppItem> items = group.getAppItems();
                    Iterator<AppItem> iterator = items.iterator();
                    while (iterator.hasNext()) {
                        AppItem item = iterator.next();
                        if (item.isEnabled() || clean) {
                            List<RubbishEntity> subItems = item.getItems();
                            for (RubbishEntity entity : subItems) {
                                boolean delete = FileUtils.deleteFileOrDirectory(entity.filePath);
                                // Only a successful delete adds to selectedSize and sets the type
                                // flags. A failed delete is skipped with no error.
                                if (delete) {
                                    selectedSize += entity.size;
                                    if ("TYPE_APK".equals(entity.groupName)) {
                                        hasApk = true;
                                    } else if ("TYPE_RESIDUE".equals(entity.groupName)) {
                                        hasResidue = true;
                                    }
                                }
                            }
                            // The item is removed, and its full getTotalBytes() is taken from
                            // totalSize, even when some of its files failed to delete. Example: an
                            // item of 5 MB with files of 3 MB and 2 MB where the second delete
                            // fails raises selectedSize by 3 MB but lowers totalSize by 5 MB.
                            iterator.remove();
                            totalSize -= item.getTotalBytes();
                            postTotalSize();
                            currentItem.postValue(item);
                        }
                    }
                }

                // Each event is posted at most once per run, however many entities of that type
                // were deleted: code 256 for TYPE_APK and code 257 for TYPE_RESIDUE.
                if (hasApk) {
                    EventBusUtils.postEvent(new EventMessage<>(256));
                }
                if (hasResidue) {
                    EventBusUtils.postEvent(new EventMessage<>(257));
                }
                // Groups whose items were all removed stay in the list, now with empty item lists.
                emitter.onNext(groups);
                emitter.onComplete();
            }
        }).compose(new SchedulerTransformer<>()).subscribe(new Consumer<List<ApkGroup>>() {
            @Override
            public void accept(List<ApkGroup> apkGroups) throws Exception {
                // Uses setValue, which LiveData only allows on the main thread, unlike the
                // postValue calls made elsewhere in the class.
                groupsLiveData.setValue(apkGroups);
                loading = false;
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                // The error path also resets loading, so after a failure cleanSelected can be
                // called again.
                loading = false;
            }
        });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // shutdownNow interrupts running tasks and drops queued ones. If startScan's waiting task
        // is interrupted in await, its catch block runs and it goes on to read the group fields.
        executor.shutdownNow();
    }
}
