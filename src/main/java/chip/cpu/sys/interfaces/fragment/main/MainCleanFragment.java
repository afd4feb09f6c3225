/*
 * Drives the main junk-cleaning screen: a button that either asks for storage permission and
 * starts a scan or, once junk is found, opens the clean-progress screen, plus a size label, a
 * detail link and a looping animation. The state comes from the activity-scoped JunkScanViewModel
 * fetched in lazyLoad. Its currentItem updates show each item being scanned until groupsLiveData
 * delivers a result, which sets the button to scan or clean mode by total size and pops it back
 * in. EventBus messages, received from onCreate to onDestroy, refresh parts of the scan or open
 * the detail screen. The first one-key clean is saved to preferences so the finger guide stops
 * appearing. A clean when shouldShowAutoWidget is true queues a widget pin prompt, which a later
 * onResume fires after 500 ms.
 */
package chip.cpu.sys.interfaces.fragment.main;

import app.ads.EventBusUtils;
import app.ads.EventMessage;
import io.reactivex.functions.Consumer;
import app.ads.JunkScanViewModel;
import app.ads.AppItem;
import app.ads.ApkGroup;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.func.appwidget.AppWidgetHelper;
import chip.cpu.sys.func.dot.EventReporter;

import com.airbnb.lottie.LottieAnimationView;
import com.all.cleaner.R;
import com.lib.common.base.BaseButterKnifeFragment;
import com.lib.common.utils.AppUtils;
import com.lib.common.utils.DateUtils;
import com.lib.common.utils.LogUtils;
import com.lib.common.utils.SharedPrefs;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainCleanFragment extends BaseButterKnifeFragment {

    @BindView(R.id.tv_rubbish_size)
    TextView mTvRubbishSize;

    /**
     * Inflated by setVisibility(VISIBLE) after the button's pop-in ends while no one-key clean is
     * recorded, and hidden again on the first clean.
     */
    @BindView(R.id.vs_finger_guide)
    ViewStub mFingerGuideVs;
    @BindView(R.id.tv_one_key_clean)
    TextView mTvOneKeyClean;
    @BindView(R.id.tv_rubbish_detail)
    TextView mTvRubbishDetail;

    @BindView(R.id.lottie_animation)
    LottieAnimationView mLottieAnimationView;

    /**
     * Mirrors the sp_key_has_used_one_key_clean preference: read in lazyLoad and set once in
     * onOneKeyClick. While it is false, the finger guide is shown after each result.
     */
    private boolean hasUsedOneKeyClean;
    private JunkScanViewModel viewModel;

    /**
     * False from hideOneKeyButton until groupsLiveData emits; while it is false, currentItem
     * updates write the item being scanned into the detail text.
     */
    private boolean rubbishLoaded = false;
    /**
     * The no-arg Handler posts to the Looper of the thread that constructs the fragment; only
     * widgetPromptRunnable is posted to it.
     */
    private Handler handler = new Handler();
    /**
     * Set by a tap in clean mode when shouldShowAutoWidget is true, and consumed once by
     * widgetPromptRunnable.
     */
    private boolean widgetPromptPending = false;

    // Asks to pin the widget once the fragment is visible again after a clean
    private Runnable widgetPromptRunnable = () -> {
        // isResumed is checked again because the fragment can be paused during the 500 ms delay
        // from onResume. Clearing the flag after the request makes later resumes skip the prompt.
        if (widgetPromptPending && isResumed()) {
            AppWidgetHelper.getInstance().requestPinWidget(requireContext(), true);
            widgetPromptPending = false;
        }
    };

    /**
     * Used only to choose the size text when a scan finds nothing.
     */
    private boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True unless the sp_key_auto_widget_time preference, read with a default of 0, falls on the
     * same day according to DateUtils.isSameDay. This method only reads the key.
     */
    private boolean shouldShowAutoWidget() {
        SharedPrefs prefs = SharedPrefs.getInstance("cleaner_cache");
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        long time = prefs.getLongOrDefault("sp_key_auto_widget_time", 0L);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        return !DateUtils.isSameDay(time);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans onCreate to onDestroy, not the view's lifetime. Handlers that touch
        // viewModel do nothing until lazyLoad has run.
        EventBusUtils.registerSafely(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Undoes the registration made in onCreate, so both EventBus handlers stay subscribed for
        // the whole fragment lifetime, even while there is no view.
        EventBusUtils.unregisterSafely(this);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Delivered on the main thread. Only id 269 with data key_entry_main_clean opens
     * AppsRubbishDetailFragment, the same screen the detail link opens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFunctionGuide(EventMessage message) {
        if (message.getId() == 269 && "key_entry_main_clean".equals(message.getData())) {
            MainDetailNavigator.getInstance().showDetailFragment(new AppsRubbishDetailFragment(), true);
        }
    }

    @OnClick(R.id.tv_one_key_clean)
    public void onOneKeyClick() {
        // Drops a fast repeat tap, on top of the debouncing done by the binding's click listener.
        if (AppUtils.isFastDoubleClick()) return;

        // The button's label picks the mode. The scan string, which an empty result sets, means
        // request permission and scan; any other label means clean.
        if (mTvOneKeyClean.getText().equals(getString(R.string.main_one_key_scan))) {
            addDisposable(
                    new RxPermissions(this)
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean granted) throws Exception {
                                    // A denied request does nothing, so the button stays in scan
                                    // mode.
                                    if (granted) {
                                        MainCleanFragment.this.hideOneKeyButton();
                                    }
                                }
                            }));
        } else {
            EventReporter.create("click_main_rubbish_clean").send();
            // Opens CleanProgressFragment.newInstance(true) with false as the navigator's second
            // argument, while both detail-screen paths pass true.
            MainDetailNavigator.getInstance()
                    .showDetailFragment(CleanProgressFragment.newInstance(true),
                            false);
            // Runs only on the first clean: the stored flag makes later lazyLoad calls read true,
            // so the finger guide is hidden now and not shown after later results.
            if (!hasUsedOneKeyClean) {
                hasUsedOneKeyClean = true;
                SharedPrefs prefs = SharedPrefs.getInstance("cleaner_cache");
                prefs.setBoolean("sp_key_has_used_one_key_clean", true);
                if (mFingerGuideVs != null)
                    mFingerGuideVs.setVisibility(View.GONE);
            }
            // The prompt is only queued here; widgetPromptRunnable shows it after a later
            // onResume.
            if (shouldShowAutoWidget()) {
                widgetPromptPending = true;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Posted on every resume; it does nothing unless a clean has queued the prompt.
        handler.postDelayed(widgetPromptRunnable, 500);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @OnClick(R.id.tv_rubbish_detail)
    public void onRubbishDetailClick() {
        EventReporter.create("click_main_rubbish_detail").send();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        MainDetailNavigator.getInstance()
                .showDetailFragment(new AppsRubbishDetailFragment(), true);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Starts a scan and switches the UI into scanning. It resets rubbishLoaded so currentItem
     * updates show progress, shrinks and hides the button, and loops the Lottie animation. It
     * needs viewModel set by lazyLoad and returns early once the view is unbound.
     */
    public void hideOneKeyButton() {
        if (mTvOneKeyClean == null) return;
        rubbishLoaded = false;
        viewModel.startScan();

        ViewCompat.animate(mTvOneKeyClean)
                .scaleX(0f)
                .scaleY(0f)
                .setDuration(300)
                .setInterpolator(new AccelerateInterpolator())
                .start();
        // The button is made invisible at once while the 300 ms shrink runs. The next
        // groupsLiveData result resets its scale and shows it again.
        mTvOneKeyClean.setVisibility(View.INVISIBLE);

        // -1 is Lottie's infinite repeat count, so the animation loops for the whole scan.
        mLottieAnimationView.setRepeatCount(-1);
        mLottieAnimationView.playAnimation();
    }

    /**
     * With no threadMode given, EventBus's default POSTING mode runs this on the poster's thread.
     * It returns early before lazyLoad; id 258 refreshes the log group, 259 the APK group, and
     * other ids are ignored.
     */
    @Subscribe
    public void updateRubbish(EventMessage message) {
        if (viewModel == null) return;
        if (message.getId() == 258) {
            viewModel.refreshLogGroup();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        } else if (message.getId() == 259) {
            viewModel.refreshApkGroup();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_cleaner;
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Scoped to the activity, so every fragment that gets JunkScanViewModel from the same
        // activity shares one instance and its scan state.
        viewModel = ViewModelProviders.of(getActivity()).get(JunkScanViewModel.class);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Read before the observers are attached, so the first result's pop-in already knows
        // whether to show the finger guide.
        hasUsedOneKeyClean = SharedPrefs.getInstance("cleaner_cache")
                .getBooleanOrDefault("sp_key_has_used_one_key_clean", false);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // Unlike the other observers, this one uses the activity as lifecycle owner, so updates
        // can arrive after this fragment's view is unbound; hence the null check.
        viewModel.formattedSize.observe(getActivity(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (mTvRubbishSize != null) {
                    mTvRubbishSize.setVisibility(View.VISIBLE);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    mTvRubbishSize.setText(s);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
            }
        });
        // A result ends the scanning phase, and the total size picks the button mode.
        viewModel.groupsLiveData.observe(this, new Observer<List<ApkGroup>>() {
            @Override
            public void onChanged(List<ApkGroup> groups) {
                rubbishLoaded = true;
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // A total of 0 hides the detail link and puts the button back in scan mode. The
                // size label then shows a completion message when storage permission is granted
                // and a missing-permission message when it is not.
                if (viewModel.getTotalSize() == 0) {
                    mTvRubbishDetail.setVisibility(View.INVISIBLE);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    mTvOneKeyClean.setVisibility(View.VISIBLE);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    mTvRubbishSize.setText(hasStoragePermission() ? "清理完成" : "缺乏权限");
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    mTvOneKeyClean.setText(getString(R.string.main_one_key_scan));
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                } else {
                    // A non-zero total gives the button the clean label, so the next tap takes the
                    // clean branch of onOneKeyClick, and the detail link is shown.
                    mTvOneKeyClean.setText(getString(R.string.main_one_key_clean));
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    mTvOneKeyClean.setVisibility(View.VISIBLE);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    mTvRubbishDetail.setVisibility(View.VISIBLE);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    mTvRubbishDetail.setText(getString(R.string.main_cleaner_detail));
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }

                // The scale is forced to 0 and then animated to 1 over 300 ms, so the button pops
                // in after either branch.
                mTvOneKeyClean.setScaleX(0f);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                mTvOneKeyClean.setScaleY(0f);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }

                ViewCompat.animate(mTvOneKeyClean)
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(300)
                        .setInterpolator(new AccelerateInterpolator())
                        .setListener(new ViewPropertyAnimatorListener() {
                            @Override
                            public void onAnimationStart(View view) {
                            }

                            @Override
                            public void onAnimationEnd(View view) {
                                // The finger guide appears only after the pop-in ends, and only if
                                // no one-key clean has been recorded.
                                if (!hasUsedOneKeyClean) {
                                    if (mFingerGuideVs != null) {
                                        mFingerGuideVs.setVisibility(View.VISIBLE);
                                        if (TopApp.sDebug1) {
                                            TopApp.disableHiddenWarningShow();
                                            LogUtils.debug("fuse", TopApp.getFuse());
                                            System.out.println("this is code for ***");
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onAnimationCancel(View view) {
                            }
                        })
                        .start();
            }
        });
        viewModel.currentItem.observe(this, new Observer<AppItem>() {
            @Override
            public void onChanged(AppItem appItem) {
                // Progress text is ignored once rubbishLoaded is true, so a late item cannot
                // overwrite the result shown.
                if (!rubbishLoaded) {
                    mTvRubbishDetail.setVisibility(View.VISIBLE);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    mTvRubbishDetail.setText(getString(R.string.main_cleaner_scanning,
                            appItem.getLabel()));
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
            }
        });

        // This is a raw Observer, and the emitted value is ignored. Any emission starts a scan
        // through hideOneKeyButton unless the fragment is being removed.
        viewModel.scanState.observe(this, new Observer() {
            @Override
            public void onChanged(Object object) {
                if (!isRemoving()) {
                    hideOneKeyButton();
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
            }
        });

    }
}
