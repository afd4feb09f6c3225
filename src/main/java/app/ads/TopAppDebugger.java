package app.ads;

import chip.cpu.sys.TopApp;

import com.lib.common.utils.LogUtils;

public class TopAppDebugger extends EmptyAdListener {
    @Override
    public void onAdVideoEnd(AdInfo2 adInfo) {
        EventBusUtils.postEvent(new EventMessage<>(267));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }
}
