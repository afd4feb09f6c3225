/*
 * Runs a similar-image scan screen: initData starts a Lottie animation, gets SimilarPicViewModel,
 * registers its observers, starts the scan and posts an ad-scene event. Progress updates fill two
 * text views, but the result view appears only once both the similarGroups data has arrived and
 * the animation has finished its first loop, in whichever order these happen. That result is
 * either the detail fragment or the empty view. A messageEvent emission adds CleanFragments, and
 * showResult swaps everything for a CommCleanResultFragment. Back and the header's left icon both
 * go through exitPage, which cancels a running scan instead of leaving.
 */
package chip.cpu.sys.interfaces.activity.similar_pic;

import app.ads.AdSceneConfig;
import app.ads.AnalyticsEvent;
import app.AnimationListener;
import app.ads.EventBusUtils;
import app.ads.EventKey;
import app.ads.EventMessage;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.constant.AdScene;
import chip.cpu.sys.interfaces.activity.ad.NativeFullActivity;
import chip.cpu.sys.interfaces.fragment.common.CommCleanResultFragment;
import chip.cpu.sys.interfaces.view.CommHeaderView;

import com.airbnb.lottie.LottieAnimationView;
import com.all.cleaner.R;
import com.lib.common.base.BaseActivity2;
import com.lib.common.utils.FileUtils;
import com.lib.common.utils.LogUtils;
import com.app.base.common.DeviceUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 清理相似图片
 */
public class CleanSimilarImgActivity extends BaseActivity2 {
    /**
     * Set by showCleanFragment. It is null after the activity is re-created until
     * removeCleanFragment looks the fragment up in its container.
     */
    private CleanFragments cleanFragment;
    @BindView(R.id.tool_bar)
    CommHeaderView mCommHeaderView;
    private SimilarPicViewModel viewModel;
    @BindView(R.id.progress_tv)
    TextView mProgressTv;
    @BindView(R.id.file_path_tv)
    TextView mFilePathTv;
    @BindView(R.id.scan_lay)
    ViewGroup mScanLay;
    @BindView(R.id.lottie_animation)
    LottieAnimationView mLottieAnimationView;
    @BindView(R.id.lay_empty)
    View mEmptyView;

    /**
     * dataLoaded and animationDone are set from two different callbacks that can fire in either
     * order. hasSimilarPics is only meaningful once dataLoaded is true.
     */
    private boolean dataLoaded = false;
    private boolean animationDone = false;
    private boolean hasSimilarPics = false;
    /**
     * Set by showDetailFragment and read by removeDetailFragment, with the same container-lookup
     * fallback as cleanFragment.
     */
    private SimilarImgDetailFragment detailFragment;

