/*
 * Finds WeChat-related files on external storage and reports each one with an integer type code
 * through a ChangeListener. The constructor fills cleanMap with rule paths read by WeChatDbHelper,
 * then overlays folder lists built by listing the MicroMsg directory under the same codes.
 * startScan runs one background task per cleanMap entry. Entries of the first type go through
 * cleanPaths, which expands account placeholders and wildcard rules, and the others go through
 * scanTypeFiles, which filters by file extension. Each task calls onTypeDone, and the shared
 * finishedCount makes the last task call onAllDone; the MicroMsg folder is resolved once and
 * cached in a static field.
 */
package app.ads;

import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.constant.TypeCodes;

import com.lib.common.base.BaseApplication;
import com.lib.common.utils.FileUtils;
import com.lib.common.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

public class WxCleanManager {

    /**
     * These folder names are compared exactly, case-sensitively, in buildPathMap. downloadDir is
     * never compared; it only builds a fixed path.
     */
    public static final String videoDir = "video"; // 视频
    public static final String imageDir = "image2"; // 图片
    public static final String voiceDir = "voice2";  // 音频
    public static final String emojiDir = "emoji";   // 表情
    public static final String downloadDir = "Download"; //下载的文件

    private static final String TAG = "WxCleanManager";

    /**
     * Written only during construction. Its size is both the number of tasks startScan launches
     * and the count finishedCount must reach.
     */
    private Map<Integer, List<String>> cleanMap = new HashMap<>();
    /**
     * Tasks increment this on io threads. Because incrementAndGet is atomic, exactly one task sees
     * the final count, so onAllDone is neither skipped nor repeated.
     */
    private AtomicInteger finishedCount = new AtomicInteger();

    /**
     * The holder class is initialised on the first getInstance call, so the database read and
     * folder listing of the constructor happen then. The public constructor still lets other code
     * build instances that repeat that work.
     */
    public static WxCleanManager getInstance() {
        return SingletonHolder.instance;
    }

    public WxCleanManager() {
        mergeCleanMaps();
    }

    //合并所有的clean map
    private void mergeCleanMaps() {
        Map<Integer, List<String>> map;

        // Database rules go in first so that the folder lists put in next win on any code both
        // maps share.
        map = loadCleanMap();
        if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow();
        LogUtils.debug("fuse", TopApp.getFuse());
        System.out.println("this is code for ***");
        }


        cleanMap.putAll(map);

