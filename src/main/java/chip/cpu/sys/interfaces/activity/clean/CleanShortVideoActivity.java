/*
 * Runs the short-video cleanup screen. A looping Lottie animation plays while FileScanViewModel
 * scans, and content appears only once the scan result has arrived and the animation has finished
 * one loop. The observer sets dataLoaded and the animation listener sets animationFinished.
 * Whichever of the two arrives second lets showContentIfReady hide the animation and then either
 * add ShortVideoListFragment or reveal the empty view. showCleanFragment puts
 * ShortVideoCleanFragment into fragment_clean, and showCleanResult later removes it and replaces
 * fragment_container with CommCleanResultFragment. Leaving by the back key or the header arrow
 * posts an EventKey and finishes, first opening NativeFullActivity if the result page was shown.
 */
package chip.cpu.sys.interfaces.activity.clean;

import app.ads.AdSceneConfig;
import app.AnimationListener;
import app.ads.EventBusUtils;
import app.ads.EventKey;
import app.ads.EventMessage;
import app.ads.FileGroup;
import app.ads.FileScanViewModel;
import app.ads.FuncGuide;
import app.ads.SplashSource;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.constant.AdScene;
import chip.cpu.sys.func.dot.AppSaPage;
import chip.cpu.sys.func.dot.EventReporter;
import chip.cpu.sys.func.dot.EventReporter2;
import chip.cpu.sys.interfaces.activity.ad.NativeFullActivity;
import chip.cpu.sys.interfaces.fragment.common.CommCleanResultFragment;
import chip.cpu.sys.interfaces.fragment.shortvideo.ShortVideoCleanFragment;
import chip.cpu.sys.interfaces.fragment.shortvideo.ShortVideoListFragment;
import chip.cpu.sys.interfaces.view.CommHeaderView;

import com.airbnb.lottie.LottieAnimationView;
import com.all.cleaner.R;
import com.lib.common.base.BaseActivity2;
import com.lib.common.utils.FileUtils;
import com.lib.common.utils.LogUtils;
import com.lib.common.utils.ScreenUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/** 小视频清理 */
public class CleanShortVideoActivity extends BaseActivity2 {

    /**
     * One ad scene is used both by requestNativeAd on entry and by the result fragment built in
     * showCleanResult, so both name the same scene.
     */
    private static final AdScene nativeAdScene = AdScene.NATIVE_INTERNAL;
    /**
     * Only showCleanResult sets this. exitToMain reads it to decide whether NativeFullActivity
     * opens before finishing.
     */
    private boolean resultShown;
    @BindView(R.id.tool_bar) CommHeaderView mCommHeaderView;
    @BindView(R.id.lottie_animation) LottieAnimationView mLottieAnimationView;
    @BindView(R.id.lay_empty) View mEmptyView;

    /**
     * Set by the first scan result; it is one of the two conditions showContentIfReady waits for.
     */
    private boolean dataLoaded = false;
    /**
     * Set on the animation's first repeat, that is, after one full loop; it is the other condition
     * showContentIfReady waits for.
     */
    private boolean animationFinished = false;
    /**
     * True when the scanned groups add up to more than zero bytes. It chooses between the list and
     * the empty view.
     */
    private boolean hasJunk = false;
    /**
     * Stays null until showCleanFragment runs. When it is null, removeListFragment looks up the
     * fragment held in fragment_clean.
     */
    private ShortVideoCleanFragment listFragment;

    @Override protected View getStatusBarView() {  return mCommHeaderView; }

    /**
     * Stores the source slot in the intent, so initData can check SplashSource.isLaunchSource and
     * show the function guide only for a launch source.
     */
    public static void start(Activity activity, @SplashSource.SourceSlot int source) {
        Intent intent = new Intent(activity, CleanShortVideoActivity.class);
        SplashSource.putSourceToIntent(intent, source);
        activity.startActivity(intent);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_video_clean;
    }

