/*
 * Runs the deletion step for the similar-picture screen inside the clean flow supplied by
 * CommCleanFragment. startCleaning first obtains the activity-scoped SimilarPicViewModel and
 * registers two observers, then calls cleanSelected. Each size update drives the size counter, and
 * each deleted path updates the progress text. When the base class reports completion, the last
 * size received goes to the host activity's result display.
 */
package chip.cpu.sys.interfaces.activity.similar_pic;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.constant.AdScene;
import chip.cpu.sys.interfaces.fragment.common.CommCleanFragment;

import com.lib.common.utils.LogUtils;

public class CleanFragments extends CommCleanFragment {
    /**
     * Builds the fragment with an empty argument bundle; nothing is read back from it, so callers
     * pass no options.
     */
    public static CleanFragments newInstance() {

        Bundle args = new Bundle();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        CleanFragments fragment = new CleanFragments();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        fragment.setArguments(args);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        return fragment;
    }

    private SimilarPicViewModel viewModel;
    /**
     * Holds the most recent value from cleanedSizeData, which is a byte count rather than an
     * identifier; it stays 0 if no size was posted before onCleanFinished.
     */
    private long entryId;

    @Override
    public AdScene getCleanAdScene() {
        return AdScene.INTERACTION_VIDEO_INTERNAL;
    }

    /**
     * Casts the host to CleanSimilarImgActivity, so this fragment works only inside that activity;
     * any other host throws ClassCastException here.
     */
    @Override
    public void onCleanFinished() {
        ((CleanSimilarImgActivity)getActivity()).showResult(entryId);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    public AdScene getFinishAdScene() {
        return AdScene.NATIVE_INTERNAL;
    }

    @Override
    public void startCleaning() {
        viewModel = new ViewModelProvider(getActivity()).get(SimilarPicViewModel.class);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Both observers are bound to this fragment's lifecycle, so updates stop reaching it once
        // it is destroyed.
        viewModel.cleanedSizeData.observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long bytes) {
                entryId = bytes;
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                startSizeCounting(bytes);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
        viewModel.deletedPath.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String currentCleaningName) {
                // Pairs the file being deleted with the total read from getCleanedBytes at that
                // moment, not the value last seen in cleanedSizeData.
                updateRubbishInfo(currentCleaningName, viewModel.getCleanedBytes());
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
        // Cleaning starts only after both observers exist, so the run's first updates reach them.
        viewModel.cleanSelected();
    }

    @Override
    public String getGuideMessage() {
        return "ENTRY_MAIN_SIMILAR_PIC";
    }
}
