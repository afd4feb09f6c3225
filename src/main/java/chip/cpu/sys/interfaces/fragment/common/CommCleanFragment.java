/*
 * Runs a shared clean screen for subclasses. initView starts the subclass's clean, a looping clean
 * animation and a 2200 ms timer, then loads an ad and posts the finish-screen ad scene on
 * EventBus. The finish state appears only after both the timer has fired and the subclass has
 * reported a size through startSizeCounting, whichever happens last; a size reported earlier is
 * first counted down on screen. The finish animation scales in the result text and adds the size
 * to a running total kept in SharedPrefs. When that animation ends, a loaded ad is shown and
 * onCleanFinished runs after the ad closes, or it runs at once when no ad was loaded, provided the
 * fragment still has an activity.
 */
package chip.cpu.sys.interfaces.fragment.common;

import app.ads.AdConfig2;
import app.ads.AdHandle;
import app.ads.AdInfo2;
import app.ads.AdLoadCallback;
import app.ads.AdManager;
import app.ads.AdSceneConfig;
import ads.AnimationEndListener;
import app.ads.VideoAdLoader;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import butterknife.BindView;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.constant.AdScene;

import com.airbnb.lottie.LottieAnimationView;
import com.all.cleaner.R;
import com.lib.common.base.BaseButterKnifeFragment;
import com.lib.common.utils.FileUtils;
import com.lib.common.utils.LogUtils;
import com.lib.common.utils.ScreenUtils;
import com.lib.common.utils.SharedPrefs;

import java.text.DecimalFormat;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * 通用清理基类
 * 提供清理动画、大小计数、广告等通用功能
 */
public abstract class CommCleanFragment extends BaseButterKnifeFragment {
    /**
     * The same 2200 is passed to postDelayed in restartClean. It is the shortest time the clean
     * animation plays before the finish state can show.
     */
    private static final int cleanDelayMs = 2200;

    /**
     * Looping clean animation; resetCleanAnimation shows it and showFinishState hides it.
     */
    @BindView(R.id.lottie_clean)
    LottieAnimationView mCleanAnimation;

    /**
     * Played once in showFinishState. Its end listener, added in initView, drives the ad-or-finish
     * step.
     */
    @BindView(R.id.lottie_finish)
    LottieAnimationView mFinishAnimation;

    /**
     * Shows the junk size. updateRubbishInfo sets it, the counting animator overwrites it on every
     * frame, and the finish state hides it.
     */
    @BindView(R.id.tv_rubbish)
    TextView mTvRubbish;

    /**
     * Finish headline with the size just cleaned; made visible only when that size is above zero.
     */
    @BindView(R.id.tv_all_clean)
    TextView mTvAllClean;

    /**
     * Finish line with a random percent and the cumulative cleaned total; made visible only when
     * that total is above zero.
     */
    @BindView(R.id.tv_all_clean_desc)
    TextView mTvAllCleanDesc;

    /**
     * Detail text from updateRubbishInfo; hidden once the counting animation starts or the finish
     * state shows.
     */
    @BindView(R.id.tv_rubbish_detail)
    TextView mTvCleanDetail;

    // 广告
    private AdHandle interstitialAd;
    /**
     * Kept only so onDestroy can release it. interstitialAd stays null until onAdLoaded, and that
     * null check decides between showing the ad and finishing directly.
     */
    private VideoAdLoader adLoader;

    // 大小动画器
    private ValueAnimator sizeAnimator;

    /**
     * Size last passed to startSizeCounting, in bytes; animateResultText uses it for both the
     * headline and the stored total.
     */
    private long totalSize;

    // 双重要求：延迟完成 + 大小获取完成
    private boolean delayElapsed = false;      // 动画是否运行 cleanDelayMs 时间
    /**
     * restartClean resets both flags, and each is then set once. showFinishState needs both, so
     * whichever event comes second triggers the finish state.
     */
    private boolean sizeReady = false;          // 垃圾大小是否已获取

