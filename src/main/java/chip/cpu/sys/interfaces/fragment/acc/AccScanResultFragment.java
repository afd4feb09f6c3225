/*
 * Shows the accelerate-scan result list and lets the user clear it with a staggered exit
 * animation. lazyLoad builds the RecyclerView and adapter, then observes the activity-scoped
 * AccScanViewModel, so each list it delivers replaces the items field and refreshes the title
 * count. Tapping a row flips that entry's enabled flag through onResult. Tapping the button, or
 * the automatic pulse when the fragment was created with the auto flag, runs animateItemsOut. When
 * that animation ends, the enabled entries are counted, the list is emptied and the count is
 * posted to the view model's selectedCount.
 */
package chip.cpu.sys.interfaces.fragment.acc;

import app.ads.AccScanViewModel;
import app.ads.FuncGuide;
import app.ads.IndexedCallback;
import app.ads.PackageEntry;
import app.ads.SplashSource;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.Html;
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
import chip.cpu.sys.func.dot.EventReporter;

import com.all.cleaner.R;
import com.lib.common.base.BaseButterKnifeFragment;
import com.lib.common.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class AccScanResultFragment extends BaseButterKnifeFragment implements IndexedCallback<PackageEntry> {
    /**
     * Bundle key that newInstance writes and initView reads back into autoStart.
     */
    private static final String AUTO_ARG_KEY = "IS_AUTO";

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_acc)
    TextView mAccBtn;
    /**
     * The list view is looked up by an id from the com.to.tosdk resource class rather than the
     * app's own R.
     */
    @BindView(com.to.tosdk.R.id.recycler_view)
    RecyclerView mRecyclerView;

    private LinearLayoutManager layoutManager;
    private ApkListAdapter adapter;
    /**
     * Starts as an empty list so countSelected and animateItemsOut work before the first
     * view-model delivery; after that it refers to the list the observer received.
     */
    private List<PackageEntry> items = new ArrayList<>();
    private AccScanViewModel viewModel;
    /**
     * Read from the fragment arguments in initView; when true, the pulse posted by lazyLoad starts
     * the exit without a tap.
     */
    private boolean autoStart;
    /**
     * Set when the exit animation starts and never cleared in this class, so later taps and pulses
     * are ignored.
     */
    private boolean animating;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_accelerate_scan_result;
    }
    /**
     * Gap between the start times of successive rows' exits: with 4 visible rows they start at 0,
     * 50, 100 and 150 ms.
     */
    private static final long STAGGER_DELAY_MS = 50L;
    /**
     * Length of each row's slide, so the last of 4 rows finishes at 150 + 250 = 400 ms, when the
     * end listener runs.
     */
    private static final long EXIT_DURATION_MS = 250L;
    @OnClick(R.id.btn_acc)
    public void onClick(View view) {
        // Taps during the exit are ignored, so no click event is reported and no second exit
        // starts.
        if (animating) return;

        EventReporter.create("click_phone_speed_btn").send();

        // The selection count is posted only when this animation ends, not here.
        animateItemsOut();

        // The guide step runs only when SplashSource.isLaunchSource accepts the hosting activity's
        // intent.
        if (SplashSource.isLaunchSource(getActivity().getIntent()) ){
            FuncGuide.clickDetail("key_main_entry_speedup");
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow(); LogUtils.log("fuse", TopApp.getFuse()); System.out.println("this is code for ***"); }
    }

    /**
     * Counts entries whose enabled flag is set; a null or empty list gives 0, and three entries
     * with two enabled give 2.
     */
    private int countSelected() {
        int selected = 0;
        if (items != null && !items.isEmpty()) {
            for (PackageEntry entry : items){
                if (entry.enabled){
                    selected += 1;
                }
            }
        }
        return selected;
    }
    /**
     * Automatic path: with autoStart set and no exit running, the button shrinks to 70% and back
     * over 400 ms after a 1200 ms delay. The end listener then runs animateItemsOut, so rows begin
     * leaving about 1.6 s after the pulse starts.
     */
    private void startButtonPulse(){
        if (autoStart){
            if (!animating){
                AnimatorSet animatorSet = new AnimatorSet();
                if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow(); LogUtils.log("fuse", TopApp.getFuse()); System.out.println("this is code for ***"); } ObjectAnimator animator = ObjectAnimator.ofFloat(mAccBtn, "scaleX", 1F, 0.7F, 1F);
                if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow(); LogUtils.log("fuse", TopApp.getFuse()); System.out.println("this is code for ***"); }
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(mAccBtn, "scaleY", 1F, 0.7F, 1F);
                if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow(); LogUtils.log("fuse", TopApp.getFuse()); System.out.println("this is code for ***"); }

                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow(); LogUtils.log("fuse", TopApp.getFuse()); System.out.println("this is code for ***"); }
                        animateItemsOut();
                        if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow(); LogUtils.log("fuse", TopApp.getFuse()); System.out.println("this is code for ***"); }
                    }
                });
                // Both axes scale together, so the button keeps its aspect ratio.
                animatorSet.playTogether(animator, animator2);
                animatorSet.setStartDelay(1200L);
                animatorSet.setDuration(400L);
                animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                animatorSet.start();

            }
        }

    }

    // Slides the visible rows off to the left one after another, then posts the selected count.
    private void animateItemsOut() {
        // Without a layout manager, which lazyLoad creates, there are no rows to animate, so
        // nothing runs and no count is posted.
        if(layoutManager == null) return;
        if( animating) return;
        // Set before the animators are built, so a tap or pulse that arrives meanwhile returns
        // early.
        animating = true;
        long delay = 0;
        AnimatorSet set1 = new AnimatorSet();
        List<Animator> list = new ArrayList<>();
        for (int i = 0; i <= items.size(); i++) {
            // Rows are taken by child position among attached views, not by adapter position; the
            // loop bound comes from the item count, and a null child gets no animator.
            View itemView = layoutManager.getChildAt(i);
            if (itemView != null) {
                // Moves each row left by the full list width, so it ends fully off screen.
                ObjectAnimator outAnimator = ObjectAnimator.ofFloat(itemView, View.TRANSLATION_X, 0, -layoutManager.getWidth());

                outAnimator.setDuration(EXIT_DURATION_MS);
                outAnimator.setStartDelay(delay);
                delay += STAGGER_DELAY_MS;
                list.add(outAnimator);
            }
        }
        // All animators start at once; their rising start delays give the one-after-another
        // effect.
        set1.playTogether(list);
        set1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow(); LogUtils.log("fuse", TopApp.getFuse()); System.out.println("this is code for ***"); }
                // Counted before clearing, since after clear() the count would be 0.
                int count = countSelected();
                if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow(); LogUtils.log("fuse", TopApp.getFuse()); System.out.println("this is code for ***"); }
                // Empties the list object the observer stored in this field, then the adapter
                // redraws with no rows.
                items.clear();
                if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow(); LogUtils.log("fuse", TopApp.getFuse()); System.out.println("this is code for ***"); }
                adapter.notifyDataSetChanged();
                if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow(); LogUtils.log("fuse", TopApp.getFuse()); System.out.println("this is code for ***"); }
                // postValue hands the count to the shared view model, and its observers receive it
                // on the main thread.
                viewModel.selectedCount.postValue(count);
                if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow(); LogUtils.log("fuse", TopApp.getFuse()); System.out.println("this is code for ***"); }
            }
        });
        set1.start();
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow(); LogUtils.log("fuse", TopApp.getFuse()); System.out.println("this is code for ***"); }layoutManager = new LinearLayoutManager(getContext());
        if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow(); LogUtils.log("fuse", TopApp.getFuse()); System.out.println("this is code for ***"); }mRecyclerView.setLayoutManager(layoutManager);
        if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow(); LogUtils.log("fuse", TopApp.getFuse()); System.out.println("this is code for ***"); }adapter = new ApkListAdapter(getContext(), R.layout.item_installed_app, items, true);
        if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow(); LogUtils.log("fuse", TopApp.getFuse()); System.out.println("this is code for ***"); }adapter.setItemClickListener(this);
        if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow(); LogUtils.log("fuse", TopApp.getFuse()); System.out.println("this is code for ***"); }mRecyclerView.setAdapter(adapter);
        if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow(); LogUtils.log("fuse", TopApp.getFuse()); System.out.println("this is code for ***"); }viewModel = ViewModelProviders.of(requireActivity()).get(AccScanViewModel.class);
        // The observer is tied to this fragment's lifecycle. Each delivery sets the title from the
        // list size, formatted as HTML, and swaps in the list that countSelected and the exit
        // animation read.
        if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow(); LogUtils.log("fuse", TopApp.getFuse()); System.out.println("this is code for ***"); }viewModel.items.observe(this, items -> {
            mTvTitle.setText(Html.fromHtml(getString(R.string.acc_scan_result_title, items.size())));
            if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow(); LogUtils.log("fuse", TopApp.getFuse()); System.out.println("this is code for ***"); }this.items = items;
            if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow(); LogUtils.log("fuse", TopApp.getFuse()); System.out.println("this is code for ***"); }adapter.setItems(this.items);
            if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow(); LogUtils.log("fuse", TopApp.getFuse()); System.out.println("this is code for ***"); }
        });
        // Queued on the view's message loop rather than run directly, so the pulse is set up after
        // this setup pass returns.
        if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow(); LogUtils.log("fuse", TopApp.getFuse()); System.out.println("this is code for ***"); }mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                startButtonPulse();
                if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow(); LogUtils.log("fuse", TopApp.getFuse()); System.out.println("this is code for ***"); }
            }
        });

    }

    /**
     * Factory that stores the auto flag in the arguments, where initView reads it back.
     */
    public static AccScanResultFragment newInstance(boolean autoScan) {
        AccScanResultFragment fragment = new AccScanResultFragment();
        if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow(); LogUtils.log("fuse", TopApp.getFuse()); System.out.println("this is code for ***"); }
        Bundle bundle = new Bundle();
        if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow(); LogUtils.log("fuse", TopApp.getFuse()); System.out.println("this is code for ***"); }
        bundle.putBoolean(AUTO_ARG_KEY, autoScan);
        if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow(); LogUtils.log("fuse", TopApp.getFuse()); System.out.println("this is code for ***"); }
        fragment.setArguments(bundle);
        if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow(); LogUtils.log("fuse", TopApp.getFuse()); System.out.println("this is code for ***"); }
        return fragment;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow(); LogUtils.log("fuse", TopApp.getFuse()); System.out.println("this is code for ***"); }
        // A missing key reads as false.
        autoStart = getArguments().getBoolean(AUTO_ARG_KEY);
        if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow(); LogUtils.log("fuse", TopApp.getFuse()); System.out.println("this is code for ***"); }
    }

    /**
     * Row-click callback from the adapter: toggles the entry's enabled flag in place and redraws
     * only the row at index; countSelected picks up the change later.
     */
    @Override
    public void onResult(int index, PackageEntry result) {
        result.setEnabled(!result.enabled);
        if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow(); LogUtils.log("fuse", TopApp.getFuse()); System.out.println("this is code for ***"); }
        adapter.notifyItemChanged(index);
        if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow(); LogUtils.log("fuse", TopApp.getFuse()); System.out.println("this is code for ***"); }
    }
}
