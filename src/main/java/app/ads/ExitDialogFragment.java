/*
 * Shows a dialog that asks whether to leave the app and loads a native ad into its body.
 * showExitDialog stores a scene ID in the arguments, and onViewCreated reports a show event, wires
 * both buttons, then has AdManager2 load an ad built from that ID. The load callback keeps the
 * returned wrapper and shows it, and onViewReady places the ad view in the container. Both buttons
 * report a click and invoke the static FragmentLauncher listener at most once.
 */
package app.ads;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.app.base.common.ScreenUtils;
import com.to.tosdk.R;

public class ExitDialogFragment extends BaseDialogFragment {

    /**
     * Argument key written by showExitDialog and read in onViewCreated; a dialog created without
     * these arguments fails there, because getArguments() returns null.
     */
    private static final String SCENE_ID_ARG = "AD_SCENE_ID";

    private ViewGroup adContainer;
    /**
     * Stays null until onAdLoaded runs with a live activity, which is why every lifecycle forward
     * checks it first.
     */
    private NativeAdWrapper adController;
    /**
     * Built in requestAd and reused by releaseAd, so the recycle call names the same config that
     * the load used.
     */
    private AdConfig2 adConfig;

    private void releaseAd() {
        AdManager2.getInstance().recycleAd(ActivityStack.getApplication(), adConfig);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.to_dialog_exit;
    }

    @Override
    protected int getAnimationRes() {
        return R.style.CustomCenterDialogAnim;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adController != null) {
            adController.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adController != null) {
            adController.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adController != null) {
            adController.onResume();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AnalyticsEvent.create("show_quit_popup").report();
        String sceneId = getArguments().getString(SCENE_ID_ARG);
        // Views are bound before the ad request so that adContainer is already set when
        // onViewReady delivers the ad view.
        initViews(view);
        requestAd(sceneId);
    }

    @Override
    protected int getWidth() {
        // Screen width less a 48 dp margin in pixels; if dp2px(48) gives 144 on a 1080-pixel
        // screen, the dialog is 936 pixels wide.
        return ScreenUtils.screenWidth - ScreenUtils.dp2px(48.0F);
    }

    private void requestAd(String sceneId) {
        // The ad gets the dialog's own width so it fills the body; the scene ID is passed through
        // the subtitle setter.
        adConfig = new AdConfig2.Builder()
                .setSubtitle(sceneId)
                .setAppId("退出应用弹窗")
                .setSize(ScreenUtils.screenWidth - ScreenUtils.dp2px(48.0F), 0)
                .setCornerRadius(7)
                .build();
        loadAdView(adConfig);
    }

    @Override
    protected int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected boolean isBackKeyCancelable() {
        return true;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return false;
    }

    public static void showExitDialog(FragmentManager fragmentManager, String sceneId) {
        ExitDialogFragment dialog = new ExitDialogFragment();
        Bundle args = new Bundle();
        args.putString(SCENE_ID_ARG, sceneId);
        dialog.setArguments(args);
        dialog.show(fragmentManager);
    }

    private void initViews(View view) {
        adContainer = view.findViewById(R.id.ad_lay);
        view.findViewById(R.id.confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsEvent.create("click_quit_popup_confirm_exit").report();
                // The listener is static and shared, so it is cleared after one callback; a later
                // click or dialog will not fire it again unless it is set anew.
                QuitPopupListener listener = FragmentLauncher.listener;
                if (listener != null) {
                    listener.onConfirm();
                    FragmentLauncher.listener = null;
                }
                ExitDialogFragment.this.dismiss();
            }
        });
        view.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsEvent.create("click_quit_popup_continue_browsing").report();
                QuitPopupListener listener = FragmentLauncher.listener;
                if (listener != null) {
                    listener.onCancel();
                    FragmentLauncher.listener = null;
                }
                // Recycles the ad through AdManager2 with the same config before the dialog
                // closes.
                releaseAd();
                dismiss();
            }
        });
    }

    private void loadAdView(AdConfig2 adConfig) {
        AdManager2.getInstance().loadAd(getActivity(), adConfig, new AdLoadListener() {
            @Override
            public void onAdLoaded(NativeAdWrapper adWrapper, AdInfo2 success, boolean lastAd) {
                // A result that arrives after the activity is gone or finishing is dropped, so the
                // wrapper is neither stored nor shown.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    adController = adWrapper;
                    adWrapper.show(getActivity());
                }
            }

            @Override
            public void onViewReady(View adview) {
                if (adContainer != null) {
                    // Clearing first keeps a single ad view in the container if this callback runs
                    // more than once.
                    adContainer.removeAllViews();
                    adContainer.addView(adview, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }

            // On error nothing is added, so the ad area stays empty while both buttons keep
            // working.
            @Override
            public void onError(AdErrorInfo error) {
            }

            @Override
            public void onAdShown(View adView) {

            }

            @Override
            public void onClicked(View ad) {

            }

        });
    }
}
