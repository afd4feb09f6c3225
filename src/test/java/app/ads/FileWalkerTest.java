package app.ads;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The junk scans find files through FileWalker. */
@RunWith(RobolectricTestRunner.class)
public class FileWalkerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File root;

    private void write(String path, int bytes) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }

    private Map<String, Long> walk(int minDepth, int maxDepth) {
        Map<String, Long> seen = new TreeMap<>();
        FileWalker.walk(root, minDepth, maxDepth,
                (file, size) -> seen.put(root.toURI().relativize(file.toURI()).getPath(), size));
        return seen;
    }

    @Test
    public void walkKeepsToTheDepthLimitsAndPatternsMatchTheFolderOnly() throws Exception {
        root = tmp.newFolder("Tencent");
        write("top.log", 1);
        write("a/mid.LOG", 2);
        write("a/b/deep.log", 3);
        write("a/b/skip.txt", 4);

        assertEquals("{a/b/deep.log=3, a/b/skip.txt=4, a/mid.LOG=2, top.log=1}", walk(1, -1).toString());
        assertEquals("{a/mid.LOG=2, top.log=1}", walk(1, 2).toString());
        assertEquals("{a/b/deep.log=3, a/b/skip.txt=4, a/mid.LOG=2}", walk(2, -1).toString());

        Map<String, Long> matched = new TreeMap<>();
        FileWalker.walkPattern(new File(root, "a").getPath() + "/*.log",
                (file, size) -> matched.put(file.getName(), size));
        assertEquals("{mid.LOG=2}", matched.toString());

        matched.clear();
        FileWalker.walkPattern(new File(root, "a/b/deep.log").getPath(),
                (file, size) -> matched.put(file.getName(), size));
        assertEquals("{deep.log=3}", matched.toString());

        matched.clear();
        FileWalker.walkFile(new File(root, "a/b").getPath() + "/*.log",
                (file, size) -> matched.put(file.getName(), size));
        assertEquals("{deep.log=3}", matched.toString());
    }
}
