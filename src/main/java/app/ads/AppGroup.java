package app.ads;

import java.util.List;

/**
 * The group of installable apk files that ApkScanner finds.
 */
public class AppGroup extends ApkGroup {
    public AppGroup(String name, List<AppItem> items) {
        super(name, items);
    }
}