        if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow();
        LogUtils.debug("fuse", TopApp.getFuse());
        System.out.println("this is code for ***");
        }


        // putAll overwrites matching keys, so for codes 3 to 7 the scanned folders replace the
        // database lists. If MicroMsg has no entries, buildPathMap returns an empty map and the
        // database lists stay.
        map = buildPathMap();

        if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow();
        LogUtils.debug("fuse", TopApp.getFuse());
        System.out.println("this is code for ***");
        }


        cleanMap.putAll(map);
        if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow();
        LogUtils.debug("fuse", TopApp.getFuse());
        System.out.println("this is code for ***");
        }


        LogUtils.debug(TAG, "CleanMap Size", cleanMap.size());
        if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow();
        LogUtils.debug("fuse", TopApp.getFuse());
        System.out.println("this is code for ***");
        }

    }


    /**
     * startScan calls this before launching any task, so the count for a new scan starts at zero
     * rather than at the previous scan's total.
     */
    private void resetFinishedCount() {
        finishedCount.set(0);
        if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow();
        LogUtils.debug("fuse", TopApp.getFuse());
        System.out.println("this is code for ***");
        }

    }

    /**
     * 获取微信目录下的账号目录名称，
     * 只取名称是32位数字和字母组成的目录
     */
    private List<String> findAccountDirs() {
        if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow();
        LogUtils.debug("fuse", TopApp.getFuse());
        System.out.println("this is code for ***");
        }

        // Holds bare folder names, not paths; expandWildcardPaths splices them into rule strings.
        List<String> list = new ArrayList<>();

        if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow();
        LogUtils.debug("fuse", TopApp.getFuse());
        System.out.println("this is code for ***");
        }


        // matches() needs the whole name to be 32 letters or digits. A 32-character name matches,
        // while 31 or 33 characters, or any underscore, fail; the entry is not checked for being a
        // directory.
        Pattern regex = Pattern.compile("[A-Za-z0-9]{32}");

        if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow();
        LogUtils.debug("fuse", TopApp.getFuse());
        System.out.println("this is code for ***");
        }


        File weChatDir = getWeChatDir();

        if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow();
        LogUtils.debug("fuse", TopApp.getFuse());
        System.out.println("this is code for ***");
        }


        // A missing folder, or a path that is not a directory, gives an empty list, and cleanPaths
        // then skips the placeholder rule.
        if (weChatDir != null && weChatDir.exists() && weChatDir.isDirectory()) {
            File[] sub = weChatDir.listFiles();
            if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
            }


            if (sub != null && sub.length > 0) {
                for (File file : sub) {
                    String name = file.getName();
                    if (regex.matcher(name).matches()) {
                        list.add(file.getName());
                        if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                        }

                    }
                }
            }
        }
        return list;
    }

    /**
     * 路径中包含********字符串的地方是账号目录，
     * 我们需要替换为实际路径
     */
    private List<String> expandWildcardPaths(List<String> accountDirs, String path) {
        List<String> result = new ArrayList<>();
        if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow();
        LogUtils.debug("fuse", TopApp.getFuse());
        System.out.println("this is code for ***");
        }


        for (String name : accountDirs) {
            String tmp = path.replace("********", name);
            if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
            }


            result.add(tmp);
        }


        return result;
    }

    /**
     * Lazy holder; see getInstance.
     */
    private static class SingletonHolder {
        static WxCleanManager instance = new WxCleanManager();
    }

    public Map<Integer, List<String>> buildPathMap() {
        Map<Integer, List<String>> map = new HashMap<>(5);
        File weChatDir = getWeChatDir();
        // listFiles returns null when the folder is missing or unreadable. Either that or an empty
        // folder returns an empty map, which leaves the database rules untouched during the merge.
        File[] files = weChatDir.listFiles();
        if (files == null || files.length == 0) {
            return map;
        }
        //video 视频
        List<String> videoPath = new ArrayList<>();
        //image 图片文件夹
        List<String> imagePath = new ArrayList<>();
        //voice 语音文件夹
        List<String> voicePath = new ArrayList<>();
        //emoji 表情文件夹
        List<String> emojiPath = new ArrayList<>();
        //下载,微信自带的Download文件夹 和 sdcard目录下的和微信相关的文件
        List<String> downloadPath = new ArrayList<>();

        // The lists are put into the map before they are filled, so the additions below land in
        // the returned map. All five codes are present even when a list stays empty.
        map.put(5, videoPath);
        map.put(4, imagePath);
        map.put(6, voicePath);
        map.put(7, emojiPath);
        map.put(3, downloadPath);

        // 每个账号目录下按文件夹名称分到对应的列表
        for (File file : files) {
            // Every subdirectory of MicroMsg is inspected, not only 32-character account folders,
            // and only its direct children are compared by name.
            if (file.isDirectory()) {
                File[] listFiles = file.listFiles();
                if (listFiles != null) {
                    for (File temp : listFiles) {
                        String name = temp.getName();

                        String path = temp.getAbsolutePath();

                        // Blank names are skipped before the switch.
                        if (TextUtils.isEmpty(name)) {
                            continue;
                        }

                        int type;
                        // Mapping is two steps: the name gives a code, and the code picks a list.
                        // Adding a folder kind needs a case in both switches and a new map entry.
                        // For example, "<acct>/image2" gives 4 and lands in imagePath, while
                        // "<acct>/image" gives -1 and is ignored.
                        switch (name) {
                            case imageDir:
                                type = 4;
                                break;
                            case emojiDir:
                                type = 7;
                                break;
                            case videoDir:
                                type = 5;
                                break;
                            case voiceDir:
                                type = 6;
                                break;
                            default:
                                type = -1;
                                break;
                        }

                        switch (type) {
                            case 4:
                                imagePath.add(path);
                                break;
                            case 7:
                                emojiPath.add(path);
                                break;
                            case 5:
                                videoPath.add(path);
                                break;
                            case 6:
                                voicePath.add(path);
                                break;
                            default:
                                break;
                        }
                    }

                }
            }
        }

        /*
         * 微信本身的下载地址
         * sd卡下的微信下载地址
         */
        downloadPath.add(new File(weChatDir, downloadDir).getAbsolutePath());
        // The download list always ends with these two paths, MicroMsg/Download and
        // Download/WeiXin under the storage root, whether or not they exist.
        downloadPath.add(FileUtils.getStorageRootPath() + "/Download/WeiXin");
        return map;
    }

    /**
     * 默认微信根目录：外部存储下的 tencent/MicroMsg
     */

    private static File weChatDir;

    /**
     * Resolved on the first call and cached in a static field that all instances share. The
     * lowercase "tencent" path is tried first. If it does not exist, the capitalised path is used
     * without checking, so the result is never null but may not exist, and later storage changes
     * are not seen.
     */
    public File getWeChatDir() {
        if (weChatDir == null) {
            weChatDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/tencent/MicroMsg");
            if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
            }

            if (!weChatDir.exists()) {
                weChatDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Tencent/MicroMsg");
            }

            if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
            }



        }
        return weChatDir;
    }

    /**
     * Called once from the constructor; the returned map is copied into cleanMap by putAll.
     */
    public Map<Integer, List<String>> loadCleanMap() {
        return WeChatDbHelper.readRubbishList(BaseApplication.getInstance());
    }

    /**
     * 遍历给定的路径，把找到的文件回调给 callback
     */
    public void cleanPaths(final int type, List<String> paths, final ChangeListener callback) {

        // With no paths there is nothing to walk. startScan still calls onTypeDone for this type
        // afterwards.
        if (paths == null || paths.isEmpty()) return;

        // The size argument is ignored. Each visited file is wrapped and reported under this
        // call's type, and with a null callback the walk still happens but reports nothing.
        FileWalker.FileVisitor visitor = new FileWalker.FileVisitor() {
            @Override
            public void visitFile(File file, long size) {
                if (null != callback) {
                    FileItem2 item = new FileItem2(file);

                    if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                    }


                    callback.onFileFound(type, item);

                    if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                    }


                }
            }
        };
        if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow();
        LogUtils.debug("fuse", TopApp.getFuse());
        System.out.println("this is code for ***");
        }

        //遍历路径
        //如果数据库中路径字符串 中包含 **** ，那么就说明这个路径中有账号名称相关的文件夹
        //那么需要先找到账号文件夹列表，然后根据账号列表循环设置好这个账号对应的路径，并遍历这个路径
        for (String path : paths) {
            // Null rules are skipped. The rest are normalised before the branch tests, so the
            // substring checks below see the normalised form.
            if (path == null) {
                continue;
            }
            // The rules name "/sdcard/..." paths, as the rubbish database does.
            path = FileGrouper.normalizePath(path);
            // The placeholder test comes first, so a rule holding the placeholder never reaches
            // walkPattern. findAccountDirs runs again for every such rule, so each rule sees the
            // accounts on disk at that moment.
            if (path.contains("********")) {

                List<String> list = findAccountDirs();

                if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
                }


                if (list != null && list.size() > 0) {
                    List<String> list1 = expandWildcardPaths(list, path);

                    for (String str : list1) {
                        FileWalker.walkFile(str, visitor);
                        if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                        }

                    }
                }
            } else if (path.contains("/*.")) {
                FileWalker.walkPattern(path, visitor);
                if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
                }

            } else {

                FileWalker.walkFile(path, visitor);

                if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
                }


            }
        }
    }

    /**
     * Each entry gets its own Observable subscribed on the io scheduler, so startScan returns at
     * once and the tasks run concurrently. Callbacks therefore arrive on io threads, and the
     * emitter never emits anything. With five entries, whichever task makes the fifth increment
     * calls onAllDone. Every onTypeDone comes before its own task's increment, so onAllDone
     * follows all of them. An empty cleanMap starts no task, and onAllDone is never called.
     */
    public void startScan(@NonNull ChangeListener callback) {
        resetFinishedCount();
        for (Map.Entry<Integer, List<String>> item : cleanMap.entrySet()) {
            io.reactivex.Observable.create(
                    (emitter) -> {  //回调的函数

                        int type = item.getKey();
                        List<String> paths = item.getValue();
                        if (TypeCodes.isFirstType(type)) {
                            cleanPaths(type, paths, callback);
                        } else {
                            scanTypeFiles(type, paths, callback);
                        }

                        callback.onTypeDone(type);

                        // The count is compared with cleanMap.size() on each completion. Only the
                        // constructor fills cleanMap, so the target is fixed for the life of the
                        // instance.
                        if (finishedCount.incrementAndGet() == cleanMap.size()) {
                            callback.onAllDone();
                        }
                    }
            ).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe();
        }

    }

    /**
     * For middle-type codes, the two WeiXin folders are scanned before the configured paths, and
     * this happens even when paths is empty.
     */
    public void scanTypeFiles(final int type, List<String> paths,
                               final ChangeListener callback) {
        // Fetched once and shared by both visitors. Codes other than 4 and 5 get an empty list.
        List<String> extensions = getExtensions(type);

        if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow();
        LogUtils.debug("fuse", TopApp.getFuse());
        System.out.println("this is code for ***");
        }


        if (TypeCodes.isMiddleType(type)) {
            List<File> scanFiles = new ArrayList<>();
            if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
            }


            // The two fixed folders are MicroMsg/WeiXin and Pictures/WeiXin under the storage
            // root. Both are filtered by extension in scanWeChatDir.
            scanFiles.add(new File(getWeChatDir(), "WeiXin"));

            if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
            }


            scanFiles.add(new File(FileUtils.getStorageRootPath() + "/Pictures", "WeiXin")); //sd下的地址
            if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
            }


            for (File value : scanFiles) {
                scanWeChatDir(type, value, extensions, callback);
                if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
                }

            }
        }

        // This return comes after the fixed-folder scan, so middle types still report WeiXin files
        // when there are no configured paths.
        if (paths == null || paths.isEmpty()) {
            return;
        }

        for (String item : paths) {
            File file = new File(item);
            if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
            }

            // Each configured path is walked with its own visitor, which reports files under this
            // call's type.
            FileWalker.walkDir(file, 1, 3, new FileWalker.FileVisitor() {
                @Override
                public void visitFile(File file, long size) {
                    if (TypeCodes.isMiddleType(type)) {
                        String rd = FileUtils.getExtension(file);

                        if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                        }


                        // The filter applies only to middle types; other types report every file
                        // found. A middle type other than 4 or 5 has an empty list here, so all of
                        // its files are dropped.
                        if (TextUtils.isEmpty(rd) || !extensions.contains(rd)) {

                            return;
                        }
                    }
                    if (callback != null) {
                        FileItem2 child = new FileItem2(file);
                        callback.onFileFound(type, child);
                    }


                }
            });
        }

    }

    /**
     * 遍历微信对应的本地路径文件，这个路径例如sd下的 WeiXin文件夹
     */
    private void scanWeChatDir(final int type, File file, final List<String> extensions, final ChangeListener callback) {
        // Unlike the configured-path visitor, this one filters by extension whatever the type. It
        // also builds FileItem2 with an extra leading argument of 1.
        FileWalker.walkDir(file, 1, 1, new FileWalker.FileVisitor() {
            @Override
            public void visitFile(File file, long size) {
                String rd = FileUtils.getExtension(file);
                if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
                }


                // A file with no extension and a file whose extension is not listed are both
                // dropped.
                if (TextUtils.isEmpty(rd)) {
                    return;
                }
                if (!extensions.contains(rd)) {//后缀不在列表中的文件过滤掉
                    return;
                }
                if (callback != null) {
                    FileItem2 child = new FileItem2(1, file);
                    if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                    }

                    callback.onFileFound(type, child);
                    if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                    }

                }

            }
        });
    }

    /**
     * 根据类型返回需要匹配的文件后缀
     */
    private List<String> getExtensions(int type) {
        // A new list is built on each call. Code 4 gives .jpg, .jpeg, .png and .gif, code 5 gives
        // .mp4, and any other code gives an empty list. Entries are compared with List.contains,
        // which uses exact, case-sensitive equality, so FileUtils.getExtension must return the
        // same form, leading dot included, for a file to pass.
        List<String> img = new ArrayList<>();
        if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow();
        LogUtils.debug("fuse", TopApp.getFuse());
        System.out.println("this is code for ***");
        }

        switch (type) {
            case 4: // image 图片
                img.add(".jpg");
                if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
                }

                img.add(".jpeg");
                if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
                }

                img.add(".png");
                if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
                }

                img.add(".gif");
                if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
                }

                break;
            case 5: // video 视频
                img.add(".mp4");
                if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
                }

                break;
            default:
                break;
        }
        return img;
    }

}
