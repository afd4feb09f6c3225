/*
 * Shows a full-width guide dialog that recommends one of five cleaner functions, with the function
 * chosen by FuncGuide. show() asks FuncGuide whether a guide may appear and which entry key comes
 * next, stores that key in the fragment arguments and adds the fragment. initView reads the key
 * back and fills the banner, title, description and action text. The first onResume reports the
 * guide as shown. The action button, a tap on the root view and the close view each report to
 * FuncGuide, the first two also post event 269 with the key, and all three dismiss the dialog.
 */
package chip.cpu.sys.interfaces.dialog;

import app.ads.EventBusUtils;
import app.ads.EventMessage;
import app.ads.FuncGuide;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import chip.cpu.sys.TopApp;

import com.all.cleaner.R;
import com.lib.common.base.BaseDialogFragment;
import com.lib.common.utils.LogUtils;

public class InternalGuideDialog extends BaseDialogFragment {

    /**
     * Bundle key shared by show(), which writes the entry key, and initView, which reads it back.
     */
    private static final String ARG_ENTRY_TYPE = "args_entry_type";

    /**
     * Filled by InternalGuideDialog_ViewBinding from the layout and set back to null by its
     * unbind, so these views are only usable while the dialog is bound.
     */
    @BindView(R.id.iv_banner)
    ImageView mIvBanner;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    /**
     * This id is also the click source for onAction in the binding class, so the same view is both
     * a field and the action button.
     */
    @BindView(com.to.tosdk.R.id.tv_action)
    TextView mTvAction;

    /**
     * Entry key copied from the arguments in initView. bindEntryContent, onResume and every click
     * handler pass it on, so each of them relies on initView having run first.
     */
    private String entryType;

    /**
     * Instance field that is not saved to state, so it starts false again for every new dialog
     * instance, including one recreated by the system.
     */
    boolean hasResumed = false;

    /**
     * key is the entry the caller proposes, and FuncGuide.nextKey turns it into the key actually
     * shown. The method returns without showing anything when shouldShow is false or nextKey gives
     * null.
     */
    public static void show(AppCompatActivity activity, String key) {
        if (!FuncGuide.shouldShow()) {
            return;
        }
        String entryType = FuncGuide.nextKey(key);
        if (entryType == null) {
            return;
        }
        LogUtils.info("FuncGuideDialog", "展示功能引导弹窗：" + entryType);
        Bundle bundle = new Bundle();
        bundle.putString(ARG_ENTRY_TYPE, entryType);
        InternalGuideDialog dialog = new InternalGuideDialog();
        dialog.setArguments(bundle);
        // commitAllowingStateLoss lets the dialog be added even after the activity has saved its
        // state, where commit would throw. In that case the dialog is not restored if the activity
        // is recreated.
        activity.getSupportFragmentManager()
                .beginTransaction()
                .add(dialog, "functions_dialog")
                .commitAllowingStateLoss();
    }

    /**
     * Posts event 269 with the entry key and then dismisses, the same tail as onAction and
     * onMisClick but without calling FuncGuide.clickGuide.
     */
    private void postEventAndDismiss() {
        EventBusUtils.postEvent(new EventMessage<>(269, entryType));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        dismissAllowingStateLoss();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Fills all four bound views from entryType and handles five keys. Any other key leaves the
     * views as the layout defines them. A null entryType throws NullPointerException, because a
     * switch on a String calls its hashCode.
     */
    private void bindEntryContent() {
        switch (entryType) {

            // Keys must match FuncGuide's strings exactly. This first key puts "entry" before
            // "main", while the other four use "main_entry".
            case "key_entry_main_clean":
                mTvTitle.setText("垃圾清理");
                // Runs only while TopApp.sDebug1 is true. The same guarded block repeats between
                // steps throughout these dialog classes.
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                mTvDesc.setText("大量垃圾文件会造成手机卡顿，请立即清理！");
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                mIvBanner.setImageResource(R.drawable.img_popup_recommend_clean);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                mTvAction.setText("立即清理");
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                break;

            case "key_main_entry_speedup":
                mTvTitle.setText("手机加速");
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                mTvDesc.setText("大量应用同时运行会造成手机卡顿，请立即优化");
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                mIvBanner.setImageResource(R.drawable.img_popup_recommend_speedup);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                mTvAction.setText("立即加速");
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                break;

            case "key_main_entry_we_chat":
                mTvTitle.setText("微信专清");
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                mTvDesc.setText("微信垃圾文件定时清理，聊天更顺畅！");
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                mIvBanner.setImageResource(R.drawable.img_popup_recommend_wechat);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                mTvAction.setText("立即清理");
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                break;

            case "key_main_entry_short_video":
                mTvTitle.setText("短视屏专清");
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                mTvDesc.setText("视频垃圾文件定时清理，刷视频更轻松！");
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                mIvBanner.setImageResource(R.drawable.img_popup_recommend_videos);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                mTvAction.setText("立即清理");
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                break;


            case "key_main_entry_cooling":
                mTvTitle.setText("手机降温");
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                mTvDesc.setText("手机温度过高会导致耗电变快，请立即优化！");
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                mIvBanner.setImageResource(R.drawable.img_popup_recommend_cooldown);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                mTvAction.setText("立即优化");
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                break;

        }
    }

    /**
     * Calls clickGuide with false, then posts event 269 and dismisses. The flag is what separates
     * this path from onMisClick, which runs the same three steps with true.
     */
    @OnClick(com.to.tosdk.R.id.tv_action)
    public void onAction() {
        FuncGuide.clickGuide(entryType, false);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        EventBusUtils.postEvent(new EventMessage<>(269, entryType));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        dismissAllowingStateLoss();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Reports the close to FuncGuide and dismisses, but posts no event 269, so subscribers to that
     * event only learn of the two click paths.
     */
    @OnClick(R.id.v_close)
    public void onClose() {
        FuncGuide.closeGuide(entryType);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        dismissAllowingStateLoss();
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
    }

    /**
     * Bound to the layout's root view, so taps that reach the root rather than a child handling
     * its own click end up here. It reports clickGuide with true, then posts event 269 and
     * dismisses.
     */
    @OnClick(com.kwad.sdk.R.id.root)
    public void onMisClick() {
        FuncGuide.clickGuide(entryType, true);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        EventBusUtils.postEvent(new EventMessage<>(269, entryType));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        dismissAllowingStateLoss();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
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
        // Only the first resume records the guide as shown
        if (!hasResumed) {
            hasResumed = true;
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // Called only inside the first-resume branch. recordShown runs before showGuide, and
            // both receive the key set in initView.
            FuncGuide.recordShown(entryType);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            FuncGuide.showGuide(entryType);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    /**
     * Hook read by BaseDialogFragment; true asks it to intercept the back key for this dialog.
     */
    @Override
    protected boolean shouldInterceptBackKey() {
        return true;
    }

    /**
     * Hook read by BaseDialogFragment; false keeps a touch outside the dialog from cancelling it.
     */
    @Override
    protected boolean isCancelableOnTouchOutside() {
        return false;
    }

    /**
     * getArguments is only non-null when the dialog was built by show(), so creating the dialog
     * any other way makes this throw. bindEntryContent needs both entryType and the bound views,
     * so it must follow the read below.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        entryType = getArguments().getString(ARG_ENTRY_TYPE);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        bindEntryContent();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * This layout must contain every id that InternalGuideDialog_ViewBinding looks up, or binding
     * fails.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_functions_guide;
    }

    @Override
    protected int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

}
