package app.ads;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Boost and cooling: lists the apps that may have background processes (installed apps other than
 * this one that are neither system apps nor in the stopped state), and when the user boosts or
 * cools, ends the background processes of the apps left selected.
 */
public class AccScanViewModel extends AndroidViewModel {
    // The app list, under the names the boost and cooling screens read.
    public final MutableLiveData<List<PackageEntry>> scanResultsLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<PackageEntry>> scanItemsLiveData = scanResultsLiveData;
    public final MutableLiveData<List<PackageEntry>> packageList = scanResultsLiveData;
    public final MutableLiveData<List<PackageEntry>> items = scanResultsLiveData;

    /**
     * Posted by the boost list with the number of apps selected when the user boosts.
     */
    public final MutableLiveData<Integer> selectedCount = new MutableLiveData<>();
    /**
     * The selected apps' background processes have been ended; carries the number of apps.
     */
    public final MediatorLiveData<Integer> scannedCountLiveData = new MediatorLiveData<>();

    /**
     * Posted by the cooling list when the user cools down.
     */
    public final MutableLiveData<Integer> statusData = new MutableLiveData<>();
    /**
     * The listed apps' background processes have been ended; carries the cooling status.
     */
    public final MediatorLiveData<Integer> coolingStateLiveData = new MediatorLiveData<>();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private List<PackageEntry> scanned = new ArrayList<>();

    public AccScanViewModel(@NonNull Application application) {
        super(application);
        scannedCountLiveData.addSource(selectedCount, count -> {
            stopSelected();
            scannedCountLiveData.setValue(count);
        });
        coolingStateLiveData.addSource(statusData, status -> {
            stopSelected();
            coolingStateLiveData.setValue(status);
        });
    }

    /**
     * Lists the apps in the background and posts them, every one selected.
     */
    public void startScan() {
        executor.execute(() -> {
            List<PackageEntry> list = scanPackages();
            // A copy: the boost list empties the posted list before it reports the count, while
            // the entries (and their selection) stay shared.
            scanned = new ArrayList<>(list);
            scanResultsLiveData.postValue(list);
        });
    }

    List<PackageEntry> scanPackages() {
        Context context = getApplication();
        PackageManager pm = context.getPackageManager();
        List<PackageEntry> list = new ArrayList<>();
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            ApplicationInfo app = info.applicationInfo;
            if (app == null || context.getPackageName().equals(info.packageName)) {
                continue;
            }
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || (app.flags & ApplicationInfo.FLAG_STOPPED) != 0) {
                continue;
            }
            list.add(new PackageEntry(info, true));
        }
        return list;
    }

    /**
     * Ends the background processes of every scanned app still selected.
     */
    void stopSelected() {
        ActivityManager am = (ActivityManager) getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return;
        }
        for (PackageEntry entry : scanned) {
            if (entry.enabled && entry.packageInfo != null) {
                am.killBackgroundProcesses(entry.packageInfo.packageName);
            }
        }
    }

    @Override
    protected void onCleared() {
        executor.shutdownNow();
    }
}
