/*
 * A CommHeaderView preset with a settings icon on the left and a permission icon on the right.
 * setupIcons runs from onFinishInflate: it installs both icons and one IconClickListener, creates
 * the wobble animator, and then sets the right icon's visibility from three conditions. The
 * animator is kept in a field so that window attach and detach can restart and cancel it.
 * updateRightIcon is public, so the visibility can be checked again at any time.
 */
package chip.cpu.sys.interfaces.view;

import app.ads.RemoteConfigManager;
import app.ads.WallpaperChecker;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.func.dot.AppSaPage;
import chip.cpu.sys.func.dot.EventReporter;
import chip.cpu.sys.func.dot.EventReporter2;
import chip.cpu.sys.interfaces.activity.permission.PermissionLIstActivity;
import chip.cpu.sys.interfaces.activity.settings.SettingsActivity2;

import com.all.cleaner.R;
import com.app.base.common.DeviceUtils;
import com.lib.common.utils.LogUtils;

public class MainHeaderView extends CommHeaderView {

    /**
     * Null when setupIcons never ran (a view built in code does not get onFinishInflate) or when
     * the right icon was not visible at setup; the lifecycle methods check for this.
     */
    private ObjectAnimator rotateAnimator;

    public MainHeaderView(Context context) {
        super(context);
    }

    public MainHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // Runs after the constructor has applied any XML icon attributes, so the icons and click
        // handlers set in setupIcons replace them.
        super.onFinishInflate();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        setupIcons();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The first attach follows onFinishInflate, where the animator was already started, so
        // isStarted prevents a second start. After a detach cancels it, it is no longer started
        // and runs again here.
        if (rotateAnimator != null && !rotateAnimator.isStarted()) {
            rotateAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelled before the superclass detaches, so the endlessly repeating animation stops
        // rotating an icon that is no longer on screen.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    private void setupIcons() {
        setRightIcon(R.drawable.ic_home_permission);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        setLeftIcon(R.drawable.ic_home_settings);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // One listener handles both sides, and each handler reports its event before starting an
        // activity. Both handlers cast getContext() to Activity, so the view needs an Activity
        // context or a tap throws ClassCastException.
        setOnIconClickListener(new IconClickListener() {
            @Override
            public void onLeftClick(View v) {
                EventReporter2.reportElementClick(AppSaPage.CLEAN_TAB, "点击设置");
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                openSettings();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }

            @Override
            public void onRightClick(View v) {
                EventReporter.create("click_main_permission_guide").send();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                PermissionLIstActivity.start((Activity) getContext());
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });

        // The animator is created before updateRightIcon runs. setRightIcon has just made the icon
        // VISIBLE, so the check in startRotateAnimation passes and an animator exists even if
        // updateRightIcon then hides the icon. With the two calls swapped, a hidden icon would get
        // no animator and would stay still if a later update showed it.
        startRotateAnimation();
        updateRightIcon();
    }

    private void startRotateAnimation() {
        ImageView rightIcon = getRightIcon();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (rightIcon.getVisibility() == VISIBLE) {
            // Eight rotation values in degrees give seven equal steps of progress, about 1200 / 7
            // ≈ 171 ms each before easing. The steps are a tilt to 15, four swings between 15 and
            // -15, a return to 0, and a final 0 to 0 step that pauses before the next repeat.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(
                    rightIcon,
                    "rotation",
                    0, 15, -15, 15, -15, 15, 0, 0
            );
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            objectAnimator.setDuration(1200);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // The interpolator acts on the whole 1200 ms cycle, so the first and last steps take
            // longer than the middle ones.
            objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // Repeats forever while attached. onDetachedFromWindow cancels it.
            objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            rotateAnimator = objectAnimator;
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            objectAnimator.start();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    /**
     * All three conditions must hold; if any one is false, the permission icon is hidden.
     */
    private boolean shouldShowPermissionIcon() {
        return DeviceUtils.isPermissionRequired()
                && !WallpaperChecker.isWallpaperSet(getContext())
                && RemoteConfigManager.isExternalConfigEnabled();
    }

    private void openSettings() {
        SettingsActivity2.start((Activity) getContext());
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    public void updateRightIcon() {
        // INVISIBLE rather than GONE keeps the icon's space, so a title constrained to the icon's
        // left edge does not shift. The animator keeps running either way.
        getRightIcon().setVisibility(shouldShowPermissionIcon() ? VISIBLE : INVISIBLE);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }
}
