/*
 * Bridges an ItemGroup size-summing callback to a view model and an Rx emitter. Each scanned item
 * adds to the view model's running total and is posted to its progress LiveData. The final total
 * is emitted once, and then the stream completes.
 */
package app.ads;

import chip.cpu.sys.TopApp;

import com.lib.common.utils.LogUtils;

class ProgressSubscriber implements ItemGroup.ItemSumCallback {
    final CleanViewModel outer;
    final io.reactivex.ObservableEmitter emitter;

    ProgressSubscriber(CleanViewModel viewModel, io.reactivex.ObservableEmitter emitter) {
        outer = viewModel;
        this.emitter = emitter;
    }

    @Override
    public void onProgress(FileItem2 item) {
        // The running total lives on the view model, so it accumulates across every item this
        // callback sees.
        outer.totalSize += item.getSize();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // 通知子件大小和进度数据
        outer.progressLiveData.postValue(item);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Emits the total it is given by the caller, not the view model's running sum.
     */
    @Override
    public void onFinished(long totalSize) {
        // 结束，发送总大小
        emitter.onNext(totalSize);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // Completion must come after onNext, because an emitter drops values sent once it has
        // completed.
        emitter.onComplete();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }
}
