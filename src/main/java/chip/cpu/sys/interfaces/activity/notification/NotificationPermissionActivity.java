/*
 * Shows a settings screen with one on/off switch image and a header whose left icon closes it.
 * initData makes the status bar transparent in light mode, wires the header and calls
 * refreshSwitchImage, which sets switchOn to true and shows the on image. Each tap then flips
 * switchOn and swaps the image. The state lives only in switchOn: it is not written anywhere and
 * starts on again whenever initData runs.
 */
package chip.cpu.sys.interfaces.activity.notification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.interfaces.view.CommHeaderView;

import com.all.cleaner.R;
import com.jaeger.library.StatusBarUtil;
import com.lib.common.base.BaseActivity;
import com.lib.common.utils.LogUtils;
import com.lib.common.utils.ActivityUtils;

public class NotificationPermissionActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    CommHeaderView mHeaderView;
    @BindView(R.id.btn_switch)
    ImageView mBtnSwitch;

    /**
     * True after initData, then flipped by each tap.
     */
    private boolean switchOn;

    /**
     * Forces switchOn to true before choosing the drawable, so the conditional below always picks
     * ic_setting_switch_on.
     */
    private void refreshSwitchImage() {
        switchOn = true;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        mBtnSwitch.setImageResource(switchOn ? R.drawable.ic_setting_switch_on :
                R.drawable.ic_setting_switch_off);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Returns false, and initData styles the status bar itself through StatusBarUtil.
     */
    @Override
    protected boolean isStatusBarEnabled() {
        return false;
    }

    /**
     * Opens the screen from the given activity with an explicit intent carrying no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, NotificationPermissionActivity.class);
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification_setting;
    }

    /**
     * Reached through the debounced listener in the view binding. Example: after initData switchOn
     * is true; one tap makes it false and shows ic_setting_switch_off, and a second tap shows the
     * on image again.
     */
    @OnClick(R.id.btn_switch)
    public void onClick(View v) {
        switchOn = !switchOn;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        mBtnSwitch.setImageResource(switchOn ? R.drawable.ic_setting_switch_on :
                R.drawable.ic_setting_switch_off);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Passes colour 0 with alpha 0, then setLightMode switches the status bar to light mode
        // for the light screen behind it.
        StatusBarUtil.setColor(this, 0, 0);
        StatusBarUtil.setLightMode(this);
        ActivityUtils.initHeader(this, mHeaderView);
        mHeaderView.setOnIconClickListener(new CommHeaderView.IconClickListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
        refreshSwitchImage();
    }
}
