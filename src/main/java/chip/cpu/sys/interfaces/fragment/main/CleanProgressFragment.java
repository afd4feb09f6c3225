/*
 * Runs the junk-cleaning step of the main screen and hands the result to a result screen.
 * newInstance stores the clean-all flag in the fragment arguments, and startCleaning reads it
 * back. startCleaning then gets the activity-scoped JunkScanViewModel, records a starting size,
 * asks the view model to clean, and observes two streams: currentItem drives the progress text,
 * and groupsLiveData refreshes the size and starts the size count. The cleanedSize field is
 * written by startCleaning and the groups observer and read by onCleanFinished, which opens
 * CommonFuncResultActivity and then removes the detail fragment through MainDetailNavigator.
 */
package chip.cpu.sys.interfaces.fragment.main;

import app.ads.ApkGroup;
import app.ads.AppItem;
import app.ads.JunkScanViewModel;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.constant.AdScene;
import chip.cpu.sys.interfaces.activity.clean.CommonFuncResultActivity;
import chip.cpu.sys.interfaces.fragment.common.CommCleanFragment;

import com.all.cleaner.R;
import com.lib.common.utils.LogUtils;

import java.util.List;

public class CleanProgressFragment extends CommCleanFragment {

    /**
     * Bundle key shared by newInstance, which writes the flag, and startCleaning, which reads it.
     */
    private static final String ARG_CLEAN_ALL = "args_clean_all";
    /**
     * Overwritten by startCleaning from the arguments, which default to false, so this initial
     * true is never what gets used for cleaning.
     */
    private boolean cleanAll = true;


    @Override
    public AdScene getFinishAdScene() {
        return AdScene.NATIVE_INTERNAL;
    }

    /**
     * The same key is passed to the result screen by onCleanFinished.
     */
    @Override
    public String getGuideMessage() {
        return "key_entry_main_clean";
    }

    @Override
    public AdScene getCleanAdScene() {
        return AdScene.INTERACTION_VIDEO_INTERNAL;
    }

    /**
     * Bytes reported as cleaned. It starts as computeSize's estimate and is replaced by
     * selectedSize whenever groupsLiveData emits.
     */
    private long cleanedSize;
    /**
     * Obtained from the activity's ViewModelProvider, so it is the same instance that other
     * fragments of that activity get for this class.
     */
    private JunkScanViewModel viewModel;

    @Override
    public void onCleanFinished() {
        // Skipped when the fragment is detached, because both the result activity and the size it
        // reports need a live activity.
        if (getActivity() != null) {
            CommonFuncResultActivity.start(getActivity(), cleanedSize, AdScene.NATIVE_INTERNAL.getAdSceneDesc(), getGuideMessage());
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");

            }
            // Removes whatever fragment the navigator finds under its detail tag in the bound
            // MainActivity, after the result screen has been started.
            MainDetailNavigator.getInstance().removeDetailFragment();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");

            }
        }
    }

    @Override
    public void startCleaning() {
        // getArguments() is non-null only when the fragment was built through newInstance or had
        // arguments set by other means; a missing key yields false.
        cleanAll = getArguments().getBoolean(ARG_CLEAN_ALL, false);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");

        }
        // Scoping to getActivity() rather than this fragment makes the view model outlive the
        // fragment and share scan state with the rest of the activity.
        viewModel = new ViewModelProvider(getActivity()).get(JunkScanViewModel.class);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");

        }
        // Registered with this fragment as lifecycle owner, so updates stop once the fragment is
        // destroyed.
        viewModel.currentItem.observe(this, new Observer<AppItem>() {
            @Override
            public void onChanged(AppItem appItem) {
                // Shows the label of the item currently being cleaned, together with the view
                // model's current selectedSize.
                updateRubbishInfo(getString(R.string.main_cleaner_cleaning, appItem.getLabel()), viewModel.selectedSize);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");

                }
            }
        });
        // Taken before cleanSelected starts, so onCleanFinished has a size even if groupsLiveData
        // never emits.
        cleanedSize = viewModel.computeSize(cleanAll);
        viewModel.cleanSelected(cleanAll);
        // LiveData delivers its latest value to a new observer once the owner is active, so an
        // already-populated groupsLiveData triggers this observer at least once.
        viewModel.groupsLiveData.observe(this, new Observer<List<ApkGroup>>() {
            @Override
            public void onChanged(List<ApkGroup> apkGroups) {
                // For example, if computeSize returned 5000 but selectedSize is 4200 when the
                // groups change, the result screen later reports 4200.
                cleanedSize = viewModel.selectedSize;
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");

                }
                startSizeCounting(cleanedSize);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");

                }
            }
        });
    }

    /**
     * Builds the fragment with the clean-all choice packed into its arguments, the form
     * startCleaning expects.
     */
    public static CleanProgressFragment newInstance(boolean cleanAll) {
        Bundle args = new Bundle();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");

        }
        args.putBoolean(ARG_CLEAN_ALL, cleanAll);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");

        }
        CleanProgressFragment fragment = new CleanProgressFragment();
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
