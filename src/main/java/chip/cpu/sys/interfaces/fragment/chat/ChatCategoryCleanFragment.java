/*
 * Runs a cleaning pass over the chat-file categories given at creation and drives the shared
 * clean-progress screen from an activity-scoped CleanViewModel. newInstance stores the category
 * list in the arguments. startCleaning reads the list back, binds the view model, subscribes to
 * the running size and the current file, then starts loading. Each size update is kept in
 * resultValue and handed to startSizeCounting, and each file update refreshes the shown path and
 * total. onCleanFinished opens the result screen with that size and posts cleanDoneEvent, and
 * every method that reads viewModel relies on startCleaning having run first.
 */
package chip.cpu.sys.interfaces.fragment.chat;

import app.ads.CleanViewModel;
import app.ads.FileItem2;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.constant.AdScene;
import chip.cpu.sys.interfaces.activity.clean.CommonFuncResultActivity;
import chip.cpu.sys.interfaces.fragment.common.CommCleanFragment;

import com.lib.common.utils.LogUtils;

import java.util.ArrayList;

public class ChatCategoryCleanFragment extends CommCleanFragment {
    /**
     * Argument key written by newInstance and read by startCleaning, so both sides must use this
     * same string.
     */
    private static final String CATEGORY_TYPES_KEY = "CATEGORY_TYPES";
    /**
     * Latest value observed from cleanSize and passed to the result screen; it stays 0 if
     * onCleanFinished runs before any size arrives.
     */
    private long resultValue;
    /**
     * Assigned only in startCleaning and null before it, so the ad-scene getters, onCleanFinished
     * and getGuideMessage must not be called earlier.
     */
    private CleanViewModel viewModel;

    @Override
    public AdScene getCleanAdScene() {
        return viewModel.getCleanScene();
    }

    @Override
    public void onCleanFinished() {
        // Uses the last observed size and the finish scene's description; cleanDoneEvent is posted
        // afterwards so anything watching the shared view model learns the pass has ended.
        CommonFuncResultActivity.start(getActivity(), this.resultValue, viewModel.getFinishScene().getAdSceneDesc(), getGuideMessage());
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        viewModel.cleanDoneEvent.postValue(null);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    public AdScene getFinishAdScene() {
        return viewModel.getFinishScene();
    }

    @Override
    public void startCleaning() {
        // getIntegerArrayList yields null when the key was never stored, for example when the
        // fragment was not built through newInstance, and that null is passed on to
        // loadCategories.
        ArrayList<Integer> categories = getArguments().getIntegerArrayList(CATEGORY_TYPES_KEY);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Scoped to the activity, so the host and its other fragments get this same CleanViewModel
        // instance, which is how cleanDoneEvent reaches them.
        viewModel = new ViewModelProvider(requireActivity()).get(CleanViewModel.class);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Observed with the fragment as lifecycle owner, so callbacks stop once it is destroyed;
        // each new size overwrites resultValue before it is counted.
        viewModel.cleanSize.observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long aLong) {
                ChatCategoryCleanFragment.this.resultValue = aLong;
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                startSizeCounting(aLong);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
        viewModel.fileItemState.observe(this, new Observer<FileItem2>() {
            @Override
            public void onChanged(FileItem2 fileItem) {
                // Shows the path of the file just reported together with the view model's running
                // total.
                updateRubbishInfo(fileItem.getPath(), viewModel.getTotalSize());
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
        // Loading starts only after both observers are registered, so the updates it produces
        // reach them.
        viewModel.loadCategories(categories);
    }

    @Override
    public String getGuideMessage() {
        // entry type 1 is the WeChat entry, anything else is QQ
        return viewModel.getEntryType() == 1 ? "key_main_entry_we_chat" : "key_main_entry_qq";
    }

    /**
     * Keeping the list in the arguments lets startCleaning read it again after the system
     * recreates the fragment.
     */
    public static ChatCategoryCleanFragment newInstance(ArrayList<Integer> list) {
        ChatCategoryCleanFragment fragment = new ChatCategoryCleanFragment();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        Bundle bundle = new Bundle();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        bundle.putIntegerArrayList(CATEGORY_TYPES_KEY, list);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        fragment.setArguments(bundle);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        return fragment;
    }
}
