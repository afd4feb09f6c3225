/*
 * Runs a launcher splash screen that first waits for the user to accept the app statement dialog,
 * then runs an optional permission request, and then loads and shows a splash ad before leaving.
 * Control moves from the dialog's onFinish to checkAndRequestAdPermissions, then
 * requestAdPermissionsDone, which arms the timeout and calls checkToStartShowAd. Ad loading is
 * scheduled separately and polls until a config exists. The load and show steps coordinate through
 * shared boolean flags because ad callbacks, permission completion and the timeout can arrive in
 * any order. Every exit path passes through goNext, which hops to the UI thread and ends in
 * finalGoNext, which runs at most once.
 */
package com.to.ad.splash;

import app.ads.AdConfigHelper;
import app.ads.RemoteConfigManager;
import app.ads.AdErrorInfo;
import app.ads.AdInfo2;
import app.ads.AdListener2;
import app.ads.AdManager;
import app.ads.AppStatementDialog;
import app.ads.ForegroundMonitor;
import app.ads.NativeAdInfo;
import app.ads.PermissionRequester;
import app.ads.TaskCallback;
import app.ads.ThreadFactoryBuilder;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lib.sensors.SensorsTracker;
import com.to.adsdk.AdReporter;
import com.to.adsdk.AdRequest;
import com.to.adsdk.view.ToSplashContainerLayout;
import com.to.adsdk.view.ToSplashProgressBar;
import com.app.base.common.Logger;
import com.app.base.common.MachineUtils;
import com.app.base.common.ScreenUtils;
import com.app.base.common.ThreadUtils;
import com.to.base.network2.AdInfo3;
import com.to.base.network2.EventData;
import com.to.base.network2.PlatformApi;
import com.to.tosdk.R;
import com.to.tosdk.SdkComponent;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The empty public on* and is* methods are hooks that subclasses can override; the flow below
 * calls them at fixed points.
 */
