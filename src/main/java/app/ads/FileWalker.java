package app.ads;

import java.io.File;

/**
 * Walks the files under a folder and hands each regular file to a visitor.
 */
public class FileWalker {

    public interface FileVisitor {
        /**
         * @param size the file's length in bytes
         */
        void visitFile(File file, long size);
    }

    /**
     * Visits the files whose depth below root is between minDepth and maxDepth (the root's own
     * files are at depth 1; a negative maxDepth has no limit). A root that is a file is visited.
     */
    public static void walk(File root, int minDepth, int maxDepth, FileVisitor visitor) {
        if (root == null || visitor == null || !root.exists()) {
            return;
        }
        if (root.isFile()) {
            visitor.visitFile(root, root.length());
            return;
        }
        walk(root, 1, minDepth, maxDepth, visitor);
    }

    private static void walk(File dir, int depth, int minDepth, int maxDepth, FileVisitor visitor) {
        if (maxDepth >= 0 && depth > maxDepth) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                walk(file, depth + 1, minDepth, maxDepth, visitor);
            } else if (depth >= minDepth) {
                visitor.visitFile(file, file.length());
            }
        }
    }

    public static void walkDir(File root, int minDepth, int maxDepth, FileVisitor visitor) {
        walk(root, minDepth, maxDepth, visitor);
    }

    /**
     * Visits a file, or every file under a folder, or the files matching "folder/*.ext" as
     * walkPattern does.
     */
    public static void walkFile(String path, FileVisitor visitor) {
        if (path == null) {
            return;
        }
        if (path.contains("/*")) {
            walkPattern(path, visitor);
            return;
        }
        walk(new File(path), 1, -1, visitor);
    }

    /**
     * Visits the files of a folder that match "folder/*.ext" (the suffix is compared without
     * regard to case).
     */
    public static void walkPattern(String pattern, FileVisitor visitor) {
        if (pattern == null || visitor == null) {
            return;
        }
        int star = pattern.lastIndexOf("/*");
        if (star < 0) {
            walkFile(pattern, visitor);
            return;
        }
        File dir = new File(pattern.substring(0, star));
        final String suffix = pattern.substring(star + 2).toLowerCase();
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile() && file.getName().toLowerCase().endsWith(suffix)) {
                visitor.visitFile(file, file.length());
            }
        }
    }
}
