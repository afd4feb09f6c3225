package app.ads;

import android.view.View;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.func.dot.AppSaPage;
import chip.cpu.sys.func.dot.EventReporter2;

import com.all.cleaner.R;
import com.lib.common.base.BaseApplication;
import com.lib.common.utils.LogUtils;

public class FeedsPopupImpl implements AdListener {
    @Override
    public void onShowError(String errorMessage) {
        EventReporter2.reportInstallSucceed(AppSaPage.FEEDS_NODE_POPUP_A, errorMessage);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    public View createView(AdItem adItem, String extra) {
        return View.inflate(BaseApplication.getInstance(), R.layout.view_feeds_popup_node_a, null);
    }

    @Override
    public void onError(String errorCode) {
        EventReporter2.reportDownloadSucceed(AppSaPage.FEEDS_NODE_POPUP_A, errorCode);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    public void onClick() {
        EventReporter2.reportElementClick(AppSaPage.FEEDS_NODE_POPUP_A, "点击立即前往");
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    public void onDownloadStart() {
        EventReporter2.reportElementClick(AppSaPage.FEEDS_NODE_POPUP_A, "误点击");
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    public void onDownloadFailed() {
    }

    @Override
    public void onClose() {
        EventReporter2.reportElementClick(AppSaPage.FEEDS_NODE_POPUP_A, "点击关闭按钮");
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    public void onReady() {
        EventReporter2.reportPageExposure(AppSaPage.FEEDS_NODE_POPUP_A);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }
}