public abstract class LauncherSplashAdActivity extends BaseSplashActivity
    implements SplashConfig, SdkComponent {

  private static final String TAG = "ToLauncherSplashAdActivity";
  /**
   * Fallback splash timeout in milliseconds, used when the remote value is not positive.
   */
  private static final int SPLASH_AD_TIME_OUT = 7_000;

  private ImageView mStartPageImgIv;
  private ToSplashProgressBar mProgressBar;
  private ToSplashContainerLayout mSplashContainer;
  private ImageView mLogoIv;

  private NativeAdInfo mSplashAd;
  private DoubleSplashLoader mDoubleSplashLoader;
  /**
   * Single worker thread, so scheduled tasks run off the main thread. It is shut down in
   * finalGoNext or onDestroy, after which every schedule* method returns without scheduling.
   */
  private ScheduledExecutorService mExecutorService =
      new ScheduledThreadPoolExecutor(1,
          new ThreadFactoryBuilder().setNameFormat("splash-pool-%d").build());

  private SharedPreferences mSharedPreferences;
  private String mSplashSceneId;
  private PermissionRequester mAdPermissionChecker;
  /**
   * Set when goNext was blocked because the activity was paused; onResume then retries goNext.
   */
  private boolean mNeedGoMain = false;
  public boolean mAdClicked = false;
  public boolean mAdLoaded = false;
  private boolean mAdShown = false;
  private boolean mAdError = false;
  private boolean mPermissionsDone = false;
  private boolean mIsOnPaused = false;
  private boolean mRequestLoaded = false;
  /**
   * Guards against running the permission flow twice, since onResume calls
   * checkAndRequestAdPermissions on every resume.
   */
  private boolean mHasCheckPermissions;
  private boolean mIsAppStatementAgreed;

  /**
   * Marks that the one-second grace period after a loaded but unshown ad has already been granted.
   */
  private boolean mForceTimeOut;
  private long mCreateTime;
  private boolean isFistEnter;
  /**
   * Cached timeout; zero means it has not been computed yet.
   */
  private int mSplashTimeoutPeriod;
  private boolean isUseSplashAd;
  /**
   * Makes finalGoNext a one-shot, so that timeout, ad close and resume can all call goNext safely.
   */
  private boolean mHasFinalGoNext = false;

  protected boolean isFistEnter() {
    return isFistEnter;
  }

  @Override
  protected boolean isAdShown() {
    return mAdShown;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    String action;
    // mCreateTime is assigned inside the log call's argument list.
    Logger.debug("ToSdk", TAG, "onCreate", mCreateTime = System.currentTimeMillis());
    super.onCreate(savedInstanceState);
    // A launcher MAIN intent arriving at an activity that is not the task root closes this
    // instance instead of running a second splash over an existing task.
    if (!isTaskRoot()) {
      Intent intent = getIntent();
      action = intent.getAction();
      if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
        finish();
        Logger.debug("ToSdk", TAG, "not isTaskRoot finish");
        return;
      }
    }
    supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    mSharedPreferences =
        this.getSharedPreferences("sp_name_withdraw", Context.MODE_PRIVATE);
    // Defaults to true on a fresh install; onFinish clears it, and it selects both the scene id
    // and whether a second-screen request is built.
    isFistEnter = mSharedPreferences.getBoolean("sp_key_is_first_enter_app", true);
    initSplashSceneId();
    setContentView(R.layout.to_activity_launch_splash);
    initSplashAdViews();
    if (isNoSplashAd()) {
      isUseSplashAd = false;
    } else {
      isUseSplashAd = true;
      if (mProgressBar != null) {
        if (getProgressResId() != 0) {
          mProgressBar.setProgressDrawable(ContextCompat.getDrawable(LauncherSplashAdActivity.this, getProgressResId()));
        }
        // A 5000 ms countdown runs while the statement dialog is pending; the dialog callbacks
        // reset it, and requestAdPermissionsDone later restarts it with the real timeout.
        mProgressBar.startCountdown(5_000);
      }
    }
    AppStatementDialog.show(this,getSupportFragmentManager(), new TaskCallback(){
      @Override
      public void onStart() {

      }

      @Override
      public void onCancel() {
        // "退出应用" in DisagreeDialog: the user leaves without agreeing
        finish();
      }
      @Override
      public void onFinish(boolean success) {
        if (mProgressBar != null) {
          mProgressBar.reset();
        }
        // onFinish starts ad loading at once, so the ad can load while permissions are being
        // requested.
        onAppStatementAgreed(success);
        mSharedPreferences.edit().putBoolean("sp_key_is_first_enter_app", false).apply();
        if (isUseSplashAd) {
          scheduleLoadAdDelayed(0L);
        }
        // Publishes the resource ids as statics so that other classes can read them without access
        // to this activity.
        SplashResConfig.backgroundImgResId = getBgImgResId();
        SplashResConfig.progressResId = getProgressResId();
        // Must be set before the next call, because checkAndRequestAdPermissions returns early
        // while it is false.
        mIsAppStatementAgreed = true;
        checkAndRequestAdPermissions();
      }

      @Override
      public void onError() {

      }

      @Override
      public void onComplete() {
        if (mProgressBar != null) {
          mProgressBar.reset();
        }
      }
    });
  }

  /**
   * The early returns make this method a no-op until agreement and after the first run. When no
   * permissions are needed it completes synchronously; otherwise PermissionRequester calls back
   * into requestAdPermissionsDone.
   */
  private void checkAndRequestAdPermissions() {
    if (!mIsAppStatementAgreed) {
      return;
    }
    if (mHasCheckPermissions) return;
    mHasCheckPermissions = true;
    if (!isNeedRequestPermissions()) {
      requestAdPermissionsDone();
      return;
    }
    onCheckAdPermissions();
    mAdPermissionChecker = new PermissionRequester();
    mAdPermissionChecker.requestPermissions(LauncherSplashAdActivity.this, isFistEnter,
        new PermissionRequester.Callback2() {
          @Override
          public void onComplete() {
            requestAdPermissionsDone();
          }
        });
  }

  /**
   * The reported event id depends only on whether coarse location was granted.
   */
  private void requestAdPermissionsDone() {
    String eventId;
    if (ContextCompat.checkSelfPermission(LauncherSplashAdActivity.this,
        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
      eventId = "9000000083";
    } else {
      eventId = "9000000084";
    }
    PlatformApi.doDotAction("", new EventData.Builder().setEventId(eventId).build(), null);
    onRequestAdPermissionsDone();
    mPermissionsDone = true;
    // Timeout rule: offline gives 0, so the timeout task runs immediately on the UI thread. Online
    // with ads gives the splash period, for example 7000 ms with no remote value. Online without
    // ads gives getNoAdTimeOutInterval, which is 0 by default.
    int timeoutPeriod = getSplashTimeoutPeriod();
    long timeout = MachineUtils.isNetworkConnected(this) ?
        (isUseSplashAd ? timeoutPeriod : getNoAdTimeOutInterval())
        : 0;
    scheduleTimeOutDelayed(timeout);
    if (isUseSplashAd && mProgressBar != null) {
      mProgressBar.startCountdown(timeoutPeriod);
    }
    AdManager.getInstance().flushPending();
    // mPermissionsDone is already true here, so checkToStartShowAd can show an ad that finished
    // loading earlier.
    checkToStartShowAd();
    SensorsTracker.getInstance().setUserIMEIParam();
  }

  public void onRequestAdPermissionsDone() {
  }

  public void onCheckAdPermissions() {
  }

  public boolean isNeedRequestPermissions() {
    return true;
  }

  /**
   * When the timeout fires, the outcome depends on the ad state. With no splash ad, or with an ad
   * not yet loaded, it leaves immediately and first reports a missing config if there is one. If
   * the ad is loaded and shown, it stays, and the ad's close callback drives goNext. If the ad is
   * loaded but not shown, it grants one extra 1000 ms and leaves on the second firing, for example
   * at 7000 + 1000 ms.
   */
  private void scheduleTimeOutDelayed(long timeout) {
    if (mExecutorService.isShutdown()) return;
    final Runnable timeoutTask = new Runnable() {
      @Override
      public void run() {
        boolean goNext = true;
        if (isUseSplashAd) {
          if (mAdLoaded) {
            if (mAdShown) {
              goNext = false;
            } else {
              if (mForceTimeOut) {
                goNext = true;
              } else {
                mForceTimeOut = true;
                //给点宽限期
                scheduleTimeOutDelayed(1_000);
                goNext = false;
              }
            }
          } else {
            //如果到了这里表示当前广告模式是开屏，并且还没有拿到开屏
            checkUploadNoConfig();
            goNext = true;
          }
        }
        if (goNext) {
          Logger.debug("ToSdk", TAG, "MSG_TIME_OUT", "goNext", "isUseSplashAd", isUseSplashAd);
          onGoNextByTimeOut();
          goNext();
        }
      }
    };
    // A non-positive delay runs on the UI thread. Otherwise the delay elapses on the executor
    // thread, and the task is posted back to the UI thread.
    if (timeout <= 0) {
      runOnUiThread(timeoutTask);
    } else {
      mExecutorService.schedule(new Runnable() {
        @Override
        public void run() {
          runOnUiThread(timeoutTask);
        }
      }, timeout, TimeUnit.MILLISECONDS);
    }
  }

  public void onGoNextByTimeOut() {
  }

  private void checkUploadNoConfig() {
    // Reports only when the scene has no config list at all; an empty list is not reported.
    if (isUseSplashAd && AdConfigHelper.getInstance().getAdConfigList(mSplashSceneId) == null) {
      AdReporter.reportConfigError("9000000075", new AdRequest.Builder("10")
          .setUserAgent(mSplashSceneId).setTitle("冷启动开屏")
          .build());
    }
  }

  /**
   * Each schedule* method silently does nothing once finalGoNext or onDestroy has shut the
   * executor down.
   */
  private void scheduleLoadAdDelayed(long delay) {
    if (mExecutorService.isShutdown()) return;
    mExecutorService.schedule(new Runnable() {
      @Override
      public void run() {
        Logger.debug("ToSdk", TAG, "schedule checkToLoadSplashAd");
        checkToLoadSplashAd();
      }
    }, delay, TimeUnit.MILLISECONDS);
  }

  private void scheduleGoNextDelayed(long delay) {
    if (mExecutorService.isShutdown()) return;
    mExecutorService.schedule(new Runnable() {
      @Override
      public void run() {
        Logger.debug("ToSdk", TAG, "schedule goNext");
        goNext();
      }
    }, delay, TimeUnit.MILLISECONDS);
  }

  private int getSplashTimeoutPeriod() {
    // A remote value greater than zero wins; the result is computed once and then cached.
    if (mSplashTimeoutPeriod == 0) {
      mSplashTimeoutPeriod =
          RemoteConfigManager.getSplashTimeoutMillis() > 0 ? RemoteConfigManager.getSplashTimeoutMillis()
              : SPLASH_AD_TIME_OUT;
    }
    Logger.debug("ToSdk", TAG, "getSplashTimeoutPeriod", mSplashTimeoutPeriod);
    return mSplashTimeoutPeriod;
  }

  /**
   * On API 23 and above this reads the first app task; below that it uses the running-task list
   * and returns 0 when that list or its entry is empty.
   */
  private int getTaskActivitiesNum() {
    ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
    int numActivities;
    if (Build.VERSION.SDK_INT >= 23) {
      numActivities = activityManager.getAppTasks().get(0).getTaskInfo().numActivities;
    } else {
      List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);
      if (runningTasks != null && !runningTasks.isEmpty()) {
        ActivityManager.RunningTaskInfo info = runningTasks.get(0);
        if (info != null) {
          numActivities = info.numActivities;
        } else {
          numActivities = 0;
        }
      } else {
        numActivities = 0;
      }
    }
    Logger.debug("ToSdk", TAG, "getTaskActivitiesNum", Build.VERSION.SDK_INT, numActivities);
    return numActivities;
  }

  @Override
  public boolean isNoSplashAd() {
    return false;
  }

  @Override
  public int getNoAdLayoutResId() {
    return 0;
  }

  @Override
  public int getProgressResId() {
    return R.drawable.to_progress_splash;
  }

  @Override
  public int getNoAdTimeOutInterval() {
    return 0;
  }

  /**
   * Runs on the executor thread when scheduled. A non-empty config list starts the load. An empty
   * list after permissions are done and the config has loaded means no splash is configured, so
   * the activity leaves. Otherwise it polls again every 200 ms, for example while the config is
   * still downloading.
   */
  private void checkToLoadSplashAd() {
    if (!isUseSplashAd) return;
    if (mRequestLoaded) return;
    boolean isCanLoadAd;
    LinkedList<AdInfo3> infoList =
        AdConfigHelper.getInstance().getAdConfigList(mSplashSceneId);
    if (infoList != null && !infoList.isEmpty()) {
      isCanLoadAd = true;
    } else {
      if (mPermissionsDone && AdConfigHelper.getInstance().isLoaded()) {
        Logger.debug("ToSdk", TAG, "首次启动没有配置开屏，跳过");
        goNext();
        return;
      } else {
        isCanLoadAd = false;
      }
    }
    Logger.debug("ToSdk", TAG, "isCanLoadAd", isCanLoadAd);
    if (isCanLoadAd) {
      loadSplashAd(mSplashSceneId);
    } else {
      scheduleLoadAdDelayed(200);
    }
  }

  /**
   * Called after permissions finish and from the load and fail callbacks. It acts only once both
   * the permission flow and the ad request have progressed, so whichever of these arrives last
   * triggers the show or the exit.
   */
  private void checkToStartShowAd() {
    if (ForegroundMonitor.showFragmentIfForeground()) return;
    Logger.debug("ToSdk", TAG, "checkToStartShowAd mRequestLoaded", mRequestLoaded);
    if (!mRequestLoaded) {
      checkToLoadSplashAd();
    } else if (mPermissionsDone && isUseSplashAd) {
      if (mAdLoaded && mSplashAd != null) {
        mSplashAd.showAd(LauncherSplashAdActivity.this, mSplashContainer);
        // The ad is shown behind the progress bar; when the bar finishes, the placeholder image is
        // hidden and the container fades in over 250 ms.
        mProgressBar.setFinished(new ToSplashProgressBar.OnFinishedListener() {
          @Override
          public void onFinished() {
            mStartPageImgIv.setVisibility(View.GONE);
            mSplashContainer.setAlpha(0f);
            mSplashContainer.animate().alpha(1f).setDuration(250);
          }
        });
      } else if (mAdError) {
        // On a failed ad, the countdown is cleared and the activity leaves after 100 ms.
        mProgressBar.setFinished(null);
        scheduleGoNextDelayed(100);
      }
    }
  }

  private void initSplashSceneId() {
    // The scene id differs for the first launch and later launches.
    mSplashSceneId = isFistEnter ? "159395a31551" : "5d538f9ad6d1";
  }

  private void initSplashAdViews() {
    mStartPageImgIv = (ImageView) findViewById(R.id.iv_start_page_img);
    mSplashContainer = (ToSplashContainerLayout) findViewById(R.id.splash_container);
    mProgressBar = (ToSplashProgressBar) findViewById(R.id.progress_bar);
    mLogoIv = (ImageView) findViewById(R.id.logo_iv);
    mLogoIv.setImageResource(getLogoResId());
    if (getBgImgResId() != 0) {
      mStartPageImgIv.setVisibility(View.VISIBLE);
      mStartPageImgIv.setBackgroundResource(getBgImgResId());
    }
  }

  public void onAppStatementAgreed(boolean success) {

  }

  /**
   * The lock and flag ensure a single request even though checkToLoadSplashAd can run on both the
   * executor thread and the UI thread. The request itself is built and started on the UI thread.
   */
  private void loadSplashAd(final String splashSceneId) {
        synchronized (this) {
          if (mRequestLoaded) return;
          mRequestLoaded = true;
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              Logger.debug("ToSdk", TAG, "loadSplashAd", splashSceneId);
              // setTimeoutMs and setPriority receive the screen width and seven eighths of the
              // screen height; for example, a height of 1920 gives 1680.
              AdRequest req1 = new AdRequest.Builder("10").setUserAgent(splashSceneId)
                  .setTimeoutMs(ScreenUtils.screenWidth)
                  .setPriority(ScreenUtils.screenHeight * 7 / 8).setTitle("闪屏-冷启动(一屏)")
                  .setAdType("冷启动").setSourceId("应用冷启动").build();
              AdRequest req2 = null;
              // A second-screen request is added only on launches after the first one.
              if (!isFistEnter) {
                req2 = new AdRequest.Builder("10").setUserAgent("b05a96c62ad4")
                    .setTimeoutMs(ScreenUtils.screenWidth)
                    .setPriority(ScreenUtils.screenHeight * 7 / 8).setTitle("闪屏-冷启动(二屏)")
                    .setAdType("冷启动").setSourceId("应用冷启动").build();
              }
              mDoubleSplashLoader = new DoubleSplashLoader();
              mDoubleSplashLoader.showDoubleSplash(LauncherSplashAdActivity.this, req1, req2,
                  mSplashContainer,
                  new AdListener2() {
                    @Override
                    public void onAdRequested(AdInfo2 adInfo2) {
                      Logger.debug("ToSdk", TAG, "onAdRequest", adInfo2);
                    }

                    @Override
                    public void onAdShown(AdInfo2 adInfo2) {
                      Logger.debug("ToSdk", TAG, "onAdShown");
                      mAdShown = true;
                    }

                    @Override
                    public void onAdClicked(AdInfo2 adInfo2) {
                      Logger.debug("ToSdk", TAG, "onAdClicked");
                      mAdClicked = true;
                    }

                    @Override
                    public void onAdFailed(AdErrorInfo adErrorInfo, AdInfo2 info2) {
                      mAdError = true;
                      Logger.debug("ToSdk", TAG, "onAdError");
                      // Sets the error flag before calling checkToStartShowAd, so that check takes
                      // the exit branch.
                      checkToStartShowAd();
                    }

                    @Override
                    public void onAdLoaded(NativeAdInfo ad, AdInfo2 info2) {
                      Logger.debug("ToSdk", TAG, "onAdLoaded");
                      mAdLoaded = true;
                      // Both fields are set before the check, because checkToStartShowAd needs
                      // mAdLoaded and a non-null mSplashAd.
                      mSplashAd = ad;
                      checkToStartShowAd();
                    }

                    @Override
                    public void onAdClosed(AdInfo2 info2) {
                      Logger.debug("ToSdk", TAG, "onAdDismissed");
                      goNext();
                    }
                  });
            }
          });
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back and Home are consumed, so the user cannot leave the splash with these keys; other keys
    // keep their default handling.
    if (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_HOME) {
      return super.onKeyDown(keyCode, event);
    }
    return true;
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The pending-second-splash state is read before resume() is called on the loader.
    boolean hasPending = false;
    mIsOnPaused = false;
    Logger.debug("ToSdk", TAG, "onResume", mNeedGoMain, mAdClicked);
    if (mDoubleSplashLoader != null) {
      hasPending = mDoubleSplashLoader.isPendingSecondSplash();
      mDoubleSplashLoader.resume();
    }
    checkAndRequestAdPermissions();
    // Retries a goNext that was blocked by a pause, and also leaves after the user returns from a
    // clicked ad or when a second splash is pending.
    if (hasPending || mNeedGoMain || mAdClicked) {
      goNext();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    Logger.debug("ToSdk", TAG, "onPause");
    // While this is set, goNext defers instead of finishing.
    mIsOnPaused = true;
    if (mDoubleSplashLoader != null){
      mDoubleSplashLoader.pause();
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    Logger.debug("ToSdk", TAG, "onRequestPermissionsResult", requestCode);
    // A system permission dialog pauses the activity, so the flag is cleared here in case onResume
    // has not run yet.
    mIsOnPaused = false;
    onRequestAdPermissionsResult(permissions, grantResults);
    if (mAdPermissionChecker != null) {
      mAdPermissionChecker.onRequestPermissionsResult(LauncherSplashAdActivity.this, requestCode,
          permissions, grantResults);
    }
  }

  public void onRequestAdPermissionsResult(@NonNull String[] permissions,
      @NonNull int[] grantResults) {
  }

  /**
   * Every exit request is funnelled through here, so the final steps always run on the UI thread.
   */
  private void goNext() {
    if (ThreadUtils.isMainThread()) {
      goNextAfterCheckThread();
    } else {
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          goNextAfterCheckThread();
        }
      });
    }
  }

  private void goNextAfterCheckThread() {
    Logger.debug("ToSdk", TAG, "goNext");
    // Deferring here keeps navigation from happening in the background; onResume picks it up
    // through mNeedGoMain.
    if (mIsOnPaused) {
      onBlockGoNextByPaused();
      mNeedGoMain = true;
      return;
    }
    // If the loader shows a second splash, this method returns and does nothing more.
    if (mDoubleSplashLoader != null && mDoubleSplashLoader.checkShowSecondSplash(this,
        mSplashContainer)) {
      return;
    }
    finalGoNext();
  }

  protected void finalGoNext() {
    // The flag is set before the foreground check, so if that check returns true, later calls to
    // this method also do nothing.
    if (mHasFinalGoNext) return;
    mHasFinalGoNext = true;
    if (ForegroundMonitor.showFragmentIfForeground()) return;
    onFinalGoNext();
    Logger.debug("ToSdk", TAG, "onGoNext", mNeedGoMain, mAdClicked);
    AdManager.getInstance().flushPending();
    if (mExecutorService != null) {
      // Stops pending timeout, retry and goNext tasks so that none fire after the subclass has
      // navigated.
      mExecutorService.shutdownNow();
    }
    onGoNext();
    finish();
  }

  public void onBlockGoNextByPaused() {
    
  }

  @Override
  protected void onDestroy() {
    // Shuts down the executor so that no scheduled task outlives the activity.
    if (mExecutorService != null) {
      mExecutorService.shutdownNow();
    }
    super.onDestroy();
  }

  public void onFinalGoNext(){

  }
}
