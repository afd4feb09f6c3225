/*
 * Shows how many permissions still wait to be enabled and closes the screen once the wallpaper
 * permission is granted. WpPermissionView does the checking: startChecking runs on every resume
 * and stopChecking runs in onDestroy. The PermissionCallback set in initData reacts to success.
 * pendingCount and fixed are shared between refreshPendingState, which sets them once from the
 * view's state at start, and that callback. The callback sets fixed, lowers the count, redraws the
 * label, finishes through finishIfAllFixed, reports the success and posts a
 * WallpaperPermissionEvent on the default EventBus. showPendingCount renders the count as a label
 * in two sizes and two colours.
 */
package chip.cpu.sys.interfaces.activity.permission;

import event.WallpaperPermissionEvent;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.func.dot.AppSaPage;
import chip.cpu.sys.func.dot.EventReporter;
import chip.cpu.sys.func.dot.EventReporter2;
import chip.cpu.sys.interfaces.view.CommHeaderView;
import chip.cpu.sys.interfaces.view.permission.BasePermissionView;
import chip.cpu.sys.interfaces.view.permission.WpPermissionView;

import com.all.cleaner.R;
import com.lib.common.base.BaseActivity2;
import com.lib.common.utils.LogUtils;
import com.lib.common.utils.ScreenUtils;
import com.lib.common.utils.TaskUtil;

import org.greenrobot.eventbus.EventBus;

public class PermissionLIstActivity extends BaseActivity2 {
     @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tool_bar)
    CommHeaderView mCommHeaderView;
    @BindView(R.id.paper)
    WpPermissionView mPaperPermissionView;

    /**
     * Starts at 0 and is raised to 1 by refreshPendingState when the wallpaper permission view is
     * not fixed. onComplete lowers it again.
     */
    private int pendingCount = 0;
    /**
     * Becomes true either when the view is already fixed at start or when its callback completes.
     * finishIfAllFixed closes the screen only once this is set.
     */
    private boolean fixed = false;
    /**
     * When run, moves this activity's task to the foreground. onDestroy removes it from the
     * main-thread queue so a pending run cannot act after the activity is gone.
     */
    private Runnable bringToFrontRunnable = new Runnable() {
        @Override
        public void run() {
            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            am.moveTaskToFront(getTaskId(), 0);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    };

    /**
     * Runs once from initData, before the count is first shown. If the view is not fixed,
     * pendingCount goes from 0 to 1 and the label reads 1项待开启. If it is already fixed, the count
     * stays 0 and fixed becomes true. This path only records state; finishing is done from the
     * callback.
     */
    private void refreshPendingState() {
        if (!mPaperPermissionView.isFixed()) {
            pendingCount++;
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        } else {
            fixed = true;
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }

    }

    /**
     * When fixed is set, shows a short completion toast and finishes. Code after finish still
     * runs, because finish only schedules the close.
     */
    public void finishIfAllFixed() {
        if (fixed) {
            Toast.makeText(this, "已修复完成", Toast.LENGTH_SHORT).show();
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

    }

    /**
     * Stops the permission view's checking and drops any queued bringToFrontRunnable, so neither
     * outlives the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        mPaperPermissionView.stopChecking();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        TaskUtil.removeFromMainThread(bringToFrontRunnable);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

    }

    /**
     * Checking is started each time the screen comes back to the foreground, not only on first
     * display.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        mPaperPermissionView.startChecking();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_permission;

    }

    /**
     * Hands the header view to the base class as the view for the status-bar area.
     */
    @Override
    protected View getStatusBarView() {
        return mCommHeaderView;
    }

    /**
     * Launches the list screen from the given activity with an explicit intent that carries no
     * extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, PermissionLIstActivity.class);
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

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The header's left icon simply closes the screen.
        mCommHeaderView.setOnIconClickListener(new CommHeaderView.IconClickListener() {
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

        // Called when the wallpaper permission view reports success. Starting from pendingCount 1,
        // the count drops to 0 and the label reads 0项待开启. Because fixed is now true,
        // finishIfAllFixed toasts and finishes. The success event is reported and the
        // WallpaperPermissionEvent is posted to other subscribers afterwards, since finish does
        // not return early.
        mPaperPermissionView.setPermissionCallback(new BasePermissionView.PermissionCallback() {
            @Override
            public void onComplete() {
                fixed = true;
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                pendingCount--;
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                showPendingCount(pendingCount);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                finishIfAllFixed();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }

                EventReporter.create("set_permission_wall_paper_succeed").send();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }

                EventBus.getDefault().post(new WallpaperPermissionEvent());
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });

        //计算数量
        refreshPendingState();
        //显示数量
        showPendingCount(pendingCount);

        // Records one exposure of the permission page each time initData runs.
        EventReporter2.reportPageExposure(AppSaPage.PERMISSION_PAGE);
    }

    /**
     * For count 1 the text is 1项待开启. Characters 0 to 1 ("1项") get the green 30 dp style and the
     * rest get the white 18 dp style. Because the span end is fixed at 2, a two-digit count such
     * as 10 styles exactly its digits. The four-character suffix always keeps index 2 within the
     * text.
     */
    private void showPendingCount(int count) {
        Spannable span = new SpannableString(count + "项待开启");
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        //前景色
        span.setSpan(new ForegroundColorSpan(0xff25ff86), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        //字体大小
        span.setSpan(new AbsoluteSizeSpan(ScreenUtils.dp2px(30f)), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        //=====第2部分
        span.setSpan(new ForegroundColorSpan(0xffffffff), 2, span.length(),
                     Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        span.setSpan(new AbsoluteSizeSpan(ScreenUtils.dp2px(18f)), 2, span.length(),
                     Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Replaces the whole label on each call, so earlier spans never linger.
        mTvContent.setText(span);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }
}
