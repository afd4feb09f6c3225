/*
 * Specialises CleanDetailAdapter2 for one file category given by filterType. Events whose code
 * matches filterType either redraw the whole list or remove checked items, and selection changes
 * are forwarded as a loading-state value.
 */
package chip.cpu.sys.adapter;

import app.ads.CleanViewModel;
import app.ads.CleanerDetailViewModel;
import app.ads.FileItem2;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import chip.cpu.sys.TopApp;

import com.lib.common.utils.LogUtils;

import java.util.List;

public class SelectionAdapter extends CleanDetailAdapter2 {

    /**
     * Compared with each event's code so that adapters for other categories in the same activity
     * ignore the event.
     */
    private int filterType;
    private CleanerDetailViewModel selectModel;
    private CleanViewModel sharedModel;

    public SelectionAdapter(FragmentActivity activity, int filterType, List<FileItem2> files) {
        super(activity, files);
        this.filterType = filterType;

        sharedModel = ViewModelProviders.of(activity).get(CleanViewModel.class);
        selectModel = ViewModelProviders.of(activity).get(CleanerDetailViewModel.class);
        // 重置数据状态
        selectModel.resultState.observe(activity, result -> {
            if (this.filterType == result.getCode()) {
                notifyDataSetChanged();
            }
        });
        // 删除数据
        sharedModel.cleanEvent.observe(activity, result -> {
            if (this.filterType == result.getCode()) {
                removeCheckedItems();
            }
        });
    }

    @Override
    public void onSelectionChanged(boolean enable) {
        // postValue may be called from any thread; observers receive the value on the main thread.
        selectModel.loadingState.postValue(enable);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }
}
