/*
 * Shows a list-and-detail cleaning screen whose contents follow an integer cleanType taken from
 * the intent; 1 and 2 pick different report events, and any other value, including the default 0,
 * reports none. initData ties a CleanViewModel to that type, subscribes to its LiveData fields,
 * builds the RecyclerView adapter and then asks the model to load. From then on the model drives
 * the screen: scanResult updates the size label, selection and item changes redraw the list,
 * categoryList and detailType place fragments in fragment_clean and fragment_detail, and
 * backRequested closes the detail. The activity stays on the EventBus from initData to onDestroy
 * so it can finish on EventMessage code 272.
 */
package chip.cpu.sys.interfaces.activity.clean;

import app.ads.CleanViewModel;
import app.ads.EventBusUtils;
import app.ads.EventMessage;
import app.ads.FuncGuide;
import app.ads.SplashSource;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.adapter.ChatCleanAdapter;
import chip.cpu.sys.func.dot.AppSaPage;
import chip.cpu.sys.func.dot.EventReporter;
import chip.cpu.sys.func.dot.EventReporter2;
import chip.cpu.sys.interfaces.fragment.chat.CleanChatDetailFragment;
import chip.cpu.sys.interfaces.fragment.chat.ChatCategoryCleanFragment;
import chip.cpu.sys.interfaces.view.CommHeaderView;

