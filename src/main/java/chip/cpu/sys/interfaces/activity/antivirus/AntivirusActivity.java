/*
 * Runs the antivirus scan screen and its hand-off to results and ads. initData reads the launch
 * source, sets up the header and subscribes to ScanViewModel's LiveData. After a network check it
 * either starts, clearing the risk list and loading a video ad, or shows results at once when
 * ScanViewModel.isScanNeeded() is false. While scanning, the view model pushes the current
 * package, risk count and progress into the views. A risk-list emission ends the scan with a
 * finish animation whose end adds the result fragment and shows the loaded ad. The visibility of
 * mVGScanRisk is the shared state: once it is hidden the results are on screen, and both the ad
 * callbacks and the exit path check it.
 */
package chip.cpu.sys.interfaces.activity.antivirus;

import app.ads.AdConfig2;
import app.ads.AdHandle;
import app.ads.AdInfo2;
import app.ads.AdLoadCallback;
import app.ads.AdLoader;
import app.ads.AdManager;
import app.ads.ConfigItem;
import app.ads.EventKey;
import app.ads.KeepAliveManager;
import app.ads.SplashSource;
import app.ads.VideoAdLoader;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.constant.AdScene;
import chip.cpu.sys.interfaces.activity.ad.NativeFullActivity;
import chip.cpu.sys.interfaces.fragment.common.CommCleanResultFragment;
import chip.cpu.sys.interfaces.view.CommHeaderView;

import com.airbnb.lottie.LottieAnimationView;
import com.all.cleaner.R;
import com.cyroza.engine.AVLRiskAppInfo;
import com.lib.common.base.BaseActivity2;
import com.lib.common.utils.AppUtils;
import com.lib.common.utils.LogUtils;
import com.app.base.common.MachineUtils;
import com.lib.common.utils.ToastUtils;
import com.app.base.common.ActivityWindowHelper;

