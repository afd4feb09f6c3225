/*
 * Chat-cleaning entry for QQ: its title comes from string resources, its key is "QQ", its entry
 * type is 2, and registering a listener starts a clean through the QQCleanManager singleton.
 */
package app.ads;

import android.content.Context;

import chip.cpu.sys.TopApp;

import com.all.cleaner.R;
import com.lib.common.utils.LogUtils;

/**
 * QQ垃圾清理
 */
public class QqCleanerItem extends ChatCleanModel {

    @Override
    public String getDisplayName(Context context) {
        return context.getString(R.string.cleaner_qq_title);
    }

    @Override
    public void registerListener(final ChangeListener listener) {
        // The listener is passed straight to the manager's clean call.
        QQCleanManager.getInstance().clean(listener);


        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse",  TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    public String getKey() {
        return "QQ";
    }

    @Override
    public int getEntryType() {
        return 2;
    }
}
