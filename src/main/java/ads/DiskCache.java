package ads;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * A small least-recently-used cache of files in one folder. Each key holds valueCount values, the
 * file "key.index". An edit writes into "key.index.tmp" files and commit() puts them in place; the
 * folder is then cut back to maxSize bytes, oldest-used files first. A read marks its files used.
 */
public final class DiskCache {
    private final File directory;
    private final int valueCount;
    private final long maxSize;

    private DiskCache(File directory, int valueCount, long maxSize) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    public static DiskCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (maxSize <= 0 || valueCount <= 0) {
            throw new IllegalArgumentException("maxSize and valueCount must be > 0");
        }
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        return new DiskCache(directory, valueCount, maxSize);
    }

    private File valueFile(String key, int index) {
        return new File(directory, key + "." + index);
    }

    /** The entry of key, or null unless all its values are there. */
    public synchronized Snapshot get(String key) throws IOException {
        File[] files = new File[valueCount];
        long now = System.currentTimeMillis();
        for (int i = 0; i < valueCount; i++) {
            files[i] = valueFile(key, i);
            if (!files[i].isFile()) {
                return null;
            }
        }
        for (File file : files) {
            file.setLastModified(now);
        }
        return new Snapshot(files);
    }

    public synchronized Editor edit(String key) throws IOException {
        return new Editor(key);
    }

    private synchronized void trimToSize() {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        long size = 0;
        List<File> values = new ArrayList<>();
        for (File file : files) {
            if (file.isFile() && !file.getName().endsWith(".tmp")) {
                size += file.length();
                values.add(file);
            }
        }
        File[] sorted = values.toArray(new File[0]);
        Arrays.sort(sorted, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (int i = 0; i < sorted.length && size > maxSize; i++) {
            size -= sorted[i].length();
            sorted[i].delete();
        }
    }

    public final class Snapshot {
        private final File[] files;

        Snapshot(File[] files) {
            this.files = files;
        }

        public InputStream getInputStream(int index) throws FileNotFoundException {
            return new FileInputStream(files[index]);
        }
    }

    public final class Editor {
        private final String key;
        private final List<OutputStream> streams = new ArrayList<>();

        Editor(String key) {
            this.key = key;
        }

        public OutputStream newOutputStream(int index) throws FileNotFoundException {
            OutputStream out = new FileOutputStream(new File(directory, key + "." + index + ".tmp"));
            streams.add(out);
            return out;
        }

        /** Puts the written values in place; a value not written keeps its old file. */
        public void commit() throws IOException {
            for (OutputStream out : streams) {
                out.close();
            }
            for (int i = 0; i < valueCount; i++) {
                File tmp = new File(directory, key + "." + i + ".tmp");
                if (tmp.isFile()) {
                    File target = valueFile(key, i);
                    target.delete();
                    if (!tmp.renameTo(target)) {
                        throw new IOException("cannot write " + target);
                    }
                }
            }
            trimToSize();
        }

        public void abort() throws IOException {
            for (OutputStream out : streams) {
                out.close();
            }
            for (int i = 0; i < valueCount; i++) {
                new File(directory, key + "." + i + ".tmp").delete();
            }
        }
    }
}
