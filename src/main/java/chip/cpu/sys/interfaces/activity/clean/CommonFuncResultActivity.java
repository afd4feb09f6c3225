/*
 * Shows a general cleanup result page. start packs the cleaned size, an ad description and a
 * source key into the intent. initData turns them into a title and a CommCleanResultFragment
 * placed in fl_result. Leaving by the back key or the header arrow posts an EventKey with the
 * source key, always opens NativeFullActivity and finishes. The deep-entry button only finishes
 * and posts a sticky event.
 */
package chip.cpu.sys.interfaces.activity.clean;

import app.ads.EventBusUtils;
import app.ads.EventKey;
import app.ads.EventMessage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.constant.AdScene;
import chip.cpu.sys.interfaces.activity.ad.NativeFullActivity;
import chip.cpu.sys.interfaces.fragment.common.CommCleanResultFragment;
import chip.cpu.sys.interfaces.view.CommHeaderView;

import com.all.cleaner.R;
import com.lib.common.base.BaseActivity2;
import com.lib.common.utils.FileUtils;
import com.lib.common.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 通用功能的结果界面
 */
public class CommonFuncResultActivity extends BaseActivity2 {

    /**
     * These keys are shared by start and initData; the source key is written as the literal
     * "args_result_from" in both places instead.
     */
    private static final String EXTRA_CLEAN_SIZE = "intent_key_clean_size";
    private static final String EXTRA_NATIVE_AD_DESC = "intent_key_native_ad_desc";

    @BindView(R.id.tool_bar) CommHeaderView mCommHeaderView;
    /**
     * The source key, read from the intent in initData and posted by exitToMain; it is null if the
     * extra was absent.
     */
    String resultFrom;

    @Override protected View getStatusBarView() {
        return mCommHeaderView;
    }

    /**
     * cleanSize decides the title. nativeAdDesc goes to AdScene.createAdScene. resultFrom is both
     * passed to the fragment and posted when the screen is left.
     */
    public static void start(Activity activity, long cleanSize, String nativeAdDesc, String resultFrom) {
        Intent intent = new Intent(activity, CommonFuncResultActivity.class);
        intent.putExtra(EXTRA_CLEAN_SIZE, cleanSize);
        intent.putExtra("args_result_from", resultFrom);
        intent.putExtra(EXTRA_NATIVE_AD_DESC, nativeAdDesc);
        activity.startActivity(intent);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_main_clean_result;
    }

    @Override protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A missing size extra defaults to 0, which selects the plain completed title below.
        long cleanSize = getIntent().getLongExtra(EXTRA_CLEAN_SIZE, 0);
        String nativeAdDesc = getIntent().getStringExtra(EXTRA_NATIVE_AD_DESC);
        resultFrom = getIntent().getStringExtra("args_result_from");

        mCommHeaderView.setOnIconClickListener(new CommHeaderView.IconClickListener() {
            @Override public void onLeftClick(View v) {
                // super.onLeftClick runs the listener's default handling first, then exitToMain
                // runs.
                super.onLeftClick(v);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                exitToMain();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });

        String btnDescStr = getString(R.string.clean_result_completed_subtitle);
        CharSequence title;
        // Only a positive size is formatted into the HTML title; 0, including a missing extra,
        // gives clean_result_completed_title.
        if (cleanSize > 0) {
            String sizeStr = FileUtils.formatFileSize(cleanSize);
            title = Html.fromHtml(getString(R.string.main_clean_result_title, sizeStr));
        } else {
            title = getString(R.string.clean_result_completed_title);
        }
        // The fragment is built on every call but added below only when there is no saved state.
        CommCleanResultFragment fragment = CommCleanResultFragment.newInstance(title, btnDescStr, AdScene.createAdScene(nativeAdDesc), resultFrom);
        // On recreation the fragment manager restores the earlier fragment, so adding again would
        // put a second one into fl_result.
        if (savedInstanceState == null) getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.anim_acc_result_in, R.anim.anim_acc_result_out)
                .add(R.id.fl_result, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * Does not call super, so the back key behaves like the header arrow.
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
     * Posts EventKey with resultFrom, then opens NativeFullActivity on every exit, not only after
     * a result as on the short-video screen, then finishes.
     */
    private void exitToMain() {
        EventBus.getDefault().post(new EventKey(resultFrom));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        NativeFullActivity.start(this);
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
     * Finishes and posts a sticky EventMessage with code 272 without going through exitToMain, so
     * no EventKey is posted and NativeFullActivity does not open.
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

}