    @Override protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The animation loops without end, so it keeps running however long the scan takes;
        // showContentIfReady cancels it.
        mLottieAnimationView.setRepeatCount(ObjectAnimator.INFINITE);
        // The listener reacts to the first repeat rather than to an end event, because an
        // infinitely repeating animation never ends on its own.
        mLottieAnimationView.addAnimatorListener(new AnimationListener() {
            @Override public void onAnimationRepeat(Animator animation) {
                animationFinished = true;
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // Removing itself stops later loops from calling showContentIfReady again;
                // animationFinished stays true from here on.
                mLottieAnimationView.removeAnimatorListener(this);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                showContentIfReady();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
        mLottieAnimationView.playAnimation();

        // INVISIBLE rather than GONE keeps the header's space in the layout and blocks clicks on
        // its arrow until showContentIfReady makes it visible.
        mCommHeaderView.setVisibility(View.INVISIBLE);
        mCommHeaderView.setOnIconClickListener(new CommHeaderView.IconClickListener() {
            @Override public void onLeftClick(View v) {
                exitToMain();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });

        // The view model is scoped to this activity. The observer uses the activity as its
        // lifecycle owner, so results are delivered only while it is active and never after it is
        // destroyed.
        FileScanViewModel viewModel = new ViewModelProvider(this).get(FileScanViewModel.class);
        viewModel.fileGroups.observe(this, new Observer<List<FileGroup>>() {
            @Override public void onChanged(List<FileGroup> fileGroups) {
                dataLoaded = true;
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // Sums getTotalBytes over every group. For example, groups of 4096 and 0 bytes
                // give 4096, so hasJunk is true and the list shows; an empty list, or groups all
                // of 0 bytes, gives 0 and the empty view.
                long totalSize = 0L;
                for (FileGroup fileGroup : fileGroups) {
                    totalSize += fileGroup.getTotalBytes();
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
                hasJunk = totalSize > 0L;
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // Whichever runs second, this call or the animation callback, is the one that
                // actually shows the content.
                showContentIfReady();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
        // The scan starts after the observer is attached, so its result reaches onChanged.
        viewModel.scanFiles();
        EventReporter.create("show_video_rubbish").send();
        // Posts the ad request on entry, before any result page exists; see requestNativeAd.
        requestNativeAd();

        // FuncGuide.showDetail runs only when the source that start stored in the intent counts as
        // a launch source.
        if (SplashSource.isLaunchSource(getIntent())) {
            FuncGuide.showDetail("key_main_entry_short_video");
        }

        //自定义打点
        EventReporter2.reportPageExposure(AppSaPage.SHORT_VIDEO_CLEAN_DETAIL);
    }

    /**
     * Switches from the cleaning view to the result page. It marks resultShown, removes the clean
     * fragment, shows the deep-entry button and replaces whatever fragment_container holds with
     * CommCleanResultFragment. totalSize picks the title: a positive value such as 1,048,576 is
     * passed through FileUtils.formatFileSize into the HTML title resource, while 0 or less gives
     * the plain completed title.
     */
    public void showCleanResult(long totalSize) {
        resultShown = true;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Clears fragment_clean first, so the clean fragment is gone when the result page appears.
        removeListFragment();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        findViewById(R.id.btn_deep_entry).setVisibility(View.VISIBLE);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        String btnDescStr = getString(R.string.clean_result_completed_subtitle);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        CharSequence title;
        if (totalSize > 0) {
            String sizeStr = FileUtils.formatFileSize(totalSize);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // Html.fromHtml renders any markup in the formatted string resource, so the title is a
            // styled CharSequence rather than plain text.
            title = Html.fromHtml(getString(R.string.main_clean_result_title, sizeStr));
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        } else {
            title = getString(R.string.clean_result_completed_title);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        // The last argument is the same key that exitToMain posts as an EventKey.
        CommCleanResultFragment fragment = CommCleanResultFragment.newInstance(title, btnDescStr, nativeAdScene, "key_main_entry_short_video");
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // replace drops the ShortVideoListFragment that showVideoList added and puts the result
        // page in its place. commitAllowingStateLoss lets the change run even after the activity's
        // state has been saved, at the cost of losing it if the activity is restored.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.anim_acc_result_in, R.anim.anim_acc_result_out)
                .replace(R.id.fragment_container, fragment)
                .commitAllowingStateLoss();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Keeps the new instance in listFragment, so removeListFragment can remove that same instance
     * without a lookup. The fragment goes into fragment_clean, a container separate from
     * fragment_container, which holds the list or the result.
     */
    public void showCleanFragment() {
        listFragment = ShortVideoCleanFragment.newInstance();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.anim_acc_result_in, R.anim.anim_acc_result_out)
                .add(R.id.fragment_clean, listFragment)
                .commitAllowingStateLoss();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Removes the clean fragment. When listFragment was never set, for example after recreation,
     * where the fragment manager restores the fragment but the field starts null, it falls back to
     * a lookup in fragment_clean.
     */
    public void removeListFragment() {
        if (listFragment == null) {
            listFragment = (ShortVideoCleanFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_clean);
        }
        getSupportFragmentManager().beginTransaction()
            .setCustomAnimations(R.anim.anim_acc_result_in, R.anim.anim_acc_result_out)
            .remove(listFragment)
            .commitAllowingStateLoss();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Posts an AdSceneConfig on the default EventBus with the scene and a width equal to the
     * screen width minus dp2px(32). Whatever subscribes to that event does the loading.
     */
    private void requestNativeAd() {
        EventBus.getDefault().post(new AdSceneConfig(nativeAdScene, ScreenUtils.screenWidth - ScreenUtils.dp2px(32.0F)));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    // 数据加载完且动画至少播放一轮后才展示内容
    private void showContentIfReady() {
        // Both flags must be set: the first of the two callbacks returns here and the second
        // passes through. Neither flag is ever cleared, so any later call also passes.
        if (!dataLoaded || !animationFinished) {
            return;
        }
        // Cancels the endless loop started in initData, then takes the view out of the layout.
        mLottieAnimationView.cancelAnimation();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        mLottieAnimationView.setVisibility(View.GONE);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // hasJunk holds the result of the latest scan as summed in the observer.
        if (hasJunk) {
            showVideoList();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        // The header appears only now, in both branches, so its back arrow cannot be tapped while
        // the animation plays.
        mCommHeaderView.setVisibility(View.VISIBLE);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * The list is added, not swapped in, to fragment_container; showCleanResult later replaces it
     * there with the result page.
     */
    private void showVideoList() {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.anim_acc_result_in, R.anim.anim_acc_result_out)
                .add(R.id.fragment_container, ShortVideoListFragment.newInstance()).commitAllowingStateLoss();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Finishes, then posts a sticky EventMessage with code 272 through EventBusUtils. It skips
     * exitToMain, so no EventKey is posted and NativeFullActivity does not open.
     */
    @OnClick(R.id.btn_deep_entry) public void onDeepEntryClick() {
        finish();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        EventBusUtils.postStickyEvent(new EventMessage<>(272));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Does not call super; exitToMain does the finishing, so the back key behaves like the header
     * arrow.
     */
    @Override public void onBackPressed() {
        exitToMain();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Opens NativeFullActivity only if the result page was shown, then posts the EventKey for the
     * short-video entry and finishes. An exit during the scan or from the list only posts and
     * finishes.
     */
    private void exitToMain() {
        if (resultShown) {
            NativeFullActivity.start(this);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        EventBus.getDefault().post(new EventKey("key_main_entry_short_video"));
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

    @Override protected void onDestroy() {
        super.onDestroy();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

}
