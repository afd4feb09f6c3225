/*
 * Hosts a two-stage screen: when needDetect is true it adds CctvCheckFragment into the
 * fragment_detect container, otherwise it calls showResult at once, which hides that container,
 * reveals btn_deep_entry and adds a CommCleanResultFragment into fragment_result. needDetect is
 * only set in getLayoutId, so initData sees the launch value only if getLayoutId has run before
 * it. Back presses and the header's left icon both leave through returnToMainTools. The deep-entry
 * button instead finishes and posts a sticky EventMessage with code 272, a code that
 * CleanChatActivity.moveToDeepFragment answers by finishing.
 */
package chip.cpu.sys.interfaces.activity.cctv;

import app.ads.AdSceneConfig;
import app.ads.EventBusUtils;
import app.ads.EventKey;
import app.ads.EventMessage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.constant.AdScene;
import chip.cpu.sys.func.dot.AppSaPage;
import chip.cpu.sys.func.dot.EventReporter;
import chip.cpu.sys.func.dot.EventReporter2;
import chip.cpu.sys.interfaces.activity.ad.NativeFullActivity;
import chip.cpu.sys.interfaces.fragment.cctv.CctvCheckFragment;
import chip.cpu.sys.interfaces.fragment.common.CommCleanResultFragment;
import chip.cpu.sys.interfaces.view.CommHeaderView;

import com.all.cleaner.R;
import com.lib.common.base.BaseActivity2;
import com.lib.common.utils.ActivityUtils;
import com.lib.common.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 监控扫描界面
 */
public class CctvCheckActivity extends BaseActivity2 {

    /**
     * Intent extra key that carries the needDetect flag from start to getLayoutId.
     */
    private static final String EXTRA_NEED_DETECT = "intent_key_need_detect";

    @BindView(R.id.header_view)
    CommHeaderView mCommHeaderView;
    @BindView(R.id.fragment_detect)
    FrameLayout mFlDetect;
    @BindView(R.id.fragment_result)
    FrameLayout mFlResult;

    /**
     * Chooses the first stage in initData: true runs the detection fragment, false shows the
     * result straight away.
     */
    private boolean needDetect;

    /**
     * Launches this screen with a fade; overridePendingTransition comes right after startActivity
     * so the alpha in and out animations apply to this launch.
     */
    public static void start(Activity activity, boolean needDetect) {
        Intent intent = new Intent(activity, CctvCheckActivity.class);
        // Blocks guarded by TopApp.sDebug1, repeated throughout, call
        // TopApp.disableHiddenWarningShow and log TopApp.getFuse() under the tag fuse; they run
        // only when that flag is set.
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        intent.putExtra(EXTRA_NEED_DETECT, needDetect);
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
        activity.overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    protected int getLayoutId() {
        // A missing extra yields true, so a launch that sets no flag runs detection first.
        needDetect = getIntent().getBooleanExtra(EXTRA_NEED_DETECT, true);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        return R.layout.activity_camera_detect;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        ActivityUtils.setupHeader(this, mCommHeaderView);
        // The header's left icon acts like the back key and exits through returnToMainTools, not
        // through a plain finish.
        mCommHeaderView.setOnIconClickListener(new CommHeaderView.IconClickListener() {
            @Override
            public void onLeftClick(View view) {
                returnToMainTools();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
        if (needDetect) {
            // The lookup stops a second CctvCheckFragment from being added when initData runs
            // again after recreation, because the fragment manager restores the one already added
            // to that container.
            if (getSupportFragmentManager().findFragmentById(R.id.fragment_detect) == null) {
                // commitAllowingStateLoss lets the add go through even after state has been saved,
                // at the cost of losing this transaction if the activity is then restored from
                // that state.
                getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.anim_alpha_in, R.anim.anim_alpha_out)
                        .add(R.id.fragment_detect, new CctvCheckFragment()).commitAllowingStateLoss();
            }
        } else {
            showResult();
        }
        // Runs on every initialisation and passes an AdSceneConfig for NATIVE_RESULT_BACK through
        // post.
        EventBus.getDefault().post(new AdSceneConfig(AdScene.NATIVE_RESULT_BACK));

        // Records a CCTV_DETECT_DETAIL exposure each time initData runs, whichever stage is shown.
        EventReporter2.reportPageExposure(AppSaPage.CCTV_DETECT_DETAIL);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour completely; super.onBackPressed is never called, so
        // every back press goes through returnToMainTools.
        returnToMainTools();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Wired through CctvCheckActivity_ViewBinding with a debouncing listener; the button is only
     * made visible by showResult.
     */
    @OnClick(R.id.btn_deep_entry)
    public void onDeepEntryClick() {
        // finish only marks the activity as finishing, so the sticky event below is still posted
        // after it.
        finish();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // event code 272 asks open screens to move on to deep cleaning
        EventBusUtils.postStickyEvent(new EventMessage<>(272));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Shared exit path for back and the header icon: post ENTRY_MAIN_TOOLS_CCTV, open
     * NativeFullActivity, then finish so this screen is not left beneath it.
     */
    private void returnToMainTools() {
        EventBus.getDefault().post(new EventKey("ENTRY_MAIN_TOOLS_CCTV"));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        NativeFullActivity.start(this);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        finish();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Called directly from initData when needDetect is false. It hides the scan area, shows the
     * deep-entry button and adds the result fragment in fragment_result.
     */
    public void showResult() {
        EventReporter.create("show_camera_scan_result").send();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // INVISIBLE rather than GONE hides the detection container but keeps its space in the
        // layout.
        mFlDetect.setVisibility(View.INVISIBLE);
        findViewById(R.id.btn_deep_entry).setVisibility(View.VISIBLE);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The result fragment is added, not swapped in. The title string goes through
        // Html.fromHtml so markup in cctv_result_title is rendered, and AdScene.NATIVE_INTERNAL
        // and ENTRY_MAIN_TOOLS_CCTV are handed to the fragment.
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.anim_alpha_in, R.anim.anim_alpha_out).add(R.id.fragment_result,
                CommCleanResultFragment.newInstance(Html.fromHtml(getString(R.string.cctv_result_title)), getString(R.string.cctv_result_desc), AdScene.NATIVE_INTERNAL, "ENTRY_MAIN_TOOLS_CCTV"))
                .commitAllowingStateLoss();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // returnToMainTools posts the same key, so a visit that reaches the result and then exits
        // posts ENTRY_MAIN_TOOLS_CCTV twice.
        EventBus.getDefault().post(new EventKey("ENTRY_MAIN_TOOLS_CCTV"));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Info log under the FuncGuideDialog tag naming ENTRY_MAIN_TOOLS_CCTV; it does not change
        // the screen.
        LogUtils.info("FuncGuideDialog", "功能完成", "ENTRY_MAIN_TOOLS_CCTV");
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }
}
