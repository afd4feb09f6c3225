/*
 * Shows progress while media items of one type are deleted, then opens the shared result screen.
 * newInstance stores the type in the arguments, and startCleaning reads it back, gets the
 * activity-scoped MediaCleanViewModel, observes its totalSize and deletedPath streams and only
 * then calls deleteByType. Each totalSize value is kept in cleanedBytes and drives the size
 * counter, and each deleted path updates the rubbish info line. When the base class calls
 * onCleanFinished, the kept byte count goes to CommonFuncResultActivity, this detail fragment is
 * removed through the navigator, and notifyEvent is posted with null.
 */
package chip.cpu.sys.interfaces.fragment.deepclean;

import app.ads.MediaCleanViewModel;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.constant.AdScene;
import chip.cpu.sys.interfaces.activity.clean.CommonFuncResultActivity;
import chip.cpu.sys.interfaces.fragment.common.CommCleanFragment;
import chip.cpu.sys.interfaces.fragment.main.MainDetailNavigator;

import com.lib.common.utils.LogUtils;

public class DeepCleanResultFragment extends CommCleanFragment {

    /**
     * Bundle key shared by newInstance, which writes it, and startCleaning, which reads it.
     */
    private static final String ARG_TYPE = "args_type";

    private MediaCleanViewModel viewModel;
    /**
     * Last total reported by totalSize; it stays 0 if onCleanFinished runs before any value
     * arrives.
     */
    private long cleanedBytes;

    @Override
    public String getGuideMessage() {
        return "key_main_entry_deep_clean";
    }

    @Override
    public AdScene getFinishAdScene() {
        return AdScene.NATIVE_INTERNAL;
    }

    @Override
    public AdScene getCleanAdScene() {
        return AdScene.INTERACTION_VIDEO_INTERNAL;
    }

    @Override
    public void startCleaning() {
        // Falls back to 0 when no arguments are set; Bundle.getInt also returns 0 when the key is
        // missing.
        int type = 0;
        if (getArguments() != null) {
            type = getArguments().getInt(ARG_TYPE);
        }
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Activity scope, so this is the same MediaCleanViewModel instance that
        // ResidueFilesDetailFragment uses for its folder selection.
        viewModel = new ViewModelProvider(requireActivity()).get(MediaCleanViewModel.class);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Bound to this fragment's lifecycle, so updates stop once it is destroyed.
        viewModel.totalSize.observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long cleanFileSize) {
                // Stored before counting, so onCleanFinished passes the latest size even if more
                // values arrive later.
                cleanedBytes = cleanFileSize;
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                startSizeCounting(cleanFileSize);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
        viewModel.deletedPath.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String deletedPath) {
                // The deleted path is shown together with the view model's current selected size,
                // which is read fresh at each delete.
                updateRubbishInfo(deletedPath, viewModel.getSelectedSize());
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
        // Called after both observers are attached, so the progress display follows the delete
        // from its start.
        viewModel.deleteByType(type);
    }

    @Override
    public void onCleanFinished() {
        // Passes the byte total gathered by the totalSize observer, plus this screen's ad scene
        // description and guide key.
        CommonFuncResultActivity.start(getActivity(), cleanedBytes, AdScene.NATIVE_INTERNAL.getAdSceneDesc(), getGuideMessage());
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Removes this fragment from the detail stack once the result activity is on its way.
        MainDetailNavigator.getInstance().removeDetailFragment();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Posts null to notifyEvent; it is delivered on the main thread after this method returns.
        viewModel.notifyEvent.postValue(null);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    //region public method
    public static DeepCleanResultFragment newInstance(int type) {
        DeepCleanResultFragment fragment = new DeepCleanResultFragment();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        Bundle args = new Bundle();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        args.putInt(ARG_TYPE, type);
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
    //endregion

}