import com.all.cleaner.R;
import com.lib.common.base.BaseActivity2;
import com.lib.common.utils.ActivityUtils;
import com.lib.common.utils.FileUtils;
import com.lib.common.utils.LogUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CleanChatActivity extends BaseActivity2 {
    /**
     * Intent extra key for cleanType, read in initData with 0 as the fallback.
     */
    private static final String EXTRA_CLEAN_TYPE = "CLEAN_TYPE";
    private int cleanType;
    @BindView(R.id.tool_bar)
    CommHeaderView mHeaderView;
    @BindView(com.lib.common.R.id.tv_scan_result)
    TextView mScanResultTv;
    @BindView(R.id.rcv_cleaner)
    RecyclerView mCleanerRcv;

    private CleanViewModel viewModel;
    /**
     * Holds the last detail fragment created by the detailType observer; hideDetailFragment checks
     * it to decide whether back closes the detail or the screen.
     */
    private CleanChatDetailFragment detailFragment;
    private ChatCleanAdapter adapter;

    /**
     * Puts no SplashSource value in the intent, and initData checks for that value before showing
     * the FuncGuide detail.
     */
    public static void start(Activity activity, int cleanType) {
        Intent intent = new Intent(activity, CleanChatActivity.class);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        intent.putExtra(EXTRA_CLEAN_TYPE, cleanType);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        activity.startActivity(intent);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Also stores source with SplashSource.putSourceToIntent; initData checks for it, and with
     * cleanType 1 this can lead to FuncGuide.showDetail.
     */
    public static void startWithEntry(Activity activity, int cleanType, @SplashSource.SourceSlot int source) {
        Intent intent = new Intent(activity, CleanChatActivity.class);
        intent.putExtra(EXTRA_CLEAN_TYPE, cleanType);
        SplashSource.putSourceToIntent(intent, source);
        activity.startActivity(intent);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        cleanType = getIntent().getIntExtra(EXTRA_CLEAN_TYPE, 0);
        ActivityUtils.setupHeader(this, mHeaderView);
        // Pairs with unregisterSafely in onDestroy; between the two, moveToDeepFragment receives
        // EventMessage posts on the main thread.
        EventBusUtils.registerSafely(this);
        mHeaderView.setOnIconClickListener(new CommHeaderView.IconClickListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });

        // ViewModelProviders.of(this) returns the same CleanViewModel across configuration
        // changes, so setCleanType runs again on the kept instance after a rotation.
        viewModel = ViewModelProviders.of(this).get(CleanViewModel.class);
        viewModel.setCleanType(cleanType);
        // Every observer here is bound to this activity's lifecycle, so none needs manual removal
        // when the activity is destroyed.
        viewModel.scanResult.observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long aLong) {
                showScanResult(aLong);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
        // selectionChanged uses the adapter's own refresh, while expanded and item changes redraw
        // every row with notifyDataSetChanged; none of these uses the value it carries.
        viewModel.selectionChanged.observe(this, o -> adapter.refresh());
        viewModel.expandedChanged.observe(this, l -> adapter.notifyDataSetChanged());
        viewModel.itemsChanged.observe(this, o -> adapter.notifyDataSetChanged());
        // Removing only a fragment that is present and added makes a repeated clear signal a
        // no-op.
        viewModel.clearCleanFragment.observe(CleanChatActivity.this, o -> {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_clean);
            if (fragment != null && fragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
        });
        // replace, not add, so each new category list drops whatever fragment fragment_clean held
        // before.
        viewModel.categoryList.observe(this, list -> {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_clean, ChatCategoryCleanFragment.newInstance(list)).commitAllowingStateLoss();
        });
        // Each detailType value builds a new CleanChatDetailFragment from the current cleanType
        // and the received integer, slides it in from the right, and keeps it in detailFragment
        // for back handling.
        viewModel.detailType.observe(this, integer -> {
            detailFragment = CleanChatDetailFragment.newInstance(cleanType, integer);
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.anim_right_in, R.anim.anim_right_out)
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .replace(R.id.fragment_detail, detailFragment).commitAllowingStateLoss();
        });
        // The model's back request only closes the detail; the boolean result is ignored, so this
        // path never finishes the screen.
        viewModel.backRequested.observe(this, o -> {
            hideDetailFragment();
        });

        initRecyclerView();

        // Loading starts only after every observer and the adapter are in place.
        refreshData();

        reportPageEntry();

        // The FuncGuide detail is shown only for cleanType 1, and only when the intent passes the
        // SplashSource launch check.
        if (SplashSource.isLaunchSource(getIntent()) && cleanType == 1) {
            FuncGuide.showDetail("key_main_entry_we_chat");
        }

        // Exposure reporting follows the same mapping as reportPageEntry: 1 gives WX_CLEAN_DETAIL,
        // 2 gives QQ_CLEAN_DETAIL, other types report nothing.
        if (cleanType == 1) {
            EventReporter2.reportPageExposure(AppSaPage.WX_CLEAN_DETAIL);
        } else if (cleanType == 2) {
            EventReporter2.reportPageExposure(AppSaPage.QQ_CLEAN_DETAIL);
        }

    }

    private void showScanResult(long size) {
        // FileUtils.formatFileSize turns the size into display text; initRecyclerView calls this
        // with 0 so the label shows a zero size until the first scanResult arrives.
        mScanResultTv.setText(FileUtils.formatFileSize(size));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    private void initRecyclerView() {
        // Reads the title from viewModel, so this must follow the viewModel assignment and
        // setCleanType in initData.
        mHeaderView.setTitle(viewModel.getTitle());
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        showScanResult(0L);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        mCleanerRcv.setLayoutManager(new LinearLayoutManager(this));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        adapter = new ChatCleanAdapter(this);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        mCleanerRcv.setAdapter(adapter);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Returns true when it removed a detail fragment that was still added, which lets
     * onBackPressed consume the key; returns false when there is none or it is already gone.
     */
    private boolean hideDetailFragment() {
        if (detailFragment != null && detailFragment.isAdded()) {
            // An enter animation of 0 means none for incoming views, so only the exit slide to the
            // right plays.
            getSupportFragmentManager().beginTransaction().setCustomAnimations(0, R.anim.anim_right_out)
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                    .remove(detailFragment).commitAllowingStateLoss();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            return true;
        }
        return false;
    }

    /**
     * Maps cleanType to an entry event: 2 gives show_qq_rubbish, 1 gives show_wechat_rubbish, and
     * any other value leaves event null so nothing is sent.
     */
    private void reportPageEntry() {
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        String event = null;
        switch (cleanType) {
            case 2:
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                event = "show_qq_rubbish";
                break;
            case 1:
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                event = "show_wechat_rubbish";
                break;
        }
        if (event != null) {
            EventReporter.create(event).send();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    private void refreshData() {
        viewModel.loadData();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_clean;
    }

    /**
     * Runs on the main thread, so finish is called on the UI thread even when the event is posted
     * from another thread; codes other than 272 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void moveToDeepFragment(EventMessage event) {
        // event code 272 asks open screens to move on to deep cleaning
        if (event.getCode() == 272) {
            finish();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open detail fragment, and only with no detail showing does it fall
        // through to the superclass.
        if (hideDetailFragment()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops further EventMessage deliveries to this destroyed screen.
        super.onDestroy();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        EventBusUtils.unregisterSafely(this);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }
}
