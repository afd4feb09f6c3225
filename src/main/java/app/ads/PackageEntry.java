/*
 * A mutable pair of a PackageInfo and an enabled flag; setEnabled changes the flag in place.
 */
package app.ads;

import android.content.pm.PackageInfo;

import chip.cpu.sys.TopApp;

import com.lib.common.utils.LogUtils;

public class PackageEntry {
    public PackageInfo packageInfo;
    public boolean enabled;

    public PackageEntry(PackageInfo packageInfo, boolean enabled) {
        this.packageInfo = packageInfo;
        this.enabled = enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }
}