    /**
     * Called from both the animation callback and the similarGroups observer, so it acts only on
     * the second arrival. Example: if the groups arrive first, dataLoaded is true and
     * animationDone is false, so nothing happens. When the animation then repeats, both flags are
     * true and the scan layout is hidden.
     */
    private void updateResultView() {
        if (dataLoaded && animationDone) {
            // The animation loops, so it is stopped explicitly once the result takes over.
            mLottieAnimationView.cancelAnimation();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            mScanLay.setVisibility(View.GONE);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // True only for a non-null, non-empty group list; a null or empty list falls through
            // to the empty view.
            if (hasSimilarPics) {
                showDetailFragment();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            } else {
                mEmptyView.setVisibility(View.VISIBLE);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        }
    }

    /**
     * Written only by showResult. exitPage reads it to decide whether to launch NativeFullActivity
     * before finishing.
     */
    private boolean resultShown;
    /**
     * The same scene is used for the early ad request in showNativeAd and is also passed to the
     * result fragment in showResult.
     */
    private static final AdScene adScene = AdScene.NATIVE_RESULT_BACK;

    /**
     * Returns true only when a scan was running and has now been cancelled; exitPage treats true
     * as "stay on this page". Needs viewModel, which initData sets.
     */
    private boolean stopScanning() {
        if (viewModel.scanning) {
            viewModel.cancelScan();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            return true;
        }
        return false;
    }

    /**
     * During a scan, the first back press only cancels the scan. Once the scan is no longer
     * running, the next press posts the entry key and finishes. The full-screen ad activity is
     * started first, but only after showResult has run.
     */
    private void exitPage() {
        if (stopScanning()) {
            return;
        }
        if (resultShown) {
            NativeFullActivity.start(this);
        }
        EventBus.getDefault().post(new EventKey("ENTRY_MAIN_SIMILAR_PIC"));
        finish();
    }

    /**
     * Only posts the scene config on EventBus; whatever subscribes to AdSceneConfig decides what
     * is shown.
     */
    private void showNativeAd() {
        EventBus.getDefault().post(new AdSceneConfig(adScene));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * commitAllowingStateLoss lets this run from an async callback even after the activity has
     * saved its state. The trade-off is that the transaction may be lost if the state is later
     * restored.
     */
    private void showDetailFragment() {
        detailFragment = new SimilarImgDetailFragment();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.anim_acc_result_in, R.anim.anim_acc_result_out)
                .add(R.id.fragment_container, detailFragment)
                .commitAllowingStateLoss();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Triggered by the messageEvent observer. The instance is kept in the field so
     * removeCleanFragment can remove that same fragment.
     */
    public void showCleanFragment() {
        cleanFragment = CleanFragments.newInstance();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.anim_acc_result_in, R.anim.anim_acc_result_out)
                .add(R.id.fragment_clean, cleanFragment)
                .commitAllowingStateLoss();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Removes only the instance most recently created by showCleanFragment, or after a re-creation
     * the one held in fragment_clean.
     */
    public void removeCleanFragment() {
        if (cleanFragment == null) {
            cleanFragment = (CleanFragments) getSupportFragmentManager().findFragmentById(R.id.fragment_clean);
        }
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.anim_acc_result_in, R.anim.anim_acc_result_out)
                .remove(cleanFragment)
                .commitAllowingStateLoss();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * super is not called, so exitPage alone decides whether the activity finishes.
     */
    @Override
    public void onBackPressed() {
        exitPage();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * isFastDoubleClick drops rapid repeats. This button only cancels the scan and never leaves
     * the page; if no scan is running, the click has no effect.
     */
    @OnClick(R.id.stop_btn)
    public void onClick(View view) {
        if (DeviceUtils.isFastDoubleClick()) {
            return;
        }
        stopScanning();
    }

    /**
     * The event is posted as sticky, so a subscriber that registers after this activity finishes
     * still receives it.
     */
    @OnClick(R.id.btn_deep_entry)
    public void onDeepEntryClick() {
        this.finish();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        EventBusUtils.postStickyEvent(new EventMessage<>(272));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    protected View getStatusBarView() {
        return mCommHeaderView;
    }

    /**
     * Same pattern as removeCleanFragment: it uses the stored field, or after re-creation looks
     * the fragment up in fragment_container.
     */
    public void removeDetailFragment() {
        if (detailFragment == null) {
            detailFragment = (SimilarImgDetailFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        }
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.anim_acc_result_in, R.anim.anim_acc_result_out)
                .remove(detailFragment)
                .commitAllowingStateLoss();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Plain launch with no extras; all setup happens in initData.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CleanSimilarImgActivity.class);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        activity.startActivity(intent);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        AnalyticsEvent.create("show_photo_clean_detail")
                .report();
        // The listener is attached before playAnimation so that the end of the first loop is not
        // missed.
        mLottieAnimationView.addAnimatorListener(new AnimationListener() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                // A repeat marks the end of the first full cycle. The listener then removes
                // itself, so later loops do not call updateResultView again.
                animationDone = true;
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                mLottieAnimationView.removeAnimatorListener(this);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                updateResultView();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
        mLottieAnimationView.playAnimation();
        mCommHeaderView.setOnIconClickListener(new CommHeaderView.IconClickListener() {
            @Override
            public void onLeftClick(View view) {
                exitPage();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
        // The provider scopes the ViewModel to this activity, and the observers below are tied to
        // its lifecycle.
        viewModel = new ViewModelProvider(this).get(SimilarPicViewModel.class);
        viewModel.scanProgress.observe(this, new Observer<SimilarPicViewModel.ScanProgress>() {
            @Override
            public void onChanged(SimilarPicViewModel.ScanProgress progressInfo) {
                // Uses the observed progress together with the ViewModel's totalCount. For
                // example, progress 12 with totalCount 80 is formatted through
                // similar_pic_scan_current.
                mProgressTv.setText(getString(R.string.similar_pic_scan_current, progressInfo.progress, viewModel.totalCount));
                mFilePathTv.setText(progressInfo.path);
            }
        });
        viewModel.similarGroups.observe(this, new Observer<List<SimilarPicGroup>>() {
            @Override
            public void onChanged(List<SimilarPicGroup> similarPics) {
                dataLoaded = true;
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // An empty result still counts as loaded: dataLoaded becomes true either way, so
                // the empty view can appear.
                hasSimilarPics = similarPics != null && !similarPics.isEmpty();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                updateResultView();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
        viewModel.messageEvent.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object unused) {
                showCleanFragment();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
        // The scan starts only after all three observers are registered, so its emissions reach
        // this activity.
        viewModel.startScan();
        showNativeAd();
    }

    /**
     * Sets resultShown so later exits show the full-screen ad. Both fragment removals use the
     * fields set by showDetailFragment and showCleanFragment, or after a re-creation the fragments
     * held in their containers.
     */
    public void showResult(long fileSize) {
        // Reveals the deep-entry button whose click handler finishes the activity and posts the
        // sticky event.
        findViewById(R.id.btn_deep_entry).setVisibility(View.VISIBLE);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        resultShown = true;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // Both fragments are removed before the result fragment is placed into result_lay.
        removeDetailFragment();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        removeCleanFragment();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        String subtitle = getString(R.string.clean_result_completed_subtitle);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        CharSequence title;
        // A positive size is formatted and inserted into an HTML title, which Html.fromHtml turns
        // into styled text. A size of zero or less falls back to the plain completed title.
        if (fileSize > 0) {
            String formatFileSize = FileUtils.formatFileSize(fileSize);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            title = Html.fromHtml(getString(R.string.main_clean_result_title, formatFileSize));
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        } else {
            title = getString(R.string.clean_result_completed_title);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        // Passes the same entry key that exitPage posts.
        CommCleanResultFragment fragment = CommCleanResultFragment.newInstance(title, subtitle, adScene, "ENTRY_MAIN_SIMILAR_PIC");
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // replace removes any fragment already in result_lay, so calling this again leaves only
        // the newest result fragment.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.anim_acc_result_in, R.anim.anim_acc_result_out)
                .replace(com.to.tosdk.R.id.result_lay, fragment)
                .commitAllowingStateLoss();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain every id bound by the view binding and the three fragment
        // containers used here.
        return R.layout.activity_clean_similar_pic;
    }
}
