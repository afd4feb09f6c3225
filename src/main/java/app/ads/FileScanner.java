/*
 * Measures device storage and finds large files or files that share a name, through static methods
 * that keep no state between calls. getStorageInfo multiplies StatFs block counts by the block
 * size for the storage root. Large files come either from a MediaStore files query or from a
 * recursive walk of the storage directory through collectLargeFiles. Both compare the size in
 * megabytes strictly above the threshold. findDuplicateFiles walks the same directory, buckets
 * non-empty files by name and keeps names seen at least twice.
 */
package app.ads;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.StatFs;
import android.provider.MediaStore.Files;
import android.provider.MediaStore.Files.FileColumns;

import chip.cpu.sys.TopApp;

import com.lib.common.base.BaseApplication;
import com.lib.common.utils.FileUtils;
import com.lib.common.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FileScanner {
    /**
     * Holds byte totals for one volume; the fields are public and mutable.
     */
    public static class StorageInfo {
        public long totalBytes;
        public long availableBytes;

        public StorageInfo(long totalBytes, long availableBytes) {
            this.totalBytes = totalBytes;
            this.availableBytes = availableBytes;
        }

        /**
         * Computes (total - available) / total in float; for example, a total of 64 GiB with 16
         * GiB available gives 0.75. When both values are 0, the float division yields NaN instead
         * of throwing.
         */
        public float getUsedRatio() {
            return (float) ((totalBytes - availableBytes)) / totalBytes;
        }
    }

    public static StorageInfo getStorageInfo() {
        StatFs statFs = new StatFs(FileUtils.getStorageRootPath());
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Every figure is read in blocks and turned into bytes at the end by multiplying by the
        // block size.
        long blockCount = statFs.getBlockCountLong();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        long blockSize = statFs.getBlockSizeLong();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // StatFs available blocks are those usable by ordinary apps, which can be fewer than the
        // free blocks.
        long availableBlocks = statFs.getAvailableBlocksLong();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        statFs.getFreeBlocksLong();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        statFs.getTotalBytes();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        statFs.getAvailableBytes();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        long totalBytes = 0;
        long availableBytes = 0;

        // For example, 1,000,000 blocks of 4096 bytes give 4,096,000,000 bytes; the long
        // arithmetic keeps large volumes from overflowing int.
        totalBytes = (long) 1 * blockCount * blockSize;

        availableBytes = (long) 1 * availableBlocks * blockSize;

        return new StorageInfo(totalBytes, availableBytes);
    }

    // Files larger than sizeMb, found through the MediaStore files table
    public static List<FileItem2> findLargeMediaFiles(int sizeMb) {
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        List<FileItem2> list = new ArrayList<>();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        Cursor cursor = null;
        try {
            ContentResolver resolver = BaseApplication.getInstance().getContentResolver();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }

            // No selection is passed, so every row of the external files table is read and the
            // size filter runs in memory.
            Uri uri = Files.getContentUri("external");
            String[] projection = {FileColumns._ID, FileColumns.DATA, FileColumns.SIZE};

            cursor = resolver.query(uri, projection, null, null, null);

            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }

            // A null cursor makes the method return null rather than an empty list, so callers
            // must handle both null and empty results.
            if (cursor == null) {
                return null;
            }

            int dataIndex = cursor.getColumnIndex(FileColumns.DATA);
            int sizeIndex = cursor.getColumnIndex(FileColumns.SIZE);

            while (cursor.moveToNext()) {
                String filePath = cursor.getString(dataIndex);
                long fileSize = cursor.getLong(sizeIndex);
                // Bytes are divided by 1024 twice; for example, 15,728,640 bytes is 15.0 MB, which
                // is excluded for sizeMb 15 because the test is strictly greater.
                float fsizeMb = (float) (fileSize * 1.0 / 1024 / 1024);

                File file = new File(filePath);
                if (fsizeMb > sizeMb) {
                    // Rows whose path no longer exists on disk are dropped.
                    if (file.exists()) {
                        list.add(new FileItem2(file));
                    }
                }
            }
        } catch (Exception e) {
            // Any exception discards the partial list and returns null.
            e.printStackTrace();
            return null;
        } finally {
            // Runs on every exit path, including the null return in the catch block, and swallows
            // close failures so they cannot replace the method's result.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }

    // Walks the storage directory for files larger than sizeMb
    public static List<FileItem2> findLargeFiles(int sizeMb) {
        File rootDir = FileUtils.getStorageDirectory();

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        List<FileItem2> largeFiles = new ArrayList<>();

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // Fills largeFiles in the order listFiles returns entries, which is not sorted.
        collectLargeFiles(rootDir, sizeMb, largeFiles);

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        return largeFiles;
    }

    // Groups files by name and keeps the names that occur more than once
    public static List<ChatGroupItem> findDuplicateFiles() {
        // Insertion order is kept, so the returned groups follow the order in which the walk first
        // met each name.
        Map<String, List<FileItem2>> duplicates = new LinkedHashMap<>();

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        File rootDir = FileUtils.getStorageDirectory();

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        collectFilesByName(rootDir, duplicates);

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        List<ChatGroupItem> ret = new ArrayList<>();

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        for (Map.Entry<String, List<FileItem2>> entry : duplicates.entrySet()) {
            List<FileItem2> fileList = entry.getValue();

            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }

            // Matching uses only the name, and content is never compared. Two files named a.jpg in
            // different folders form one group of two, while a name seen once is dropped.
            if (fileList.size() > 1) {
                ChatGroupItem item = new ChatGroupItem(entry.getKey(), fileList);

                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }

                ret.add(item);

                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        }
        return ret;
    }


    /**
     * Recurses once per directory level. Directories whose listFiles returns null, for example
     * unreadable ones, are skipped without an error.
     */
    private static void collectLargeFiles(File file, int sizeMb, List<FileItem2> largeFiles) {
        if (file == null || largeFiles == null) {
            return;
        }

        // Read before the directory check, but used only for plain files.
        long fileSize = file.length();

        if (file.isDirectory()) {
            File[] subs = file.listFiles();
            if (subs != null) {
                for (File sub : subs) {
                    collectLargeFiles(sub, sizeMb, largeFiles);
                }
            }
        } else {
            float fsizeMb = (float) (fileSize * 1.0 / 1024 / 1024);
            if (fsizeMb > sizeMb) {
                largeFiles.add(new FileItem2(file));
            }
        }
    }

    // Collects non-empty files, keyed by file name
    private static void collectFilesByName(File file, Map<String, List<FileItem2>> duplicates) {
        if (file == null || duplicates == null) {
            return;
        }

        if (file.isDirectory()) {
            File[] subs = file.listFiles();
            if (subs != null) {
                for (File sub : subs) {
                    collectFilesByName(sub, duplicates);
                }
            }
        } else {
            // Files that FileUtils flags as no-media are excluded before their size is checked.
            if (FileUtils.isNoMediaFile(file)) {
                return;
            }

            // Empty files are left out, so two zero-byte files with the same name never form a
            // group.
            if (file.length() <= 0) {
                return;
            }

            String fileName = file.getName();
            List<FileItem2> lis = duplicates.get(fileName);
            // Creates the bucket when a name is first seen; later files with that name are
            // appended to it.
            if (lis == null) {
                lis = new ArrayList<>();
                duplicates.put(fileName, lis);
            }
            lis.add(new FileItem2(file));
        }
    }

}
