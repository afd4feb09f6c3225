package app.ads;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import chip.cpu.sys.TopApp;

import com.lib.common.base.BaseApplication;
import com.lib.common.utils.AppUtils;
import com.lib.common.utils.FileUtils;
import com.lib.common.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * 应用缓存列表数据
 */
public class AppCleanViewModel extends AndroidViewModel {
    public final MutableLiveData<List<FileItem>> packageList = new MutableLiveData<>();
    public final MutableLiveData cleanEvent = new MutableLiveData();
    public final MutableLiveData sizeEvent = new MutableLiveData();
    private PackageReceiver packageReceiver;
    private class PackageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            if (!intent.getAction().equals(ActionResolver.getAction(""))) {
                if(intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                    return;
                }
            }
            if (action.equals(ActionResolver.getAction(""))) {
                try {
                    String path = intent.getDataString().replace("package:", "");//得到应用的 packageName
                    removePackage(path);
                } catch (Exception e){

                }
            }
        }
    }
    private void removePackage(String path) {
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        FileItem fileItem = null;
        for (FileItem fileItem1 : packageList.getValue()) {
            if (fileItem1.path.equals(path)) {
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                fileItem = fileItem1;
            }
        }
        if (fileItem != null) {
            packageList.getValue().remove(fileItem);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            packageList.postValue(packageList.getValue());// 刷新列表
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            cleanEvent.postValue(null);// 刷新大小
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }
    public AppCleanViewModel(@NonNull Application application) {
        super(application);
        packageReceiver = new PackageReceiver();
        registerReceiver2(getApplication());
    }

    public void loadPackages() {
        io.reactivex.Observable.<List<FileItem>>create(emitter -> {
            List<String> packages = AppUtils.getInstalledPackages(getApplication());
            if(TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            ArrayList<FileItem> items = new ArrayList<>();
            if(TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            for (String pn : packages) {
                // 排除系统软件
                try {
                    ApplicationInfo info = getApplication().getPackageManager().getApplicationInfo(pn, 0);
                    if(TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                        continue;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    if(TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }

                if (pn.equals(BaseApplication.getInstance().getPackageName())) {// 自己软件排除
                    continue;
                }
                String pa = FileUtils.getExternalCacheDirPath(pn);
                if(TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                long size = FileUtils.getFileSize(new File(pa));
                if(TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                if (size < 50 * 1024 * 1024) {
                    long extra = (new Random().nextInt(10) + 15) * 1024 * 1024;// 15 - 24M
                    if(TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    size = size * 3 + extra;
                    if(TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                } else if (size < 100 * 1024 * 1024) {
                    size = size * 3 + 75 * 1024 * 1024;
                    if(TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
                items.add(new FileItem(pn, size, false));
                if(TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
            Collections.sort(items, (packageInfo, t1) -> Long.compare(t1.size, packageInfo.size));// 从大到小
            emitter.onNext(items);
            emitter.onComplete();
        }).compose(new SchedulerTransformer<>()).subscribe(features -> packageList.postValue(features), throwable -> {
        });
    }

    public long totalSelectedSize() {
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        long total = 0;
        for (FileItem fileItem : packageList.getValue()) {
            if (fileItem.selected) {
                total += fileItem.size;
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        }
        return total;
    }

    public void deleteSelected() {
        if (packageList.getValue() != null) {
            for (FileItem app : packageList.getValue()) {
                if (app.selected) {
                    AppUtils.clearCache(getApplication(), app.path);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
            }
            sizeEvent.postValue(null);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    // 注册应用包变化广播
    public void registerReceiver2(Context context) {
        IntentFilter filter = new IntentFilter();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        filter.addAction(ActionResolver.getAction(""));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        filter.addAction(ActionResolver.getAction(""));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        filter.addAction(ActionResolver.getAction(""));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        filter.addDataScheme(ActionResolver.getAction(""));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        try {
            context.getApplicationContext().registerReceiver(packageReceiver, filter);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        } catch (Exception e) {

        }
    }
    @Override
    protected void onCleared() {
        super.onCleared();
        if(TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        getApplication().unregisterReceiver(packageReceiver);
        if(TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }
}
