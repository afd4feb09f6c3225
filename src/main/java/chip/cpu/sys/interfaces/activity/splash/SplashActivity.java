package chip.cpu.sys.interfaces.activity.splash;

import android.content.Intent;

import com.all.cleaner.R;
import com.to.ad.splash.LauncherSplashAdActivity;

import chip.cpu.sys.interfaces.activity.main.MainActivity;

/**
 * The launcher: the privacy statement, the permission request and the splash ad run as
 * LauncherSplashAdActivity sets them out, then the main screen opens.
 */
public class SplashActivity extends LauncherSplashAdActivity {

    @Override
    public int getBgImgResId() {
        return 0;
    }

    @Override
    public int getLogoResId() {
        return R.mipmap.ic_launcher;
    }

    @Override
    public void onGoNext() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra(MainActivity.FROM_SPLASH_HOME_KEY, true);
        startActivity(intent);
    }
}
