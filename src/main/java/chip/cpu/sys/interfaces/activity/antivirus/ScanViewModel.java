/*
 * Runs the installed-app risk scan and exposes its progress and results as LiveData. The
 * constructor builds a ScanTask over the installed packages. clearRiskApps empties the static risk
 * list and starts that task. The callback runs on the task's thread: it scans each package with
 * AVLRiskEngine, adds flagged apps, and posts the current app, progress and risk count. On finish
 * it posts the whole list, stores a timed scan flag and the risk count, and clears scanFinished.
 * removeRiskApp deletes an entry and announces it over the event bus, which each registered
 * instance turns into a removedList update.
 */
package chip.cpu.sys.interfaces.activity.antivirus;

import app.ads.EventBusUtils;
import app.ads.EventMessage;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import chip.cpu.sys.TopApp;

import com.cyroza.engine.AVLRiskAppInfo;
import com.cyroza.engine.AVLRiskEngine;
import com.lib.common.utils.AppUtils;
import com.lib.common.utils.LogUtils;
import com.lib.common.utils.SharedPrefs;
import com.app.base.common.TimedPrefs;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ScanViewModel extends AndroidViewModel {
    /**
     * Preferences store holding the last saved risk-app count; static, so every instance and the
     * static getters share it.
     */
    private static SharedPrefs prefs = SharedPrefs.getInstance("cleaner_cache");

    private MutableLiveData<String> currentApp = new MutableLiveData<>();
    private MutableLiveData<Integer> riskCount = new MutableLiveData<>();
    private MutableLiveData<Float> progress = new MutableLiveData<>();
    /**
     * Set once per completed scan to the static riskApps list itself, so observers hold the same
     * object that removeRiskApp later edits.
     */
    private MutableLiveData<List<AVLRiskAppInfo>> riskList = new MutableLiveData<>();
    /**
     * Receives the static list again each time an app-removed event arrives.
     */
    private MutableLiveData<List<AVLRiskAppInfo>> removedList = new MutableLiveData<>();
    /**
     * Static, so results outlive any one view model. Entries are appended on the scan thread and
     * removed by removeRiskApp and clearRiskApps on their callers' threads.
     */
    private static List<AVLRiskAppInfo> riskApps = new ArrayList<>();

    /**
     * true means a scan is needed: isScanNeeded returns it, onFinished sets it to false and
     * resetScanFlag sets it back to true.
     */
    private static boolean scanFinished = true;

    private ScanTask scanTask;

    private ScanTask.ScanCallback scanCallback = new ScanTask.ScanCallback() {
        @Override
        public void onProgress(float progress, String currentPath) {
            LogUtils.debug("test_scan", "current thread", Thread.currentThread());
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            currentApp.postValue(currentPath);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // The engine call returns its result directly, and ScanTask queues the next step only
            // after this method returns. A slow scan therefore stretches the 200 ms gap between
            // steps.
            AVLRiskAppInfo riskAppInfo = AVLRiskEngine.scan(getApplication(), currentPath);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // On a null result the progress and risk-count posts for this step are skipped, so
            // observers see no update for that package.
            if (riskAppInfo == null) {
                return;
            }
            // Only apps that AntivirusRiskUtils reports as having risks or complaints are kept.
            if (AntivirusRiskUtils.hasRiskOrComplaints(riskAppInfo)) {
                riskApps.add(riskAppInfo);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
            // This is index / total from ScanTask, so it stays below 1 until onFinished posts 1.0.
            ScanViewModel.this.progress.postValue(progress);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            riskCount.postValue(riskApps.size());
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }

        @Override
        public void onFinished() {
            progress.postValue(1.0f);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // Posts the list object itself, so observers and the static riskApps field refer to
            // the same list.
            riskList.postValue(riskApps);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // Writes the timed flag that hasScannedToday reads, then the count that
            // getRiskAppCount returns.
            saveTodayScanFlag();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            saveRiskCount(riskApps.size());
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // Marks the scan as done, so isScanNeeded returns false until resetScanFlag runs.
            scanFinished = false;
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    };

    public ScanViewModel(@NonNull Application application) {
        super(application);
        // Registers so onAppRemoved receives MSG_APP_REMOVED events; onCleared unregisters.
        EventBusUtils.registerSafely(this);
        // The package list is taken once here, so apps installed after construction are not part
        // of this instance's scan.
        List<String> allApps = AppUtils.getInstalledPackages(getApplication());
        // Construction only prepares the task; nothing is scanned until clearRiskApps calls start.
        scanTask = new ScanTask(allApps, scanCallback);
    }

    /**
     * Without a thread mode, EventBus delivers on the posting thread. That thread is not known
     * here, so the update uses postValue.
     */
    @Subscribe
    public void onAppRemoved(EventMessage message) {
        // Other event codes are ignored.
        switch (message.getCode()) {
            case ScanTask.MSG_APP_REMOVED:
                removedList.postValue(riskApps);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                break;
        }
    }

    public MutableLiveData<List<AVLRiskAppInfo>> getRemovedApps() {
        return removedList;
    }

    /**
     * Removes queued steps and tells the engine to stop. onFinished is not called, so riskList,
     * the saved count and scanFinished keep their earlier values.
     */
    public void stopScan() {
        if (scanTask != null) {
            scanTask.cancel();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        AVLRiskEngine.stopScan();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Takes effect after the step in progress; resumeScan continues from the saved index.
     */
    public void pauseScan() {
        if (scanTask != null) {
            scanTask.pause();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    public void resumeScan() {
        if (scanTask != null) {
            scanTask.resume();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Stopping the scan here keeps the shared thread from calling back into a cleared view
        // model.
        stopScan();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        EventBusUtils.unregisterSafely(this);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Returns 0 when no count has been stored.
     */
    public static int getRiskAppCount() {
        return prefs.getIntOrDefault("sp_key_risk_app_count", 0);
    }

    private static void saveRiskCount(int riskAppCount) {
        prefs.setInt("sp_key_risk_app_count", riskAppCount);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    private void saveTodayScanFlag() {
        TimedPrefs.commitTimed("sp_key_today_scan_risk_app", true);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Reads the flag written by saveTodayScanFlag through TimedPrefs, and returns false when none
     * is stored.
     */
    public static boolean hasScannedToday() {
        return TimedPrefs.getBooleanTimed("sp_key_today_scan_risk_app", false);
    }

    public static boolean isScanNeeded() {
        return scanFinished;
    }

    public static void resetScanFlag() {
        scanFinished = true;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    public MutableLiveData<String> getCurrentApp() {
        return currentApp;
    }

    public MutableLiveData<Integer> getRiskCount() {
        return riskCount;
    }

    public MutableLiveData<Float> getProgress() {
        return progress;
    }

    public MutableLiveData<List<AVLRiskAppInfo>> getRiskList() {
        return riskList;
    }

    /**
     * Returns the live static list, not a copy, so callers that modify it change what the adapter
     * and LiveData hold.
     */
    public static List<AVLRiskAppInfo> getRiskApps() {
        return riskApps;
    }

    /**
     * Empties the old results before restarting, so counts start again from zero. start also drops
     * any queued step. scanFinished is not changed here.
     */
    public void clearRiskApps() {
        riskApps.clear();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        scanTask.start();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Searches by package name and, if a match is found, removes it, saves the new count and posts
     * MSG_APP_REMOVED so every registered ScanViewModel republishes the list. If several entries
     * match, the last one is removed. With no match it returns false and changes nothing.
     */
    public static boolean removeRiskApp(String packageName) {
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        AVLRiskAppInfo removedApp = null;
        for (AVLRiskAppInfo riskAppInfo : riskApps) {
            if (riskAppInfo.getPackageName().equals(packageName)) {
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                removedApp = riskAppInfo;
            }
        }
        // The removal happens after the loop because removing from an ArrayList inside a for-each
        // loop throws ConcurrentModificationException.
        if (removedApp != null) {
            riskApps.remove(removedApp);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            saveRiskCount(riskApps.size());
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            EventBusUtils.postEvent(new EventMessage<>(ScanTask.MSG_APP_REMOVED));
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        return removedApp != null;
    }
}
