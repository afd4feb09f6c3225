/*
 * Exit splash screen with splash UI disabled and no backup request. launch stores the listener
 * statically before starting the activity. goNext runs the base exit, then notifies the listener
 * once and clears it.
 */
package com.to.ad.splash;

import android.app.Activity;
import android.content.Intent;

public class ToExitSplashAdActivity extends InternalSplashAdActivity2 {

    private static final String TAG = "ToExitSplashAdActivity";

    private static SplashFinishListener callback;

    public static void launch(Activity context, SplashFinishListener listener) {
        Intent intent = new Intent(context, ToExitSplashAdActivity.class);
        callback = listener;
        context.startActivity(intent);
    }

    @Override
    protected void goNext() {
        // onFinish fires on the first goNext even if the base deferred the exit while paused or
        // kept a second splash open; clearing makes later calls silent.
        super.goNext();
        if (callback != null) {
            callback.onFinish();
            callback = null;
        }
    }

    @Override
    protected String getPosId() {
        return "YOUR_SPLASH_POS_ID";
    }

    @Override
    protected boolean isSplashUiEnabled() {
        // false skips the background image and progress countdown in initViews.
        return false;
    }

    @Override
    protected String getAdTitle() {
        return "返回键退出-闪屏";
    }

    @Override
    protected String getBackupPosId() {
        // A null id makes the base build no backup request.
        return null;
    }

    @Override
    protected String getBackupAdTitle() {
        return null;
    }
}
