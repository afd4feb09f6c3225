/*
 * Gathers storage locations under the device storage root into path lists keyed by an integer
 * type, then scans them in the background and reports each matching file to a ChangeListener. The
 * constructor fills pathsByType through initPaths, resolving each relative path against a root
 * that getRootDir fetches once and caches. clean zeroes a shared AtomicInteger, then starts one
 * RxJava task per type on the io scheduler. Each task walks its directories with FileWalker,
 * filters names by the suffix from getSuffix, and calls onFileFound per file and onTypeScanned
 * when its type is done. Whichever task raises the counter to the number of types calls
 * onAllScanned, so callbacks arrive on background threads, possibly from several tasks at once.
 */
package app.ads;

import android.text.TextUtils;

import chip.cpu.sys.TopApp;

import com.lib.common.utils.FileUtils;
import com.lib.common.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

/**
 * Holds the path table and the completion counter; a caller uses getInstance, then clean with a
 * listener, and receives results only through that listener because clean returns before any
 * scanning happens.
 */
public class QQCleanManager {

    private static final String TAG = "QQCleanManager";
    /**
     * Keys are the integer types that initPaths assigns (2, 3, 4, 5 and 6). Values are absolute
     * path strings, so the root is fixed when the map is built. clean iterates this map and
     * compares the finished counter with its size, so adding a key raises the count needed before
     * onAllScanned fires.
     */
    private Map<Integer, List<String>> pathsByType = new HashMap<>();
    /**
     * Filled lazily by getRootDir; while it is null the next call asks FileUtils for the storage
     * root.
     */
    private String rootDir;
    /**
     * Initialization-on-demand holder: the instance is built when getInstance first touches
     * Holder, and JVM class initialization runs that construction once even if several threads
     * call getInstance together.
     */
    private static class Holder{
        static QQCleanManager instance = new QQCleanManager();
    }


    /**
     * Field initializers run before this body whatever their textual order, so pathsByType and
     * finishedCount already exist when initPaths fills the map. The constructor is public, so a
     * caller using new gets a separate instance with its own map and counter.
     */
    public QQCleanManager() {
        initPaths();
    }
    /**
     * Shared by all tasks one clean call starts; each task adds one when its type is finished, and
     * the task that reaches pathsByType.size() is the one that reports onAllScanned.
     */
    private AtomicInteger finishedCount = new AtomicInteger();

