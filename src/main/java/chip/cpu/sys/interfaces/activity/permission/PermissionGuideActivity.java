/*
 * Shows a full-screen guide in which a finger image repeatedly slides toward a button image, the
 * button is then highlighted, and any tap on the root view closes the screen. startFingerAnimation
 * is called from initData and builds an endlessly repeating ObjectAnimator. Its listener schedules
 * highlightRunnable on a main-looper Handler 500 ms into each cycle and clears the highlight at
 * each repeat. The Handler and the animator are shared between that listener and onDestroy, which
 * drops the pending highlight and cancels the animator. A static start method launches the screen
 * from another Activity.
 */
package chip.cpu.sys.interfaces.activity.permission;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import chip.cpu.sys.TopApp;

import com.all.cleaner.R;
import com.lib.common.base.BaseActivity2;
import com.lib.common.utils.LogUtils;
import com.lib.common.utils.ScreenUtils;

public class PermissionGuideActivity extends BaseActivity2 {
    @BindView(R.id.tv_desc)
    TextView                 mTvDesc;
    @BindView(R.id.iv_finger)
    ImageView                mIvFinger;
    @BindView(R.id.iv_btn)
    ImageView                mIvBtn;
    /**
     * Built in startFingerAnimation and null until then, which is why onDestroy checks it before
     * cancelling.
     */
    private ObjectAnimator   fingerAnimator;
    /**
     * Bound to the main looper, so highlightRunnable runs on the UI thread where mIvBtn may be
     * touched.
     */
    private Handler          handler = new Handler(Looper.getMainLooper());
    /**
     * Marks the button selected for the highlighted half of each cycle. The same instance is
     * always posted, so a single removeCallbacks in onDestroy cancels whichever post is pending.
     */
    private Runnable         highlightRunnable = new Runnable() {
        @Override
        public void run() {
            mIvBtn.setSelected(true);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    };

    /**
     * Right after the base setup, brings this activity's own task to the foreground through
     * ActivityManager.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        am.moveTaskToFront(getTaskId(), 0);
    }



    /**
     * The layout must contain tv_desc, iv_finger, iv_btn and root, because the generated binding
     * requires every one of them.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_free_guide;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Formats the description with the app name taken from the com.qq.e R class before the
        // animation starts.
        mTvDesc.setText(getString(R.string.free_guide_desc,getString(com.qq.e.R.string.app_name)));
        startFingerAnimation();
    }

    /**
     * The keyframes minus 20 dp, 0 and 0 are spread evenly over 1000 ms. In the first 500 ms the
     * finger slides 20 dp right to its rest position, and in the last 500 ms it holds still. The
     * 500 ms highlight delay therefore lines up with the moment the finger stops.
     */
    private void startFingerAnimation() {
        // 创建手指移动动画
        fingerAnimator = ObjectAnimator.ofFloat(mIvFinger, "translationX", -ScreenUtils.dp2px(20f), 0f, 0f);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // With infinite repeats, onAnimationEnd fires only after a cancel, so onAnimationRepeat is
        // what drives every cycle after the first.
        fingerAnimator.setRepeatCount(ObjectAnimator.INFINITE); // 无限循环
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        fingerAnimator.setDuration(1000); // 动画持续时间
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // 添加动画监听器，每次循环结束后恢复按钮背景
        fingerAnimator.addListener(new Animator.AnimatorListener() {
            // onAnimationStart runs once, so it schedules the highlight only for the first cycle.
            // Later cycles are scheduled from onAnimationRepeat.
            @Override
            public void onAnimationStart(Animator animation) {
                // 每次动画开始时，在500ms后高亮按钮
                handler.postDelayed(highlightRunnable, 500);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {}

            @Override
            public void onAnimationCancel(Animator animation) {}

            // Clears the highlight and posts it again, so each 1000 ms cycle shows the button
            // plain for about 500 ms and selected for the rest.
            @Override
            public void onAnimationRepeat(Animator animation) {
                // 每次循环结束后，恢复按钮背景
                mIvBtn.setSelected(false);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }

                // 每次循环开始时，重新安排按钮高亮
                handler.postDelayed(highlightRunnable, 500);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });

        fingerAnimator.start(); // 开始动画
    }

    /**
     * Removes the pending highlight before touching the animator, so no delayed post reaches the
     * button after destroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // 移除高亮按钮的回调
        handler.removeCallbacks(highlightRunnable);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The animator exists only if initData ran. cancel still notifies the listener, whose
        // cancel and end callbacks do nothing, and the listener, which holds this activity, is
        // then detached.
        if (fingerAnimator != null) {
            fingerAnimator.cancel(); // 取消当前动画
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            fingerAnimator.removeAllListeners(); // 移除所有监听器
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    /**
     * The generated binding wires this to taps anywhere on the root view.
     * overridePendingTransition is called right after finish, so the alpha-in and result-out
     * animations replace the default exit transition.
     */
    @OnClick(R.id.root)
    public void onPageClick() {
        finish();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_acc_result_out);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

    }

    /**
     * Launches the guide from the given activity with an explicit intent that carries no extras.
     */
    public static void start(Activity activity){
        Intent intent = new Intent(activity, PermissionGuideActivity.class);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        activity.startActivity(intent);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }




}
