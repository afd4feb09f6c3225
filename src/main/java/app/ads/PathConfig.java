package app.ads;

import android.content.Context;

import chip.cpu.auth.CS;
import chip.cpu.auth.SS;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PathConfig {
    public static final Map<String, String> logFileNames = new HashMap<>();

    public static final Map<String, String> cacheFileNames = new HashMap<>();

    public static final Map<String, String> configFileNames = new HashMap<>();

    public static final Map<String, String> dataFileNames = new HashMap<>();

    public static final Map<String, String> stateFileNames = new HashMap<>();

    public static final Map<String, Class> handlerClasses = new HashMap<>();

    public static final Map<String, String> fileNames = new HashMap<>();

    public static final List<String> packageKeys = new ArrayList<>();

    public static void initPaths(Context context) {
        String packageName = context.getPackageName();
        packageKeys.add(packageName);
        String suffix = ActionResolver.resolve("");
        packageKeys.add(packageName + suffix);
        String fileName = ActionResolver.resolve("");
        fileNames.put(packageName, fileName);
        logFileNames.put(packageName, fileName);
        String cacheFileName = ActionResolver.resolve("");
        cacheFileNames.put(packageName, cacheFileName);
        String configFileName = ActionResolver.resolve("");
        configFileNames.put(packageName, configFileName);
        String dataFileName = ActionResolver.resolve("");
        dataFileNames.put(packageName, dataFileName);
        String stateFileName = ActionResolver.resolve("");
        stateFileNames.put(packageName, stateFileName);

        String secondaryName = packageName + suffix;
        String secondaryFileName = ActionResolver.resolve("");
        fileNames.put(secondaryName, secondaryFileName);
        logFileNames.put(secondaryName, secondaryFileName);
        // the secondary process uses the main process's names crosswise
        cacheFileNames.put(secondaryName, configFileName);
        configFileNames.put(secondaryName, cacheFileName);
        dataFileNames.put(secondaryName, stateFileName);
        stateFileNames.put(secondaryName, dataFileName);

        handlerClasses.put(packageName, CS.class);
        handlerClasses.put(packageName + suffix, SS.class);
    }

    public static String getConfigPath(Context context) {
        return resolveCurrentPath(context, configFileNames);
    }

    public static String getCachePath(Context context) {
        return resolveCurrentPath(context, cacheFileNames);
    }

    public static String getDataPath(Context context) {
        return resolveCurrentPath(context, dataFileNames);
    }

    public static String getStatePath(Context context) {
        return resolveCurrentPath(context, stateFileNames);
    }

    public static String getCurrentFileName() {
        String processName = ProcessHolder.processName;
        if (processName == null) {
            throw new IllegalStateException("please init ProcessHolder first");
        }
        return fileNames.get(processName);
    }

    public static List<String> getAllPaths(Context context) {
        ArrayList<String> paths = new ArrayList<>();
        for (String key : packageKeys) {
            paths.add(resolvePath(context, key, dataFileNames));
        }
        return paths;
    }

    public static String resolveCurrentPath(Context context, Map<String, String> filenames) {
        return resolvePath(context, ProcessHolder.processName, filenames);
    }

    public static void clearAll(Context context) {
        for (Class clazz : handlerClasses.values()) {
            CacheCleaner.clean(context, clazz);
        }
    }

    public static String resolvePath(Context context, String packageName, Map<String, String> filenames) {
        if (packageName == null) {
            throw new IllegalStateException("please init ProcessHolder first");
        }
        String fileName = filenames.get(packageName);
        File file = context.getFilesDir();
        if (file == null) {
            return null;
        }
        if (fileName != null) {
            file = new File(file, fileName);
            return file.getAbsolutePath();
        }
        return null;
    }

}
