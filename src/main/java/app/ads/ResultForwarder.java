package app.ads;

import chip.cpu.sys.TopApp;

import com.lib.common.utils.LogUtils;

import java.util.List;

/**
 * 回调适配器：把分组中的列表发射给 emitter，然后结束。
 */
class ResultForwarder implements Loader.Callback2 {
    final MediaCleanViewModel presenter;
    final io.reactivex.ObservableEmitter emitter;

    ResultForwarder(MediaCleanViewModel presenter, io.reactivex.ObservableEmitter emitter) {
        this.presenter = presenter;
        this.emitter = emitter;
    }

    /**
     * Ignored. Only group results reach the emitter.
     */
    @Override
    public void onSuccess(AppItem item) {
    }

    /**
     * This is the path that delivers results. The group's item list is emitted
     * once and the stream then completes. A null group emits nothing and leaves the stream open.
     */
    @Override
    public void onComplete(ApkGroup group) {
        if (group != null) {
            List<AppItem> list = group.getItems();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            emitter.onNext(list);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            emitter.onComplete();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }
}
