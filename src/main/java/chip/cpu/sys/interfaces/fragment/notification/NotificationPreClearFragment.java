/*
 * Shows the pre-clear Lottie animation and, when it ends, asks the host NotificationClearActivity
 * to switch to the clean fragment. The end listener is attached in initView. Nothing here starts
 * playback, so the animation must be started elsewhere for the switch to happen.
 */
package chip.cpu.sys.interfaces.fragment.notification;

import android.animation.Animator;
import android.view.View;

import butterknife.BindView;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.interfaces.activity.notification.NotificationClearActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.all.cleaner.R;
import com.lib.common.base.BaseButterKnifeFragment;
import com.lib.common.utils.LogUtils;

public class NotificationPreClearFragment extends BaseButterKnifeFragment {
    @BindView(R.id.lottie_animation)
    LottieAnimationView mLottieAnimationView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notification;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The listener is added without removing earlier ones, so each initView call on the same
        // view would register another one.
        mLottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            // requireActivity throws if the fragment is detached when the animation ends, and the
            // cast needs a NotificationClearActivity host.
            @Override
            public void onAnimationEnd(Animator animation) {
                ((NotificationClearActivity) requireActivity()).showCleanFragment();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }
}