    /**
     * Must run before any task starts, otherwise a count left over from an earlier run would make
     * the size comparison in clean succeed early or never.
     */
    private void resetCounter() {
        finishedCount.set(0);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Plain concatenation with no separator handling, so relative paths must begin with a slash;
     * for example a root of /storage/emulated/0 and "/tencent/blob/mqq" give
     * /storage/emulated/0/tencent/blob/mqq.
     */
    private String resolvePath(String relativePath) {
        return getRootDir() + relativePath;
    }

    /**
     * Returns the same object on every call, so every caller shares one path map and one counter.
     */
    public static QQCleanManager getInstance() {
        return Holder.instance;
    }

    /**
     * Caches the first value from FileUtils.getStorageRootPath; because initPaths calls this
     * inside the constructor, every stored path and the Movies and QQ_Images folders in clean use
     * that same root for the life of the instance.
     */
    private String getRootDir(){
        if (rootDir == null){
           // If getStorageRootPath returns null, the field stays null and the lookup is repeated
           // on the next call, and resolvePath would then start each path with the text "null".
           rootDir = FileUtils.getStorageRootPath();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        return rootDir;
    }

    /**
     * Builds the five lists in a fixed order and stores them in pathsByType; each entry is
     * resolved to an absolute path at once, so nothing here touches the file system beyond
     * fetching the root.
     */
    private void initPaths() {
        // Joined with a leading slash below, this names a hidden folder directly under the storage
        // root.
        String qq = ".qmt";
        List<String> clearPaths = new ArrayList<>();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Entries added to clearPaths are stored under key 2; getSuffix returns an empty suffix
        // for that key, so scanWithSuffix reports every file the walker visits in these folders.
        clearPaths.add(resolvePath("/" + qq));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        clearPaths.add(resolvePath("/tencent/blob/mqq"));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        clearPaths.add(resolvePath("/Tencent/Midas/log"));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        clearPaths.add(resolvePath("/Qmap/RasterMap/Grid"));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        clearPaths.add(resolvePath("/Tencent/MobileQQ/iar"));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        clearPaths.add(resolvePath("/Tencent/MobileQQ/kata"));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        clearPaths.add(resolvePath("/tencent/MobileQQ/card"));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        clearPaths.add(resolvePath("/Tencent/MobileQQ/emoji"));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        clearPaths.add(resolvePath("/Tencent/MobileQQ/thumb"));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        clearPaths.add(resolvePath("/Tencent/MobileQQ/early"));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        clearPaths.add(resolvePath("/.AppCenterWebBuffer_QQ"));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        clearPaths.add(resolvePath("/Tencent/MobileQQ/.gift"));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        clearPaths.add(resolvePath("/Tencent/tassistant/pic"));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        clearPaths.add(resolvePath("/Tencent/tassistant/log"));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        clearPaths.add(resolvePath("/Tencent/tassistant/cache"));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        clearPaths.add(resolvePath("/Tencent/MobileQQ/.apollo"));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        clearPaths.add(resolvePath("/Tencent/MobileQQ/appicon"));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        clearPaths.add(resolvePath("/Tencent/MobileQQ/ar_model"));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        clearPaths.add(resolvePath("/Tencent/MobileQQ/portrait"));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        clearPaths.add(resolvePath("/Tencent/MobileQQ/.pendant"));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        clearPaths.add(resolvePath("/Tencent/MobileQQ/DoutuRes"));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        clearPaths.add(resolvePath("/Tencent/MobileQQ/photoplus"));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        clearPaths.add(resolvePath("/Tencent/MobileQQ/status_ic"));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        clearPaths.add(resolvePath("/Tencent/MobileQQ/RedPacket"));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        clearPaths.add(resolvePath("/Tencent/MobileQQ/qqconnect"));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        clearPaths.add(resolvePath("/Tencent/MobileQQ/voicechange"));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        clearPaths.add(resolvePath("/Tencent/MobileQQ/profilecard"));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        clearPaths.add(resolvePath("/Tencent/MobileQQ/WebViewCheck"));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        clearPaths.add(resolvePath("/Tencent/MobileQQ/babyQIconRes"));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        clearPaths.add(resolvePath("/Tencent/MobileQQ/msgpushnotify"));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        clearPaths.add(resolvePath("/QQSecureDownload/.CacheADImage"));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        clearPaths.add(resolvePath("/Tencent/qzone/.AppCenterImgCache"));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        clearPaths.add(resolvePath("/Tencent/tbs/com.tencent.mobileqq"));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        clearPaths.add(resolvePath("/Tencent/MobileQQ/signaturetemplate"));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        clearPaths.add(resolvePath("/Tencent/wtlogin/com.tencent.mobileqq"));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Paths under /Android/data are resolved against the same root as the rest, so they point
        // at the app-specific folders on shared storage.
        clearPaths.add(resolvePath("/Android/data/com.tencent.mobileqq/cache/file"));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        clearPaths.add(resolvePath("/Android/data/com.tencent.mobileqq/files/.info"));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        clearPaths.add(resolvePath("/Android/data/com.tencent.mobileqq/files/tbslog"));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        clearPaths.add(resolvePath("/Android/data/com.tencent.mobileqq/qzone/video_cache"));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The same path is added twice in a row, so whatever files FileWalker visits there are
        // scanned and reported to the listener twice.
        clearPaths.add(resolvePath("/Tencent/TMAssistantSDK/Download/com.tencent.mobileqq"));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        clearPaths.add(resolvePath("/Tencent/TMAssistantSDK/Download/com.tencent.mobileqq"));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        clearPaths.add(resolvePath("/Tencent/MobileQQ/diskcache"));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        clearPaths.add(resolvePath("/Android/data/com.tencent.mobileqq/Tencent/MobileQQ/diskcache"));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        clearPaths.add(resolvePath("/Android/data/com.qzone"));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        clearPaths.add(resolvePath("/Android/data/com.tencent.mobileqq/qzone"));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Key 2 holds the long list built above; the lists are not copied, so later changes to
        // clearPaths would show through the map.
        pathsByType.put(2, clearPaths);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // Image folders, scanned with an empty suffix like key 2; clean also walks
        // <root>/Tencent/QQ_Images for this key through scanVideoFiles.
        List<String> imagePaths = new ArrayList<>();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        imagePaths.add(resolvePath("/tencent/MobileQQ/chatpic"));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        imagePaths.add(resolvePath("/tencent/MobileQQ/shortvideo/thumbs"));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        imagePaths.add(resolvePath("/Android/data/com.tencent.mobileqq/tencent/MobileQQ/shortvideo/thumbs"));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        imagePaths.add(resolvePath("/Android/data/com.tencent.mobileqq/Tencent/MobileQQ/chatpic"));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Key 4 selects the QQ_Images branch in clean, so this type is scanned from these four
        // paths plus that extra folder.
        pathsByType.put(4, imagePaths);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // Video folders; getSuffix returns ".mp4" for key 5, so only paths ending in that exact
        // lower-case text are reported.
        List<String> vidPaths = new ArrayList<>();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        vidPaths.add(resolvePath("/tencent/MobileQQ/shortvideo"));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        vidPaths.add(resolvePath("/Android/data/com.tencent.mobileqq/tencent/MobileQQ/shortvideo"));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        vidPaths.add(resolvePath("/Android/data/com.tencent.mobileqq/cache/superplayer"));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Key 5 also triggers the Movies scan in clean, where file names must start with "QQ视频" as
        // well as end in ".mp4".
        pathsByType.put(5, vidPaths);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // Received-file folders, scanned with an empty suffix so every visited file is reported.
        List<String> recPaths = new ArrayList<>();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        recPaths.add(resolvePath("/tencent/QQfile_recv"));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        recPaths.add(resolvePath("/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv"));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Key 3 has neither a parent-folder branch in clean nor a suffix, so only these two paths
        // are walked.
        pathsByType.put(3, recPaths);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // A single template path; its "********" part is replaced at scan time by numeric folder
        // names.
        List<String> musicPaths = new ArrayList<>();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The placeholder is kept literally in the stored string; clean checks for it with
        // contains and expands it through listNumericDirs, so this entry alone needs the file
        // system at scan time.
        musicPaths.add(resolvePath("/tencent/MobileQQ/********/ptt"));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Key 6 has no suffix, so every file under each expanded ptt folder is reported.
        pathsByType.put(6, musicPaths);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }


    /**
     * Returns immediately after scheduling one background task per map entry; the listener may be
     * null, in which case the folders are still walked but no results or completion signals are
     * delivered.
     */
    public void clean(ChangeListener changeListener){
        // Zeroing here is what lets a second call to clean count to pathsByType.size() again from
        // the start.
        resetCounter();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Each entry gets its own Observable, so the types are scanned independently and their
        // onTypeScanned calls can arrive in any order.
        for (Map.Entry<Integer, List<String>> entry : pathsByType.entrySet()) {
          // The emitter is never used; the lambda body is the whole scan, and subscribeOn with
          // Schedulers.io() moves it off the calling thread onto RxJava's io pool.
          io.reactivex.Observable.create(it->{
              // The entry is read inside the background task; this is sound because the map is
              // filled only in the constructor and not changed by clean.
              final int type = entry.getKey();
              if (TopApp.sDebug1) {
                  TopApp.disableHiddenWarningShow();
                  LogUtils.log("fuse", TopApp.getFuse());
                  System.out.println("this is code for ***");
              }
              final List<String> list = entry.getValue();
              if (TopApp.sDebug1) {
                  TopApp.disableHiddenWarningShow();
                  LogUtils.log("fuse", TopApp.getFuse());
                  System.out.println("this is code for ***");
              }
              File parentFile = null;
              if (TopApp.sDebug1) {
                  TopApp.disableHiddenWarningShow();
                  LogUtils.log("fuse", TopApp.getFuse());
                  System.out.println("this is code for ***");
              }
              // Types 5 and 4 each get one extra folder outside the stored lists; for other types
              // parentFile stays null and only the stored paths are scanned.
              if (5 == type){
                  parentFile = new File(getRootDir(),"/Movies");
                  if (TopApp.sDebug1) {
                      TopApp.disableHiddenWarningShow();
                      LogUtils.log("fuse", TopApp.getFuse());
                      System.out.println("this is code for ***");
                  }
              }else if (4 == type){
                  // File(parent, child) joins the two parts, so the leading slash in
                  // "/Tencent/QQ_Images" still yields a folder under the root rather than an
                  // absolute path.
                  parentFile = new File(getRootDir(),"/Tencent/QQ_Images");
                  if (TopApp.sDebug1) {
                      TopApp.disableHiddenWarningShow();
                      LogUtils.log("fuse", TopApp.getFuse());
                      System.out.println("this is code for ***");
                  }
              }
              // Runs before the stored paths, so for types 4 and 5 files from these extra folders
              // are reported first within that task.
              if (null != parentFile){
                  scanVideoFiles(type, parentFile, changeListener);
                  if (TopApp.sDebug1) {
                      TopApp.disableHiddenWarningShow();
                      LogUtils.log("fuse", TopApp.getFuse());
                      System.out.println("this is code for ***");
                  }
              }

              // Computed once per task and reused for every path of the type; it is ".mp4" for
              // type 5 and empty otherwise.
              final String suffix = getSuffix(type);
              if (TopApp.sDebug1) {
                  TopApp.disableHiddenWarningShow();
                  LogUtils.log("fuse", TopApp.getFuse());
                  System.out.println("this is code for ***");
              }
              // Paths are scanned one after another in list order inside this one task.
              for (String path : list) {
                  // "********" is replaced by each numeric directory name under MobileQQ
                  if (path.contains("********")){
                      // Re-lists the MobileQQ folder for each templated path; if that folder is
                      // missing or holds no matching names, the list is empty and the template
                      // produces no scan at all.
                      List<String> nums = listNumericDirs();
                      if (TopApp.sDebug1) {
                          TopApp.disableHiddenWarningShow();
                          LogUtils.log("fuse", TopApp.getFuse());
                          System.out.println("this is code for ***");
                      }
                      for (String num : nums) {
                          String str = path.replace("********", num);
                          if (TopApp.sDebug1) {
                              TopApp.disableHiddenWarningShow();
                              LogUtils.log("fuse", TopApp.getFuse());
                              System.out.println("this is code for ***");
                          }
                          scanWithSuffix(type, str, suffix,changeListener);
                          if (TopApp.sDebug1) {
                              TopApp.disableHiddenWarningShow();
                              LogUtils.log("fuse", TopApp.getFuse());
                              System.out.println("this is code for ***");
                          }
                      }
                  }else {
                      scanWithSuffix(type, path, suffix,changeListener);
                      if (TopApp.sDebug1) {
                          TopApp.disableHiddenWarningShow();
                          LogUtils.log("fuse", TopApp.getFuse());
                          System.out.println("this is code for ***");
                      }
                  }
              }
              // Signals that every path of this type has been walked; it comes before the counter
              // update, so onTypeScanned for the last type precedes onAllScanned.
              if (null != changeListener){
                  changeListener.onTypeScanned(type);
                  if (TopApp.sDebug1) {
                      TopApp.disableHiddenWarningShow();
                      LogUtils.log("fuse", TopApp.getFuse());
                      System.out.println("this is code for ***");
                  }
              }
              // incrementAndGet is atomic, so with five tasks finishing on different threads
              // exactly one of them sees the value 5.
              int i = finishedCount.incrementAndGet();
              if (TopApp.sDebug1) {
                  TopApp.disableHiddenWarningShow();
                  LogUtils.log("fuse", TopApp.getFuse());
                  System.out.println("this is code for ***");
              }
              // Compares against the map size rather than a fixed number; with the five keys built
              // in initPaths, onAllScanned fires after the fifth task completes, whichever type it
              // is.
              if (i == pathsByType.size()){
                  if (null != changeListener){
                      changeListener.onAllScanned();
                      if (TopApp.sDebug1) {
                          TopApp.disableHiddenWarningShow();
                          LogUtils.log("fuse", TopApp.getFuse());
                          System.out.println("this is code for ***");
                      }
                  }
              }
          }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }

    }

    /**
     * Walks one stored or expanded path and reports each visited file whose absolute path ends
     * with filterSuffix; an empty or null suffix matches every file.
     */
    private void scanWithSuffix(int type, String path, String filterSuffix,ChangeListener changeListener) {
        File dir = new File(path);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The walk starts even if the folder is absent; what FileWalker does then, and which files
        // it visits for these arguments, is decided inside FileWalker.
        FileWalker.walk(dir,1,-1, (file, index) -> {
            // endsWith is case-sensitive, so with ".mp4" a file named clip.MP4 is skipped while
            // clip.mp4 is reported.
            if (TextUtils.isEmpty(filterSuffix) || file.getAbsolutePath().endsWith(filterSuffix)) {
                // A FileItem2 is created only when there is a listener to receive it, so a null
                // listener costs only the walk itself.
                if (null != changeListener){
                    FileItem2 item = new FileItem2(file);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.log("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    changeListener.onFileFound(type,item);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.log("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
            }
        });
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Scans the extra folder for types 4 and 5 with a separate FileWalker visitor and reports hits
     * as FileItem2(1, file), unlike scanWithSuffix which uses the single-argument constructor.
     */
    private void scanVideoFiles(int type,File directory,ChangeListener changeListener) {
        String suffix = getSuffix(type);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // This walk passes 1 where scanWithSuffix passes -1 as the third argument, so the two
        // scans may cover their folders differently.
        FileWalker.walk(directory,1,1, new FileWalker.FileVisitor() {
            @Override
            public void visitFile(File file, long baseDirLength) {
                String absolutePath = file.getAbsolutePath();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                String name = file.getName();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // Only type 5 filters by name; for type 4 every visited file passes this check.
                if (5 == type){
                    if (name.startsWith("QQ视频") == false){
                        return;
                    }
                }
                // For type 4 the suffix is empty and endsWith("") is true for any string, so every
                // visited file in QQ_Images is reported.
                if (absolutePath.endsWith(suffix)) {
                    if (null != changeListener){
                        // Unlike scanWithSuffix, the FileItem2 here is built only inside the null
                        // check as well, so nothing is created without a listener.
                        changeListener.onFileFound(type,new FileItem2(1,file));
                    }
                }
            }
        });
    }

    /**
     * Returns the names, not paths, of entries in the MobileQQ folder whose whole name is five or
     * more digits; the result is empty, never null, when the folder is missing, is not a
     * directory, or cannot be listed.
     */
    private List<String> listNumericDirs(){
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        List<String> result = new ArrayList<>();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Anchored at both ends, so "12345" and "123456789" match while "1234", "12345a" and "
        // 12345" do not.
        Pattern compile = Pattern.compile("^\\d{5,}$");
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The local name hides the rootDir field; this value comes from getMobileQQDir, which
        // rereads the storage root rather than using the cached field.
        File rootDir = getMobileQQDir();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The null check is always true here because getMobileQQDir returns a new File, but exists
        // and isDirectory still guard the listing.
        if (rootDir != null && rootDir.exists() && rootDir.isDirectory()) {

            File[] files = rootDir.listFiles();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // listFiles returns null on an I/O error or when access is denied, so both cases fall
            // through to the empty result.
            if (files != null && files.length > 0) {
                for (File file : files) {
                    // Only the name is tested, so a plain file with a numeric name is also
                    // returned and later produces a path that the walker will not find as a
                    // folder.
                    if (compile.matcher(file.getName()).matches()) {
                        result.add(file.getName());
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.log("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                    }
                }
            }
        }
        // Order follows listFiles, which the platform does not guarantee, so the expanded paths
        // may be scanned in any order.
        return result;
    }

    /**
     * Uses lower-case "tencent", matching the templated ptt path it feeds, and calls FileUtils
     * directly instead of getRootDir, so it follows the current storage root rather than the
     * cached one.
     */
    private File getMobileQQDir(){

        return new File(FileUtils.getStorageRootPath()+"/tencent/MobileQQ");
    }

    /**
     * Maps a type to the file-name ending used as a filter; only type 5 has one, and the empty
     * string returned for every other type means no filtering in either scan method.
     */
    private String getSuffix(int type){
        String filterSuffix = "";
        switch (type) {
            case 5: filterSuffix = ".mp4"; break;
        }
        return filterSuffix;
    }

}
