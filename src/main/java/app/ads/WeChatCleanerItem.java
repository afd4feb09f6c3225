/*
 * Chat-cleaning entry whose display name comes from a string resource, whose key is a fixed string
 * and whose entry type is 1. Registering a listener starts a WxCleanManager scan with that
 * listener.
 */
package app.ads;

import android.content.Context;

import chip.cpu.sys.TopApp;

import com.all.cleaner.R;
import com.lib.common.utils.LogUtils;

public class WeChatCleanerItem  extends ChatCleanModel{


    @Override
    public String getDisplayName(Context context) {
        return context.getString(R.string.cleaner_wx_title);
    }

    @Override
    public void registerListener(ChangeListener listener) {
        WxCleanManager.getInstance().startScan(listener);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    public String getKey() {
        return "微信";
    }

    @Override
    public int getEntryType() {
        return 1;
    }
}
