package com.lib.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The cleaning screens size and delete junk through FileUtils and show sizes in its text. */
@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static File write(File file, int bytes) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    @Test
    public void directorySizeIsTheSumOfItsFilesAndDeleteRemovesAll() throws Exception {
        File root = tmp.newFolder("cache");
        write(new File(root, "a.tmp"), 100);
        write(new File(root, "sub/b.log"), 250);
        write(new File(root, "sub/deeper/c.dat"), 7);

        assertEquals(357, FileUtils.getFileSize(root));
        assertEquals(250, FileUtils.getFileSize(new File(root, "sub/b.log")));
        assertEquals(0, FileUtils.getFileSize(new File(root, "missing")));

        assertTrue(FileUtils.deleteFile(root));
        assertFalse(root.exists());
        assertFalse(FileUtils.deleteFile(root));
    }

    @Test
    public void sizeTextUsesUnitsOf1024() {
        assertEquals("0B", FileUtils.formatFileSize(0));
        assertEquals("1023B", FileUtils.formatFileSize(1023));
        assertEquals("1KB", FileUtils.formatFileSize(1024));
        assertEquals("1.5KB", FileUtils.formatFileSize(1536));
        assertEquals("2.5MB", FileUtils.formatFileSize(1024L * 1024 * 5 / 2));
        assertEquals("3GB", FileUtils.formatFileSize(3L * 1024 * 1024 * 1024));
    }
}
