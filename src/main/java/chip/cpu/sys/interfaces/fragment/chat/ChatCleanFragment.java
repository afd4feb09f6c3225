/*
 * Runs a cleaning pass for one chat sub-type and drives the shared clean-progress screen from two
 * activity-scoped view models. newInstance records the sub-type in the arguments. startCleaning
 * binds CleanViewModel for progress and CleanerDetailViewModel for the media type, ad scenes and
 * sort type, subscribes to size and file results, and then starts loading with the media type and
 * the sub-type. Each size result is stored in resultValue and passed to startSizeCounting, and
 * each file result refreshes the shown path and total. On finish the fragment opens the result
 * screen, removes itself from the activity and posts finishEvent, and the getters that read
 * entryViewModel depend on startCleaning having run.
 */
package chip.cpu.sys.interfaces.fragment.chat;

import app.ads.CleanViewModel;
import app.ads.CleanerDetailViewModel;
import app.ads.FileItem2;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.constant.AdScene;
import chip.cpu.sys.interfaces.activity.clean.CommonFuncResultActivity;
import chip.cpu.sys.interfaces.fragment.common.CommCleanFragment;

import com.lib.common.utils.LogUtils;

public class ChatCleanFragment extends CommCleanFragment {
    /**
     * The type given here is the sub-type that startCleaning later forwards to loadData as its
     * second argument.
     */
    public static ChatCleanFragment newInstance(int type) {
        ChatCleanFragment fragment = new ChatCleanFragment();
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
        // The bundle is attached before the sub-type is put in, and the value still reaches
        // startCleaning because it is written into the same Bundle object that getArguments
        // returns.
        fragment.setArguments(bundle);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        bundle.putInt(SUB_TYPE_KEY, type);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        return fragment;
    }

    /**
     * If this key is absent from the arguments, getInt in startCleaning falls back to 0.
     */
    private static final String SUB_TYPE_KEY = "SUB_TYPE";
    /**
     * Provides progress data and finishEvent; assigned in startCleaning from the activity scope
     * and null before that call.
     */
    private CleanViewModel viewModel;
    /**
     * Supplies the media type passed to loadData, the interaction and native ad scenes, and the
     * sort type used by getGuideMessage.
     */
    private CleanerDetailViewModel entryViewModel;
    /**
     * Total taken from the latest sizeResult; it stays 0 until the first result arrives.
     */
    private long resultValue;

    @Override
    public AdScene getCleanAdScene() {
        return entryViewModel.getInteractionScene();
    }

    @Override
    public void onCleanFinished() {
        // The scene description comes from entryViewModel's native scene, the same scene
        // getFinishAdScene returns.
        CommonFuncResultActivity.start(getActivity(), this.resultValue, entryViewModel.getNativeScene().getAdSceneDesc(), getGuideMessage());
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The isAdded guard keeps requireActivity from throwing once the fragment is detached, and
        // commitAllowingStateLoss lets the removal proceed even after the activity has saved its
        // state.
        if (isAdded()) {
            requireActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .remove(this)
                    .commitAllowingStateLoss();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        // Posted whether or not the removal ran, so observers of the shared view model are told
        // the pass ended in both cases.
        viewModel.finishEvent.postValue(null);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    public AdScene getFinishAdScene() {
        return entryViewModel.getNativeScene();
    }

    @Override
    public void startCleaning() {
        int type = getArguments().getInt(SUB_TYPE_KEY);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        viewModel = new ViewModelProvider(requireActivity()).get(CleanViewModel.class);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        entryViewModel = new ViewModelProvider(requireActivity()).get(CleanerDetailViewModel.class);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // getData holds a boxed number that is narrowed with longValue, so a result carrying 2048
        // sets resultValue to 2048 and counts toward it.
        viewModel.sizeResult.observe(this, result -> {
            this.resultValue = result.getData().longValue();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            startSizeCounting(this.resultValue);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        });
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        viewModel.fileItemResult.observe(this, new Observer<FileItem2>() {
            @Override
            public void onChanged(FileItem2 fileItem) {
                // Shows the path of the file just reported next to the view model's running total.
                updateRubbishInfo(fileItem.getPath(), viewModel.getTotalSize());
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
        // Called after the observers are in place; the media type comes from the shared entry view
        // model and the sub-type from the arguments.
        viewModel.loadData(entryViewModel.getMediaType(), type);
    }

    @Override
    public String getGuideMessage() {
        // sort type 1 is the WeChat entry, anything else is QQ
        return entryViewModel.getSortType() == 1 ? "key_main_entry_we_chat" : "key_main_entry_qq";
    }
}
