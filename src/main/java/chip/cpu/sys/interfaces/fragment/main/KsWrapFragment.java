/*
 * Hosts a video tab whose content comes from another fragment. On lazyLoad a worker thread
 * initializes the KS ad network SDK and asks VideoContentLoader for a fragment built with the
 * activity. If it returns one, the fragment is added as a child into the fragment_video container
 * on the UI thread. Page exposure for VIDEO_TAB is reported right away, without waiting for the
 * load.
 */
package chip.cpu.sys.interfaces.fragment.main;

import app.ads.VideoContentLoader;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.func.dot.AppSaPage;
import chip.cpu.sys.func.dot.EventReporter2;

import com.all.cleaner.R;
import com.anythink.network.ks.KSATInitManager;
import com.lib.common.base.BaseApplication;
import com.lib.common.base.BaseButterKnifeFragment;
import com.lib.common.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class KsWrapFragment extends BaseButterKnifeFragment {


    /**
     * Same container id that the child fragment transaction in lazyLoad targets.
     */
    @BindView(R.id.fragment_video)
    FrameLayout mFlVideo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_empty;
    }

    /**
     * Passes a one-entry map with an app_id key, together with the application context rather than
     * the activity, to the SDK init; called from the worker thread started by lazyLoad.
     */
    private void loadKsSdk() {
        // Initial capacity 1 matches the single entry put below.
        Map<String, Object> map = new HashMap<>(1);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        map.put("app_id", "YOUR_KS_APP_ID");
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        KSATInitManager.getInstance().initSDK(BaseApplication.getInstance(), map);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // SDK init and content-fragment creation run on a new worker thread, off the UI thread. A
        // new thread starts on every lazyLoad call. The activity is taken here, while attached, and
        // the fragment is added back on the UI thread only if this tab is still attached.
        final Activity activity = requireActivity();
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadKsSdk();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                Fragment fragment = new VideoContentLoader().getFragment(activity);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // A null result adds nothing and shows no error, so the tab stays empty.
                if (fragment != null) {
                    activity.runOnUiThread(() -> {
                        // isAdded guards against getChildFragmentManager throwing if the fragment
                        // was detached while the worker thread ran.
                        if (isAdded()) {
                            // commitAllowingStateLoss keeps the add from throwing when the
                            // activity has already saved its state.
                            getChildFragmentManager().beginTransaction().add(R.id.fragment_video, fragment).commitAllowingStateLoss();
                        }
                    });
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
            }
        }).start();
        // Runs on the calling thread immediately after the worker starts.
        EventReporter2.reportPageExposure(AppSaPage.VIDEO_TAB);
    }
}
