/*
 * Runs the notification-clearing screen. On setup it checks whether notification-listener access
 * is granted and uses that to set the permission panel, button label, state text and title. If
 * access is granted and no notifications are counted, the clear animation plays at once. A tap
 * either plays the animation or sends the user to the settings and guide screens and sets
 * waitingForPermission. onResume uses that flag to start OptNotifyService and play the animation
 * on return. Bus events with code 263 update the title, and the animation's end calls the host
 * NotificationClearActivity, so the fragment must live in that activity.
 */
package chip.cpu.sys.interfaces.fragment.notification;

import app.ads.EventBusUtils;
import app.ads.EventMessage;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.func.dot.EventReporter;
import chip.cpu.sys.interfaces.activity.notification.NotificationClearActivity;
import chip.cpu.sys.interfaces.activity.permission.PermissionGuideActivity;
import chip.cpu.sys.service.OptNotifyService;

import com.all.cleaner.R;
import com.lib.common.base.BaseButterKnifeFragment;
import com.lib.common.utils.AppUtils;
import com.lib.common.utils.LogUtils;
import com.to.base.ui.widget.SafeLottieAnimationView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotificationClearFragment extends BaseButterKnifeFragment {
    @BindView(R.id.cl_permission)
    ConstraintLayout mClPermission;

    @BindView(com.to.tosdk.R.id.tv_action)
    TextView mTvAction;

    @BindView(R.id.tv_state)
    TextView mTvState;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.lottie_animation)
    SafeLottieAnimationView mLottieAnimationView;
    /**
     * Only openPermissionSettings sets this, and only onResume clears it, once the service is
     * found running. Until then, every resume checks the service again.
     */
    private boolean waitingForPermission;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notification_clean;
    }

    /**
     * Plays the clear animation, and the host shows the result ad when it ends. Each call replaces
     * any listener added before, so only one runs on each end.
     */
    private void startClearAnimation() {
        // Posts code 264 to the bus before the animation starts. This fragment's own subscriber
        // acts only on 263, so it ignores this event.
        EventBusUtils.postEvent(new EventMessage<>(264));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        mLottieAnimationView.removeAllAnimatorListeners();
        mLottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            // requireActivity throws IllegalStateException if the fragment is detached when the
            // animation ends. The cast throws ClassCastException if the host is any other
            // activity.
            @Override
            public void onAnimationEnd(Animator animation) {
                ((NotificationClearActivity) requireActivity()).showResultAd();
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
        mLottieAnimationView.setVisibility(View.VISIBLE);
        mLottieAnimationView.playAnimation();
    }

    @OnClick(R.id.tv_action)
    public void onAction() {
        // The permission is read again on each tap rather than taken from initView, so a grant
        // made in settings since then sends the tap straight to the animation.
        if (OptNotifyService.isNotificationListenerEnabled(requireContext())) {
            startClearAnimation();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        } else {
            openPermissionSettings();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }


    /**
     * Opens the system notification settings and then starts PermissionGuideActivity, reports the
     * event and arms waitingForPermission. The flag lets onResume know the user went away to grant
     * access.
     */
    private void openPermissionSettings() {
        OptNotifyService.openNotificationSettings(requireActivity());
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        PermissionGuideActivity.start(requireActivity());
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        EventReporter.create("show_notice_clean_Permission").send();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Set last, after both screens are launched, so it is already true by the time the user
        // returns and onResume runs.
        waitingForPermission = true;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here and unregistration in onDestroy keep this fragment on the bus for its
        // whole lifetime, not just while its view exists.
        EventBusUtils.registerSafely(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        EventBusUtils.unregisterSafely(this);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, so the TextView is updated on the UI thread
     * even when the event is posted from elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveCount(EventMessage<Integer> message) {
        // Only code 263 is handled. Its Integer payload fills the same notification_clear_title
        // format that initView fills from OptNotifyService.notificationCount, so with data 7 the
        // title shows 7.
        if (message.getCode() == 263) {
            mTvTitle.setText(Html.fromHtml(getString(R.string.notification_clear_title, message.getData())));
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Trace: the user taps without access, so the flag becomes true. If they come back with
        // the service not running, nothing changes and the next resume checks again. If the
        // service is running but access is still off, the flag is cleared and no animation plays.
        // If both hold, the success event is sent and the service is started with the animation.
        if (waitingForPermission) {
            if (AppUtils.isServiceRunning(requireContext(), OptNotifyService.class.getName())) {
                waitingForPermission = false;
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                if (OptNotifyService.isNotificationListenerEnabled(requireContext())) {
                    EventReporter.create("click_permission_visit_app_succeed").send();
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.log("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    startNotifyService(true);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.log("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
            }
        }

    }

    /**
     * Starts OptNotifyService through the host activity, then plays the clear animation when
     * showAnimation is true. Within this class it is only called with true.
     */
    private void startNotifyService(boolean showAnimation) {
        requireActivity().startService(new Intent(requireContext(), OptNotifyService.class));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (showAnimation) {
            startClearAnimation();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }


    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Read once per view creation. The panel's activated state, both labels and the title
        // below all branch on this single value.
        boolean enabled = OptNotifyService.isNotificationListenerEnabled(requireContext());
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        mClPermission.setActivated(enabled);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        mTvAction.setText(enabled ? "立即清理" : "立即开启");
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        mTvState.setText(enabled ? "已开启" : "未开启");
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // There are three cases. If access is on and the count is 0, the animation plays straight
        // away and the title is left as the layout set it. If access is on and the count is, say,
        // 5, the title is formatted with 5. If access is off, the permission title is shown
        // whatever the count.
        if (enabled && OptNotifyService.notificationCount == 0) {
            startClearAnimation();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        } else {
            if (enabled) {
                mTvTitle.setText(Html.fromHtml(getString(R.string.notification_clear_title, OptNotifyService.notificationCount)));
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            } else {
                mTvTitle.setText(Html.fromHtml(getString(R.string.notification_clear_title_permission)));
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        }
    }
}