    // Handler 用于消息传递
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    // 延迟检查 Runnable
    private Runnable delayRunnable = new Runnable() {
        // Runs on the main thread through mainHandler, 2200 ms after restartClean. If the size has
        // not arrived yet, showFinishState does nothing here and startSizeCounting completes the
        // step later.
        @Override
        public void run() {
            delayElapsed = true;
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            showFinishState();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    };

    /**
     * The layout must contain all six ids bound in CommCleanFragment_ViewBinding, because each one
     * is looked up as required.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_clean;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Repeats up to 100 times after the first play. No step waits on its end; it runs until
        // showFinishState hides it.
        mCleanAnimation.setRepeatCount(100);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // 清理完成动画结束后显示广告或完成界面
        mFinishAnimation.addAnimatorListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The animation can end after the fragment is no longer usable; in that case
                // neither the ad nor the finish callback runs.
                if (!isFragmentReady()) {
                    return;
                }

                showAdOrFinish();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                mFinishAnimation.setVisibility(View.INVISIBLE);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });

        // 初始化清理流程
        restartClean();

        // 加载广告
        loadAd();

        // 发送完成页广告场景事件
        postSceneEvent();

        // 拦截返回键
        view.setFocusable(true);
        // The root view must hold focus for its key listener to receive the back key at all.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // Only the ACTION_DOWN of the back key is consumed. Its ACTION_UP and every other key
        // return false and pass through.
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 返回 true 表示消费按键事件，屏蔽返回键
                return event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    /**
     * 显示广告或完成界面
     */
    private void showAdOrFinish() {
        // Non-null only after onAdLoaded. With an ad, the finish callback waits for onAdClosed or
        // onAdFailed; without one, it runs now.
        if (interstitialAd != null) {
            interstitialAd.show(getActivity());
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        } else {
            showFuncGuideDialog();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    /**
     * 开始清理并启动延迟检查
     */
    private void restartClean() {
        // startCleaning runs before the flags are cleared, so the subclass has to call
        // startSizeCounting from a later callback. A call made while startCleaning is still
        // running would be undone by the resets below.
        startCleaning();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        delayElapsed = false;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        sizeReady = false;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // 延迟 cleanDelayMs 后检查是否可以显示完成界面
        mainHandler.postDelayed(delayRunnable, 2200L);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        resetCleanAnimation();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * 加载广告
     */
    private void loadAd() {
        // When this returns early, interstitialAd stays null and the finish animation's end goes
        // straight to the finish callback.
        if (!isFragmentReady()) {
            return;
        }

        // getCleanAdScene must not return null here, unlike getFinishAdScene, which postSceneEvent
        // checks.
        AdScene scene = getCleanAdScene();
        AdConfig2 adConfig = new AdConfig2.Builder()
                .setAppId(scene.getAdSceneDesc())
                .setSubtitle(scene.getAdSceneId())
                .build();
        // A second config built the same way from REWARD_VIDEO_INTERNAL. Both are passed to the
        // loader, which decides how they are used.
        AdConfig2 readyConfig = new AdConfig2.Builder()
                .setAppId(AdScene.REWARD_VIDEO_INTERNAL.getAdSceneDesc())
                .setSubtitle(AdScene.REWARD_VIDEO_INTERNAL.getAdSceneId())
                .build();

        // A new loader is created for each load; the reference is kept only for releaseLoader in
        // onDestroy.
        adLoader = VideoAdLoader.create();
        adLoader.loadAd(getActivity(), adConfig, readyConfig, new AdLoadCallback() {
            @Override
            public void onAdLoaded(AdHandle ad, AdInfo2 info) {
                // The ad is only stored here. It is shown later, from the finish animation's end,
                // not on load.
                interstitialAd = ad;
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }

            @Override
            public void onAdClosed(AdInfo2 info) {
                // Once the ad closes, the ad manager dismisses it and the finish callback runs,
                // completing the path started in showAdOrFinish.
                AdManager.getInstance().dismissAd();
                showFuncGuideDialog();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }

            @Override
            public void onAdFailed(AdInfo2 info) {
                // A failed show goes straight to the finish callback. A failed load leaves it to
                // the finish animation's end, after the clean has reported its size.
                if (interstitialAd != null) showFuncGuideDialog();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
    }

    private void showFinishState() {
        // Called from both the delay runnable and startSizeCounting, and only the later of the two
        // passes this check. Each further startSizeCounting call after the delay passes it again,
        // replaying the finish sequence and adding its size to the stored total once more.
        if (delayElapsed && sizeReady) {
            // 隐藏清理圆圈
            mTvAllCleanDesc.setVisibility(View.INVISIBLE);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            mTvAllClean.setVisibility(View.INVISIBLE);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            mCleanAnimation.setVisibility(View.INVISIBLE);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // 显示完成动画
            mFinishAnimation.setVisibility(View.VISIBLE);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // 隐藏垃圾大小显示
            mTvRubbish.setVisibility(View.INVISIBLE);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            mTvCleanDetail.setVisibility(View.INVISIBLE);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // 播放完成动画
            mFinishAnimation.setProgress(0);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            mFinishAnimation.playAnimation();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // The result text scales in while the finish animation plays, not after it.
            animateResultText();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }


    /**
     * Reached from the finish animation's end when no ad is loaded, from onAdClosed, and from
     * onAdFailed once an ad has loaded. onCleanFinished is skipped when there is no activity, but
     * getGuideMessage is still called and logged.
     */
    private void showFuncGuideDialog() {
        if (getActivity() != null) {
            onCleanFinished();

            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        LogUtils.info("FuncGuideDialog", "功能完成", getGuideMessage());
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * 通过 EventBus 发送完成页广告场景
     */
    private void postSceneEvent() {
        // getFinishAdScene may return null, in which case no event is posted.
        AdScene adScene = getFinishAdScene();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (adScene != null) {
            // The event carries the screen width minus the value ScreenUtils.dp2px returns for 32.
            EventBus.getDefault().post(new AdSceneConfig(adScene, ScreenUtils.screenWidth - ScreenUtils.dp2px(32.0F)));
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    /**
     * 更新垃圾信息文字（由子Fragment调用）
     * @param detail 详情描述
     * @param totalSize 总大小（字节）
     */
    protected void updateRubbishInfo(String detail, long totalSize) {
        // If the counting animator is running, its next frame replaces this text with its own MB
        // string.
        mTvRubbish.setText(FileUtils.formatFileSize(totalSize));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The detail stays visible only until startSizeCounting starts its animator, which hides
        // it.
        mTvCleanDetail.setText(detail);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * 开始大小计数动画（由子Fragment调用）
     * @param size 要显示的大小（字节）
     */
    protected void startSizeCounting(long size) {
        // Stores the size, marks it ready and tries the finish state at once. If the delay has
        // already elapsed, the finish shows immediately and no count runs.
        totalSize =  size;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        sizeReady = true;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        showFinishState();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // 只有在延迟未完成时才启动大小计数动画
        if (!delayElapsed) {
            // With a single value, the animator runs from 0 up to size, so the display counts
            // down to zero.
            sizeAnimator = ValueAnimator.ofFloat((float) size);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // A count started right after restartClean reaches 0.00MB before the 2200 ms delay
            // fires. A count started later is still running, on a hidden view, when the finish
            // state appears.
            sizeAnimator.setDuration(2000L);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            sizeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                // The pattern #0.00 keeps at least one integer digit and exactly two decimals, so
                // 0.5 becomes 0.50.
                private DecimalFormat decimalFormat = new DecimalFormat("#0.00");

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (Float) animation.getAnimatedValue();
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    // 实际显示的是从 size 到 0 的倒计时
                    float sizeInMB = (float) (size - value) / (1024 * 1024);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    // Example: for a size of 5,242,880 bytes this shows 5.00MB at value 0, 2.50MB
                    // at value 2,621,440, and 0.00MB at the end.
                    String sizeStr = decimalFormat.format(sizeInMB) + "MB";
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    // This check skips frames that arrive after the binding has cleared the view
                    // fields.
                    if (mTvRubbish != null) {
                        mTvRubbish.setText(sizeStr);
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.debug("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                    }
                }
            });
            sizeAnimator.start();
            // The detail is hidden as soon as counting starts, leaving only the falling number.
            mTvCleanDetail.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 显示结果文字
     * 显示已清理百分比和已清理的总大小（累计）
     */
    private void animateResultText() {
        // Both texts start at scale 0 and grow to full size over 300 ms on an accelerating curve.
        // They stay invisible unless the checks at the end make them visible.
        mTvAllClean.setScaleX(0f);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        mTvAllClean.setScaleY(0f);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        mTvAllCleanDesc.setScaleX(0f);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        mTvAllCleanDesc.setScaleY(0f);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        ViewCompat.animate(mTvAllClean)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(300)
                .setInterpolator(new AccelerateInterpolator())
                .start();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        ViewCompat.animate(mTvAllCleanDesc)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(300)
                .setInterpolator(new AccelerateInterpolator())
                .start();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // 显示具体清理的累计数字
        String cleanDetail = FileUtils.formatFileSize(totalSize );
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The string resource is formatted with the size and then parsed as HTML, so it may carry
        // styling markup.
        mTvAllClean.setText(Html.fromHtml(getString(R.string.clean_common_all_clean, cleanDetail)));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // 从 SharedPreferences 读取累计已清理大小，百分比为随机值
        long old = SharedPrefs.getInstance("cleaner_cache").getLongOrDefault("key_all_clean_size", 0L);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // nextInt(30) returns 0 to 29, so the percent shown is 50 to 79 and is not derived from
        // any size.
        int percent = new Random().nextInt(30) + 50;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // 已清理的总大小 = 累计已清理 + 当前清理的
        String cleanedTotal = FileUtils.formatFileSize(totalSize + old);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // 显示已清理百分比和已清理的总大小
        mTvAllCleanDesc.setText(getString(R.string.clean_common_all_clean_desc, percent + "%", cleanedTotal));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // 更新累计的已清理大小
        SharedPrefs.getInstance("cleaner_cache").setLongSync("key_all_clean_size", totalSize + old);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Example: a totalSize of 3 MB with 10 MB stored shows 13 MB in the description and stores
        // 13 MB. With a totalSize of 0 the headline stays hidden, while the description still
        // shows if an earlier run stored a total.
        if (totalSize > 0) {
            mTvAllClean.setVisibility(View.VISIBLE);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        if (old + totalSize > 0) {
            mTvAllCleanDesc.setVisibility(View.VISIBLE);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    /**
     * 重置清理动画
     */
    private void resetCleanAnimation() {
        // Called from restartClean after the delay is posted. It restores the cleaning look and
        // plays the clean animation from frame 0.
        mCleanAnimation.setVisibility(View.VISIBLE);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        mFinishAnimation.setVisibility(View.INVISIBLE);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        mCleanAnimation.setProgress(0);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        mCleanAnimation.playAnimation();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Cancels the counter and drops its listeners so no further frames run. It stays null when
        // the size arrived only after the delay, and adLoader stays null when loadAd returned
        // early.
        if (sizeAnimator != null) {
            sizeAnimator.cancel();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            sizeAnimator.removeAllUpdateListeners();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            sizeAnimator.removeAllListeners();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        if (adLoader != null) {
            adLoader.releaseLoader();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }

    }

    @Override
    public void onDestroyView() {
        // The delay runnable is removed before super.onDestroyView, so showFinishState cannot run
        // after this view is torn down.
        if (mFinishAnimation != null) {
            mFinishAnimation.cancelAnimation();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        mainHandler.removeCallbacks(delayRunnable);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        super.onDestroyView();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * 子类必须实现：开始清理
     */
    public abstract void startCleaning();

    /**
     * 子类必须实现：清理完成回调
     */
    public abstract void onCleanFinished();

    /**
     * 子类必须实现：获取指导消息
     */
    public abstract String getGuideMessage();

    /**
     * 子类必须实现：获取清理广告场景
     */
    public abstract AdScene getCleanAdScene();

    /**
     * 子类必须实现：获取完成广告场景
     */
    public abstract AdScene getFinishAdScene();
}
