/*
 * Shows the app list held in an activity-scoped AccScanViewModel and runs the cooling action on
 * it. Each list update from the view model's packageList replaces the shared items list and
 * refills the adapter. When the auto-cooling argument is true, each update also posts a runnable
 * that pulses the button and then calls onClick itself. onClick slides the visible rows off to the
 * left one after another, then clears the list and posts 0 to statusData. onDestroy removes the
 * pending runnable and cancels the pulse.
 */
package chip.cpu.sys.interfaces.fragment.cooling;

import app.ads.AccScanViewModel;
import app.ads.FuncGuide;
import app.ads.PackageEntry;
import app.ads.SplashSource;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.adapter.ApkListAdapter;

import com.all.cleaner.R;
import com.lib.common.base.BaseButterKnifeFragment;
import com.lib.common.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class CooScanResultFragment extends BaseButterKnifeFragment {

    /**
     * These views are filled in by CooScanResultFragment_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(com.to.tosdk.R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.btn_cooling) TextView mBtnCooling;

    private ApkListAdapter adapter;
    private AnimatorSet bounceAnimator;
    private AccScanViewModel viewModel;
    private LinearLayoutManager layoutManager;
    /**
     * Starts as an empty list for the adapter; the observer then replaces it with the LiveData's
     * own list object, which onClick later clears in place.
     */
    private List<PackageEntry> items = new ArrayList<>();
    /**
     * Read in initView with default false, so the auto-cooling path runs only when the caller sets
     * this key to true.
     */
    public static final String ARG_AUTO_COOLING = "args_auto_cooling";

    private boolean autoCooling;

    /**
     * With four visible rows, the start delays are 0, 50, 100 and 150 ms, so the last row finishes
     * at 150 + 250 = 400 ms.
     */
    private static final long ITEM_ANIM_DURATION = 250;
    private static final long ITEM_STAGGER_DELAY = 50;

    // Pulses the cooling button, then performs the click automatically.
    private Runnable bounceRunnable = new Runnable() {
        @Override
        public void run() {
            // A new set is made on every run and stored in the field, so onDestroy can only cancel
            // the most recent pulse.
            bounceAnimator = new AnimatorSet();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for " + "***");
            }

            // The keyframes 1, 0.7, 1 shrink the button to 70% and bring it back to full size
            // within a single run.
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(mBtnCooling, "scaleX", 1f, 0.7f, 1f);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for " + "***");
            }

            ObjectAnimator scaleY = ObjectAnimator.ofFloat(mBtnCooling, "scaleY", 1f, 0.7f, 1f);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for " + "***");
            }

            bounceAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for " + "***");
                    }

                    // The button field is null once the bindings are cleared, so the automatic
                    // click is skipped after that.
                    if (mBtnCooling != null) {
                        onClick(mBtnCooling);
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.debug("fuse", TopApp.getFuse());
                            System.out.println("this is code for " + "***");
                        }

                    }
                }
            });
            bounceAnimator.playTogether(scaleX, scaleY);
            // The pulse starts 2000 ms after start() and lasts 400 ms, so the automatic click
            // comes about 2.4 s after the runnable runs.
            bounceAnimator.setStartDelay(2000);
            bounceAnimator.setDuration(400);
            bounceAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            bounceAnimator.start();
        }
    };

    @Override
    protected void initView(View view) {
        super.initView(view);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for " + "***");
        }


        // getArguments() returns null when the fragment was made without a Bundle, and this line
        // would then throw, so callers must always supply arguments.
        autoCooling = getArguments().getBoolean(ARG_AUTO_COOLING, false);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for " + "***");
        }


        // Scoping to the activity shares this view model with every other fragment of the same
        // activity that asks for it.
        viewModel =  ViewModelProviders.of(requireActivity()).get(AccScanViewModel.class);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for " + "***");
        }


        viewModel.packageList.observe(this, (list) -> {
            // The field now points at the LiveData's own list, so the clear() in onClick also
            // empties the value held by packageList.
            items = list;
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for " + "***");
            }


            adapter.setItems(items);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for " + "***");
            }


            // Each emission posts the runnable again, but once the first automatic click sets the
            // button's tag, later clicks return at once.
            if (autoCooling) {
                mBtnCooling.post(bounceRunnable);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for " + "***");
                }

            }
        });
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for " + "***");
        }


        // Kept as a field because onClick reads the attached rows and the width from it.
        layoutManager = new LinearLayoutManager(getContext());
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for " + "***");
        }


        mRecyclerView.setLayoutManager(layoutManager);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for " + "***");
        }


        adapter = new ApkListAdapter(getContext(), R.layout.item_installed_app, items, false);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for " + "***");
        }


        mRecyclerView.setAdapter(adapter);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for " + "***");
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cooling_scan_result;
    }

    /**
     * The tag is never reset in this class, so the slide-out and status update run at most once
     * per button view.
     */
    @OnClick(R.id.btn_cooling) public void onClick(View view) {
        // The tag marks the click as already handled.
        if (view.getTag() != null) {
            return;
        }
        view.setTag(1);

        AnimatorSet iconAnimSet = new AnimatorSet();
        long delay = 0;
        List<Animator> iconAnim = new ArrayList<>();
        // getChildAt returns null for indexes past the rows that are attached, so only visible
        // rows get an animator; the null check skips the rest.
        for (int i = 0; i <= items.size(); i++) {
            View child = layoutManager.getChildAt(i);
            if (child != null) {
                View iconView = child;
                // Moves each row from 0 to minus the list's width, so it ends up fully off the
                // left edge.
                ObjectAnimator itemScaleDown = ObjectAnimator.ofFloat(iconView, View.TRANSLATION_X, 0, -layoutManager.getWidth());
                itemScaleDown.setDuration(ITEM_ANIM_DURATION);
                // Each row starts 50 ms after the one before it; because the set plays them
                // together, these per-animator delays create the stagger.
                itemScaleDown.setStartDelay(delay);
                delay += ITEM_STAGGER_DELAY;
                iconAnim.add(itemScaleDown);
            }
        }
        iconAnimSet.playTogether(iconAnim);
        iconAnimSet.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for " + "***");
                }

                // Runs only after every row has finished sliding, so the rows empty out after they
                // have left the screen.
                items.clear();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for " + "***");
                }


                adapter.notifyDataSetChanged();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for " + "***");
                }


                // postValue can be called from any thread and hands the status change to the view
                // model's observers.
                viewModel.statusData.postValue(0);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for " + "***");
                }


            }
        });

        iconAnimSet.start();


        // The guide click is recorded only when the activity's intent marks a splash launch
        // source.
        if (SplashSource.isLaunchSource(getActivity().getIntent())) {
            FuncGuide.clickDetail("key_main_entry_cooling");
        }

    }

    @Override
    public void onDestroy() {
        // The pending runnable and the pulse both touch the button and call onClick, so they are
        // stopped here once the fragment is destroyed.
        super.onDestroy();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for " + "***");
        }


        if (mBtnCooling != null) {
            mBtnCooling.removeCallbacks(bounceRunnable);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for " + "***");
            }

        }
        if (bounceAnimator != null) {
            bounceAnimator.cancel();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for " + "***");
            }

            bounceAnimator.removeAllListeners();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for " + "***");
            }

        }
    }
}
