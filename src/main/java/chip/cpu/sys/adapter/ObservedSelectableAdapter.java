/*
 * Connects the inherited CleanDetailAdapter2 list to two activity-scoped view models. A
 * dataChanged post from DeepCleanViewModel redraws all rows, a totalSize post from
 * MediaCleanViewModel calls the inherited removeCheckedItems, and each selection change is
 * forwarded to DeepCleanViewModel.allChecked.
 */
package chip.cpu.sys.adapter;

import app.ads.DeepCleanViewModel;
import app.ads.FileItem2;
import app.ads.MediaCleanViewModel;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import chip.cpu.sys.TopApp;

import com.lib.common.utils.LogUtils;

import java.util.List;

public class ObservedSelectableAdapter extends CleanDetailAdapter2 {
    private DeepCleanViewModel viewModel;
    private MediaCleanViewModel eventViewModel;

    public ObservedSelectableAdapter(FragmentActivity activity, List<FileItem2> dataList) {
        super(activity, dataList);

        // 获取 DeepCleanViewModel
        viewModel = ViewModelProviders.of(activity).get(DeepCleanViewModel.class);
        eventViewModel = ViewModelProviders.of(activity).get(MediaCleanViewModel.class);
        viewModel.dataChanged.observe(activity, x -> notifyDataSetChanged());
        // Any totalSize value triggers removeCheckedItems, whatever its amount, for as long as the
        // activity lives.
        eventViewModel.totalSize.observe(activity, (x) -> removeCheckedItems());
    }

    /**
     * Posting delivers the allChecked update to observers on the main thread afterwards, not
     * within this call.
     */
    @Override
    public void onSelectionChanged(boolean isAllSelected) {
        // 更新 ViewModel 中的全选状态
        viewModel.allChecked.postValue(isAllSelected);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }
}
