package app.ads;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups rubbish records by package and turns their stored paths into absolute ones.
 */
public class FileGrouper {

    /**
     * A stored path is relative to the external storage root ("/tencent/MicroMsg/xlog" or
     * "tencent/MicroMsg/xlog"), or to "/sdcard", the name the rubbish database uses for that root;
     * an absolute path under the root is kept. Doubled and trailing separators are dropped.
     */
    public static String normalizePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        String result = path.replaceAll("/{2,}", "/").replaceFirst("^/sdcard(?=/|$)", "");
        if (!result.startsWith(root)) {
            result = root + (result.startsWith("/") ? "" : File.separator) + result;
        }
        while (result.length() > 1 && result.endsWith("/")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    /**
     * Records by package name, in the order each package first appears.
     */
    public static Map<String, List<RubbishEntity>> groupByPackage(List<RubbishEntity> entities) {
        Map<String, List<RubbishEntity>> map = new LinkedHashMap<>();
        if (entities == null) {
            return map;
        }
        for (RubbishEntity entity : entities) {
            String key = entity.packageName == null ? "" : entity.packageName;
            List<RubbishEntity> list = map.get(key);
            if (list == null) {
                list = new ArrayList<>();
                map.put(key, list);
            }
            list.add(entity);
        }
        return map;
    }

    public static Map<String, List<RubbishEntity>> group(List<RubbishEntity> entities) {
        return groupByPackage(entities);
    }
}
