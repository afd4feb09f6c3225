/*
 * Shows the detection animation from fragment_cctv_detect and hands control back to the host once
 * it finishes. initView attaches a listener to the bound Lottie view. Only the end callback acts:
 * it calls showResult on the host activity, so the result screen appears after the animation
 * completes rather than when it starts.
 */
package chip.cpu.sys.interfaces.fragment.cctv;

import android.animation.Animator;
import android.view.View;

import butterknife.BindView;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.interfaces.activity.cctv.CctvCheckActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.all.cleaner.R;
import com.lib.common.base.BaseButterKnifeFragment;
import com.lib.common.utils.LogUtils;

public class CctvCheckFragment extends BaseButterKnifeFragment {
    @BindView(R.id.lottie_animation)
    LottieAnimationView mLottieAnimationView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cctv_detect;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // Only onAnimationEnd does anything, so a cancelled or repeating animation never brings up
        // the result.
        mLottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            // The cast requires this fragment to be hosted by CctvCheckActivity, and
            // requireActivity throws if the fragment is detached when the animation ends.
            @Override
            public void onAnimationEnd(Animator animator) {
                ((CctvCheckActivity)requireActivity()).showResult();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }

            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }
}