import confuse.sga.sg.SGM;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AntivirusActivity extends BaseActivity2 {

    /**
     * Activity-scoped view model, created in observeViewModel; initData runs that before
     * checkNetworkAndStart, which calls into it.
     */
    private ScanViewModel viewModel;
    /**
     * Handle delivered by onAdLoaded; it stays null until an ad loads and after a failed load.
     * Both show paths check hasShown, so this class does not show a handle that reports it was
     * already shown.
     */
    private AdHandle interstitialAd;
    /**
     * Loader from VideoAdLoader.create(). It is assigned only when a scan is needed and is never
     * cleared afterwards.
     */
    private AdLoader adLoader;
    /**
     * Launch source read from the intent by readIntentSource. loadAds uses it to pick the outside
     * or internal interstitial scene, and it is forwarded to NativeFullActivity and SGM.onShowAd.
     */
    private int scanSource;
    /**
     * These view fields are assigned by AntivirusActivity_ViewBinding and set back to null by its
     * unbind, so they hold no views before binding or after unbinding.
     */
    @BindView(R.id.tv_risk_count)
    TextView mTvRiskCount;
    @BindView(R.id.progress_scan)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_progress)
    TextView mTvProgress;
    /**
     * This id and the icon id below come from the com.to.tosdk R class rather than the app's own
     * R, so the bound layout has to contain those library ids.
     */
    @BindView(com.to.tosdk.R.id.tv_name)
    TextView mTvAppName;
    @BindView(com.to.tosdk.R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.header_view)
    CommHeaderView mCommonHeaderView;
    /**
     * Group holding the scan UI. showResultFragment sets it INVISIBLE, and isRiskViewHidden treats
     * any state other than VISIBLE as "results are showing".
     */
    @BindView(R.id.cl_scan_risk)
    ViewGroup mVGScanRisk;
    /**
     * Lottie view that plays when the risk list arrives; the results and the interstitial appear
     * when its animation ends.
     */
    @BindView(R.id.lottie_animation_finish)
    LottieAnimationView mFinishAnimation;
    @BindView(R.id.tv_ad_tips)
    TextView mTvAdTips;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_antivirus;
    }

    /**
     * Order matters. scanSource must be read before loadAds uses it, and the view model must exist
     * before checkNetworkAndStart calls clearRiskApps on it.
     */
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        readIntentSource();
        initHeaderView();
        observeViewModel();
        checkNetworkAndStart();
    }

    private void observeViewModel() {
        // ViewModelProvider(this) returns the same instance across configuration changes of this
        // activity, so the view model's state survives a rotation.
        viewModel = new ViewModelProvider(this).get(ScanViewModel.class);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Each package name from the view model is looked up for its app label and icon, which
        // fill the name and icon views.
        viewModel.getCurrentApp().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String pkgName) {
                String appName = AppUtils.getAppName(AntivirusActivity.this, pkgName);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                Drawable icon = AppUtils.getAppIcon(AntivirusActivity.this, pkgName);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                mTvAppName.setText(appName);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                mIvIcon.setImageDrawable(icon);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
        viewModel.getRiskCount().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                showRiskCount(integer);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
        // Progress arrives as a fraction; updateScanProgress scales it to the bar's 0–100 range.
        viewModel.getProgress().observe(this, new Observer<Float>() {
            @Override
            public void onChanged(Float progress) {
                updateScanProgress(progress);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
        // An emission of the risk list is taken as the end of the scan, and the list itself is not
        // read here. The screen posts a ConfigItem keyed "entry_main_antivirus" and starts the
        // finish animation, whose end shows the results.
        viewModel.getRiskList().observe(this, new Observer<List<AVLRiskAppInfo>>() {
            @Override
            public void onChanged(List<AVLRiskAppInfo> avlRiskAppInfos) {
                EventBus.getDefault().post(new ConfigItem("entry_main_antivirus", 0L, true));
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                playFinishAnimation();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
        // Only an empty list shows the results here; a non-empty list is ignored.
        viewModel.getRemovedApps().observe(this, new Observer<List<AVLRiskAppInfo>>() {
            @Override
            public void onChanged(List<AVLRiskAppInfo> avlRiskAppInfos) {
                if (avlRiskAppInfos.size() == 0) {
                    showResultFragment();
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
            }
        });
    }

    /**
     * Applies the shared header setup and routes the left icon to the same exit flow as the back
     * key.
     */
    private void initHeaderView() {
        ActivityWindowHelper.setupHeaderView(this, mCommonHeaderView);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        mCommonHeaderView.setOnIconClickListener(new CommHeaderView.IconClickListener() {
            @Override
            public void onLeftClick(View v) {
                handleExitRequest();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
        // A max of 100 matches updateScanProgress, which multiplies the fraction by 100.
        mProgressBar.setMax(100);
    }

    /**
     * Stored before loadAds, which reads it, can run.
     */
    private void readIntentSource() {
        scanSource = SplashSource.getSourceFromIntent(getIntent());
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * super is not called, so back never closes the screen directly; handleExitRequest decides
     * whether to leave at once or ask first.
     */
    @Override
    public void onBackPressed() {
        handleExitRequest();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * With no pending scan the screen leaves at once. Otherwise the scan is paused before the
     * dialog appears, so it does not keep running behind it; the listener then either resumes the
     * scan or finishes the activity.
     */
    private void handleExitRequest() {
        if (!ScanViewModel.isScanNeeded()) {
            exitWithResult();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            return;
        }
        viewModel.pauseScan();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // onCancel leaves through finish() alone, without the EventKey post or the
        // NativeFullActivity launch done by exitWithResult; onConfirm resumes the scan and stays
        // on this screen.
        ConfirmDialog.show(this, new ConfirmDialog.ConfirmListener() {
            @Override
            public void onCancel() {
                finish();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }

            @Override
            public void onConfirm() {
                viewModel.resumeScan();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
    }

    /**
     * When results are showing, NativeFullActivity is started for a result with the launch source
     * before this activity finishes. The EventKey for "entry_main_antivirus" is posted on both
     * branches.
     */
    private void exitWithResult() {
        if (isRiskViewHidden()) {
            NativeFullActivity.startForResult(this,scanSource);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        EventBus.getDefault().post(new EventKey("entry_main_antivirus"));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        finish();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Starts the scan screen with the source stored in the intent, where readIntentSource reads it
     * back.
     */
    public static void launch(Context context, int source) {
        Intent intent = new Intent(context, AntivirusActivity.class);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context,
        // such as the application context or a service; an Activity context starts it in its own
        // task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        SplashSource.putSourceToIntent(intent, source);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        context.startActivity(intent);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * There are three outcomes. With no network it shows a toast and finishes. If a scan is needed
     * it clears old risk apps and begins the ad load so an ad can be ready when the scan ends.
     * Otherwise results are shown immediately and no ad is loaded.
     */
    private void checkNetworkAndStart() {
        if (!MachineUtils.isNetworkAvailable(this)) {
            ToastUtils.showToastText("当前网络不可用");
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            finish();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // finish() only schedules the close, so this return keeps the scan setup and the ad
            // load from starting on an activity that is closing.
            return;
        }
        if (ScanViewModel.isScanNeeded()) {
            viewModel.clearRiskApps();
            loadAds();
        } else {
            showResultFragment();
        }
    }

    /**
     * True for both INVISIBLE and GONE, so it turns true once showResultFragment has run.
     */
    private boolean isRiskViewHidden() {
        return mVGScanRisk.getVisibility() != View.VISIBLE;
    }

    /**
     * Hides the scan group, then picks a result from ScanViewModel.getRiskApps(). A non-empty list
     * shows RiskResultFragment in the risk frame and an empty one shows CommCleanResultFragment in
     * the safe frame. The unused frame is made INVISIBLE, and both fragments use the tag
     * "risk_result".
     */
    private void showResultFragment() {
        mVGScanRisk.setVisibility(View.INVISIBLE);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (ScanViewModel.getRiskApps().size() > 0) {
            findViewById(R.id.fl_risk_result).setVisibility(View.VISIBLE);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            findViewById(R.id.fl_safe_result).setVisibility(View.INVISIBLE);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // commitAllowingStateLoss avoids the IllegalStateException that a plain commit throws
            // after onSaveInstanceState. That can happen when this runs from an ad or animation
            // callback while the activity is in the background.
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.anim_acc_result_in, R.anim.anim_acc_result_out)
                    .add(R.id.fl_risk_result, new RiskResultFragment(), "risk_result")
                    .commitAllowingStateLoss();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        } else {
            findViewById(R.id.fl_risk_result).setVisibility(View.INVISIBLE);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            findViewById(R.id.fl_safe_result).setVisibility(View.VISIBLE);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // The safe message string is parsed as HTML. The fragment also gets a subtitle, the
            // internal native ad scene and the same "entry_main_antivirus" key used in the events.
            CommCleanResultFragment fragment = CommCleanResultFragment.newInstance(Html.fromHtml(getString(R.string.antivirus_scan_risk_safe)), getString(R.string.net_opt_result_subtitle_2), AdScene.NATIVE_INTERNAL, "entry_main_antivirus");
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.anim_acc_result_in, R.anim.anim_acc_result_out)
                    .add(R.id.fl_safe_result, fragment, "risk_result")
                    .commitAllowingStateLoss();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    /**
     * Makes the ad tip and the Lottie view visible, then attaches the end listener before
     * playAnimation so the callback is in place for this run.
     */
    private void playFinishAnimation() {
        mTvAdTips.setVisibility(View.VISIBLE);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        mFinishAnimation.setVisibility(View.VISIBLE);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        mFinishAnimation.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The ad is only shown if it loaded before the animation ended and has not been
                // shown yet. Otherwise the results appear directly. On the ad path, results are
                // added first so they are on screen once the ad closes.
                if (interstitialAd == null || interstitialAd.hasShown()) {
                    showResultFragment();
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                } else {
                    showResultFragment();
                    showInterstitialAd();
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mFinishAnimation.playAnimation();
    }

    /**
     * Progress is a fraction of one, truncated to a whole percent. For example 0.456 gives (int)
     * 45.6 = 45, so the text shows "45%" and the bar sits at 45 of 100. The animated
     * setProgress(int, boolean) exists only from API 24 (N), so older versions use the plain
     * setter.
     */
    private void updateScanProgress(float progress) {
        mTvProgress.setText(getString(R.string.antivirus_scan_risk_progress, (int) (progress * 100) + "%"));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mProgressBar.setProgress((int) (progress * 100), true);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        } else {
            mProgressBar.setProgress((int) (progress * 100));
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    /**
     * Formats the count into the risk-count string resource; the LiveData Integer is unboxed on
     * the way in.
     */
    private void showRiskCount(int count) {
        mTvRiskCount.setText(getString(R.string.antivirus_scan_risk_count, count));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * A valid launch source selects the outside interstitial scene and any other source selects
     * the internal one. The reward config is always the internal reward scene. Each scene's desc
     * goes to setAppId and its id to setSubtitle.
     */
    private void loadAds() {
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        AdConfig2 interstitialAdConfig;
        if (SplashSource.isValidSource(scanSource)) {
            interstitialAdConfig = new AdConfig2.Builder()
                    .setAppId(AdScene.INTERACTION_VIDEO_OUTSIDE.getAdSceneDesc())
                    .setSubtitle(AdScene.INTERACTION_VIDEO_OUTSIDE.getAdSceneId())
                    .build();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        } else {
            interstitialAdConfig = new AdConfig2.Builder()
                    .setAppId(AdScene.INTERACTION_VIDEO_INTERNAL.getAdSceneDesc())
                    .setSubtitle(AdScene.INTERACTION_VIDEO_INTERNAL.getAdSceneId())
                    .build();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        AdConfig2 rewardAdConfig = new AdConfig2.Builder()
                .setAppId(AdScene.REWARD_VIDEO_INTERNAL.getAdSceneDesc())
                .setSubtitle(AdScene.REWARD_VIDEO_INTERNAL.getAdSceneId())
                .build();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        adLoader = VideoAdLoader.create();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Both configs go to a single loadAd call, and the callback below receives one handle
        // through onAdLoaded.
        adLoader.loadAd(this, interstitialAdConfig, rewardAdConfig, new AdLoadCallback() {
            @Override
            public void onAdLoaded(final AdHandle ad, AdInfo2 adInfo2) {
                interstitialAd = ad;
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                if (isRiskViewHidden()) {
                    showInterstitialAd();
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
            }


            @Override
            public void onAdShown(AdInfo2 adInfo2) {
                AdManager.getInstance().recordAdShown();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                SGM.onShowAd(scanSource);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                KeepAliveManager.getInstance().recordSpeedupVideoAdShown();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }

            @Override
            public void onAdFailed(AdInfo2 adInfo2) {
                // Results are added only if they are not already visible, so a failure after they
                // appear does not add the fragment a second time, and only once the scan is done: a
                // failure mid-scan leaves them to the end of the finish animation.
                if (!isRiskViewHidden() && !ScanViewModel.isScanNeeded()) {
                    showResultFragment();
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
            }
        });
    }

    /**
     * Does nothing when no ad has loaded or when the handle reports it was already shown. That way
     * the load callback and the animation end, which both call this, do not show a shown handle
     * again.
     */
    private void showInterstitialAd() {
        if (interstitialAd != null && !interstitialAd.hasShown()) {
            interstitialAd.show(AntivirusActivity.this);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }
}
