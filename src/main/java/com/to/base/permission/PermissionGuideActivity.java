/*
 * Shows a short-lived banner with a tip text at the top of the screen that does not take touches.
 * show is gated by a config switch: it records the pending tip and launches the activity 50 ms
 * later. dismissFor sets a finish request when it is called with that same tip. The static
 * pendingTips and finishRequested are shared by the static calls and the running instance. The
 * instance closes on an outside touch, when it sees the flag, or after five seconds.
 */
package com.to.base.permission;

import app.ads.SdkConfigManager;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.base.common.Logger;
import com.to.base.network2.AppSettingsConfig;
import com.to.tosdk.R;

public class PermissionGuideActivity extends Activity {
    private static final String TAG = "PermissionGuideActivity";

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Logger.debug(TAG, "dispatchTouchEvent", ev.getAction());
        // Any tap elsewhere on screen closes the banner, and the event is still passed on.
        if (ev.getAction() == MotionEvent.ACTION_OUTSIDE) {
            finish();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Clearing both statics here lets a later show start from a clean state.
        pendingTips = null;
        finishRequested = false;
        super.finish();
    }

    private static final String ARG_TIPS_KEY = "ARG_TIPS";

    private CountDownTimer timer;
    // 这里要判断是同一个权限，所以保存提示
    private static String pendingTips;
    /**
     * Set by dismissFor and read in three places: the delayed launch in show, onCreate, and each
     * timer tick. A dismissal is therefore honoured whether it lands before, during or after the
     * start.
     */
    private static boolean finishRequested;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // NOT_TOUCHABLE lets touches reach the app below. NOT_TOUCH_MODAL with WATCH_OUTSIDE_TOUCH
        // makes the system report outside taps as ACTION_OUTSIDE.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        // 设置Activity在顶部显示
        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        windowParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(windowParams);
        setContentView(R.layout.to_layout_permission_guide);
        if (getIntent() != null) {
            TextView tipsView = findViewById(R.id.tips);
            tipsView.setText(getIntent().getStringExtra(ARG_TIPS_KEY));
        }
        // If a dismissal arrived between the launch and this point, the activity closes at once
        // without starting the timer.
        if (finishRequested) {
            finish();
            return;
        }
        // Ticks every 500 ms for at most 5 s, so a dismissal is noticed within about half a
        // second.
        timer = new CountDownTimer(5 * 1000, 500) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (finishRequested) {
                    finish();
                }
            }

            @Override
            public void onFinish() {
                finish();
            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.debug(TAG, "onDestroy");
    }

    /**
     * Only a tip equal to the pending one sets the flag, so dismissing a different tip leaves the
     * current banner up.
     */
    public static void dismissFor(String tips) {
        if (TextUtils.equals(pendingTips, tips)) {
            finishRequested = true;
        }
    }

    /**
     * 显示权限申请弹窗
     */
    public static void show(final Activity activity, final String tips, String pendingTipsText) {
        AppSettingsConfig settingsConfig = SdkConfigManager.configCache;
        if (settingsConfig != null && settingsConfig.isPermissionTopTipsSw()) {
            pendingTips = pendingTipsText;
            // The 50 ms delay gives a dismissFor that comes right after show the chance to cancel
            // the launch; the flag is then consumed and reset here instead of starting the
            // activity.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (finishRequested) {
                        finishRequested = false;
                    } else if (!activity.isFinishing()
                            && !activity.isDestroyed()
                    ) {
                        Intent intent = new Intent(activity, PermissionGuideActivity.class);
                        intent.putExtra(ARG_TIPS_KEY, tips);
                        activity.startActivity(intent);
                    }
                }
            }, 50);
        }
    }
}
