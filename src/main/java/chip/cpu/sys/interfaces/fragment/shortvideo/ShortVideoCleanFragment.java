/*
 * Drives the deleting phase of the short-video screen by sharing the activity-scoped
 * FileScanViewModel that ShortVideoListFragment filled with the user's selection. startCleaning
 * registers observers on totalSize and removedItem and only then calls cleanSelected. Each removal
 * is then passed to updateRubbishInfo, and the total is passed to startSizeCounting. The last
 * total is kept in cleanedSize and handed to CleanShortVideoActivity when onCleanFinished runs.
 */
package chip.cpu.sys.interfaces.fragment.shortvideo;

import app.ads.ValueRecord;
import app.ads.FileScanViewModel;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.constant.AdScene;
import chip.cpu.sys.interfaces.activity.clean.CleanShortVideoActivity;
import chip.cpu.sys.interfaces.fragment.common.CommCleanFragment;

import com.lib.common.utils.LogUtils;

public class ShortVideoCleanFragment extends CommCleanFragment {

    private FileScanViewModel viewModel;
    private long cleanedSize;

    /**
     * Scene value this fragment supplies to CommCleanFragment for the cleaning phase.
     */
    @Override
    public AdScene getCleanAdScene() {
        return AdScene.INTERACTION_VIDEO_INTERNAL;
    }

    /**
     * Same key that ShortVideoListFragment passes to FuncGuide.clickDetail, so the two should stay
     * equal.
     */
    @Override
    public String getGuideMessage() {
        return "key_main_entry_short_video";
    }

    /**
     * Returns null, so no scene is supplied for the finished phase.
     */
    @Override
    public AdScene getFinishAdScene() {
        return null;
    }

    /**
     * The cast means this fragment may only be hosted by CleanShortVideoActivity, or a
     * ClassCastException is thrown; cleanedSize stays 0 if totalSize never emitted.
     */
    @Override
    public void onCleanFinished() {
        ((CleanShortVideoActivity) getActivity()).showCleanResult(cleanedSize);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    public void startCleaning() {
        // Scoped to the activity, so this is the same instance the list fragment used and still
        // holds its selection.
        viewModel = new ViewModelProvider(getActivity()).get(FileScanViewModel.class);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // totalSize must never hold null, because the value is unboxed into cleanedSize.
        viewModel.totalSize.observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long aLong) {
                cleanedSize = aLong;
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                startSizeCounting(aLong);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });

        // freedBytes is read when each removal arrives, so the display shows the running amount
        // freed so far next to that item's name.
        viewModel.removedItem.observe(this, new Observer<ValueRecord>() {
            @Override
            public void onChanged(ValueRecord valueRecord) {
                updateRubbishInfo(valueRecord.name, viewModel.freedBytes);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
        // Observers are registered first because a LiveData observer added later receives only the
        // latest value and would miss earlier removals.
        viewModel.cleanSelected();
    }

    public static ShortVideoCleanFragment newInstance() {
        Bundle args = new Bundle();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        ShortVideoCleanFragment fragment = new ShortVideoCleanFragment();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        fragment.setArguments(args);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        return fragment;
    }
}
