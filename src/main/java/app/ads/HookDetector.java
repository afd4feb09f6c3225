/*
 * Reports whether the running process shows signs of an injection framework. isHooked combines
 * three independent checks: installed packages, the current call stack, and the files mapped into
 * this process. Every name the checks compare against comes from ActionResolver.resolve at call
 * time. Each check returns true on its first match.
 */
package app.ads;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 注入检测
 */
public final class HookDetector {
    /**
     * Compares every installed application's package name against two resolved names and returns
     * true if either one matches.
     */
    private static boolean checkInstalledPackages(Context context) {
        List<ApplicationInfo> installedApplications = context.getPackageManager()
                .getInstalledApplications(PackageManager.GET_META_DATA);
        String firstPackage = ActionResolver.resolve("");
        String secondPackage = ActionResolver.resolve("");

        for (ApplicationInfo app : installedApplications) {
            if (app.packageName.equals(firstPackage)) {
                return true;
            }
            if (app.packageName.equals(secondPackage)) {
                return true;
            }
        }

        return false;
    }

    private static boolean checkStackTrace() {
        try {
            // Throws and immediately catches only to capture the current call stack for
            // inspection.
            throw new Exception("null");
        } catch (Exception e) {

            String countedClass = ActionResolver.resolve("");
            String invokedClass = ActionResolver.resolve("");
            String mainClass = ActionResolver.resolve("");
            String methodName = ActionResolver.resolve("");

            // The counted class must appear in two frames to match; a single occurrence is not
            // enough.
            int count = 0;

            for (StackTraceElement eachStackInfo : e.getStackTrace()) {
                if (eachStackInfo.getClassName().equals(countedClass)) {
                    count++;
                    if (count == 2)
                        return true;
                }

                // The other matches are a frame in one resolved class whose method is "invoked",
                // or a frame in another resolved class running "main" or a resolved method name.
                if (eachStackInfo.getClassName().equals(invokedClass) && eachStackInfo.getMethodName().equals("invoked")) {
                    return true;
                }

                if (eachStackInfo.getClassName().equals(mainClass) && eachStackInfo.getMethodName().equals("main")) {
                    return true;
                }

                if (eachStackInfo.getClassName().equals(mainClass)
                        && eachStackInfo.getMethodName().equals(methodName)) {
                    return true;
                }

            }
            return false;
        }
    }

    private static boolean checkProcessMaps() {
        try {
            Set<String> processMapSet = new HashSet<>();
            // Reads this process's memory map from the proc filesystem, using the current process
            // id.
            String path = "/proc/" + android.os.Process.myPid() + "/maps";

            BufferedReader reader = new BufferedReader(new FileReader(path));
            String line;
            // 收集映射到本进程的文件路径
            while ((line = reader.readLine()) != null) {
                if (line.endsWith("") || line.endsWith(".jar")) {
                    // Keeps the last space-separated field of each selected line, which is the
                    // mapped file path. The set removes paths repeated across several mappings.
                    processMapSet.add(line.substring(line.lastIndexOf(" ") + 1));
                }
            }
            reader.close();

            String firstKey = ActionResolver.resolve("");
            String secondKey = ActionResolver.resolve("");
            for (String map : processMapSet) {
                if (map.contains(firstKey)) {
                    return true;
                }
                if (map.contains(secondKey)) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The checks run in order and short-circuit, so the stack check runs only when the first two
     * find nothing.
     */
    public static boolean isHooked(Context context) {
        return HookDetector.checkInstalledPackages(context)
                || HookDetector.checkProcessMaps()
                || HookDetector.checkStackTrace();
    }
}
