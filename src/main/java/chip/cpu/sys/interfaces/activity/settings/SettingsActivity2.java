/*
 * Shows a two-part settings screen. The first part is a list of on/off switches for ads and the
 * notification, whose states persist in the cleaner_cache shared preferences. The second is a list
 * of links to privacy management, feedback, about and account cancellation. initData builds both
 * lists and attaches one click listener per list: the switch listener flips the item, redraws its
 * row and writes the new state, while the link listener opens another screen or starts a
 * two-dialog account flow. Confirming both dialogs shows a success toast and, three seconds later,
 * sends the task to the back, finishes and posts a LogoutEvent.
 */
package chip.cpu.sys.interfaces.activity.settings;

import app.ads.FlaggedSize;
import app.ads.BaseRecyclerAdapter2;
import app.ads.ItemClickListener;
import common.LogoutEvent;
import app.ads.SettingItem;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.adapter.SettingsAdapter;
import chip.cpu.sys.adapter.SettingItemAdapter;
import chip.cpu.sys.interfaces.dialog.CommonDialogFragment;
import chip.cpu.sys.interfaces.dialog.LogoutDialog;
import chip.cpu.sys.interfaces.dialog.SimpleCommonDialog;
import chip.cpu.sys.interfaces.view.CommHeaderView;
import chip.cpu.sys.service.CleanNotificationHelper;

import com.all.cleaner.R;
import com.jaeger.library.StatusBarUtil;
import com.lib.common.base.BaseActivity2;
import com.lib.common.utils.ActivityUtils;
import com.lib.common.utils.LogUtils;
import com.lib.common.utils.SharedPrefs;
import com.lib.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SettingsActivity2 extends BaseActivity2 {
    @BindView(R.id.tool_bar)
    CommHeaderView mToolBar;
    @BindView(R.id.rv_push)
    RecyclerView mRvPush;
    @BindView(R.id.rv_more)
    RecyclerView mRvMore;

    /**
     * Opened with the same cleaner_cache name that buildPushItems reads, so a value written here
     * by a switch tap is the one read back the next time the list is built.
     */
    private SharedPrefs cacheStore = SharedPrefs.getInstance("cleaner_cache");

    /**
     * This is the backing list given to pushAdapter. The switch listener needs pushAdapter
     * assigned before any tap arrives, and initData does that before attaching the listener.
     */
    private List<FlaggedSize> pushItems;
    private SettingsAdapter pushAdapter;

    /**
     * Handles a tap on a switch row. The flag is inverted, the row's iv_switch icon is set at once
     * to match, and notifyItemChanged asks the adapter to rebind the row. Example: an ad row
     * showing on (flag true) becomes off, and false is stored under sp_key_settings_ad_switch.
     */
    private final ItemClickListener<FlaggedSize> onPushSwitch = (view, position, item) -> {
        // switch on/off
        item.flag = !item.flag;
        ((ImageView) view.findViewById(R.id.iv_switch)).setImageResource(
                item.flag ? R.drawable.ic_setting_switch_on : R.drawable.ic_setting_switch_off
        );
        pushAdapter.notifyItemChanged(position);

        // item.height is compared against the string ids passed to FlaggedSize in buildPushItems;
        // a row with any other id is only redrawn, not saved.
        switch (item.height) {
            // save
            case R.string.setting_ad:
                cacheStore.setBoolean("sp_key_settings_ad_switch", item.flag);
                break;
            case R.string.setting_notification:
                cacheStore.setBoolean("sp_key_settings_notification_switch", item.flag);
                // The preference is written first. Turning the switch on then refreshes the
                // notification through CleanNotificationHelper, and turning it off cancels it.
                if (item.flag) {
                    CleanNotificationHelper.updateNotification();
                } else {
                    CleanNotificationHelper.cancelNotification();
                }
                break;
        }
    };

    /**
     * Maps each row of the second list to its action by title string id. Privacy, feedback and
     * about open new screens, while the logout row opens the first confirmation dialog.
     */
    private final ItemClickListener<SettingItem> onMoreItemClick = (view, position, item) -> {
        switch (item.titleRes) {
            case R.string.setting_privacy_manager:
                PrivacyMangerActivity.launch(this);
                break;
            case R.string.setting_feedback:
                FeedbackActivity.launch(this);
                break;
            case R.string.setting_about_us:
                AboutActivity.start(this);
                break;
            case R.string.setting_logout:
                showDeleteAccountConfirm();
                break;
        }
    };

    @Override
    protected boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings2;
    }

    /**
     * Opens this screen from the given activity with a plain explicit intent.
     */
    public static void start(Activity from) {
        Intent intent = new Intent(from, SettingsActivity2.class);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        from.startActivity(intent);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Color 0 with alpha 0 makes the status bar transparent, and light mode turns its icons
        // dark.
        StatusBarUtil.setColor(this, 0, 0);
        StatusBarUtil.setLightMode(this);
        ActivityUtils.initHeader(this, mToolBar);

        mToolBar.setOnIconClickListener(new CommHeaderView.IconClickListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });

        // pushAdapter must exist before the listener is attached, because onPushSwitch calls
        // pushAdapter.notifyItemChanged on every tap.
        pushItems = buildPushItems();
        pushAdapter = new SettingsAdapter(this, pushItems);
        pushAdapter.setItemViewClickListener(onPushSwitch);
        mRvPush.setLayoutManager(new LinearLayoutManager(this));
        mRvPush.setAdapter(pushAdapter);

        // The second list keeps no field for its adapter, since nothing here changes its rows
        // after creation.
        BaseRecyclerAdapter2<SettingItem> moreAdapter = new SettingItemAdapter(this, buildMoreItems());
        moreAdapter.setItemViewClickListener(onMoreItemClick);
        mRvMore.setLayoutManager(new LinearLayoutManager(this));
        mRvMore.setAdapter(moreAdapter);
    }

    /**
     * Builds the four link rows in display order: privacy manager, feedback, about us and account
     * cancellation. Each title id here must match a case in onMoreItemClick to do anything when
     * tapped.
     */
    private List<SettingItem> buildMoreItems() {
        List<SettingItem> items = new ArrayList<>();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        items.add(new SettingItem(R.drawable.ic_setting_privacy, R.string.setting_privacy_manager));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        items.add(new SettingItem(R.drawable.ic_setting_feedback, R.string.setting_feedback));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        items.add(new SettingItem(R.drawable.ic_setting_about, R.string.setting_about_us));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        items.add(new SettingItem(R.drawable.ic_setting_cancelaccount, R.string.setting_logout));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        return items;
    }

    /**
     * Builds the two switch rows, ads then notification, each starting from its saved boolean.
     * When a key is absent the default is true, so that switch starts on.
     */
    private List<FlaggedSize> buildPushItems() {
        List<FlaggedSize> push = new ArrayList<>();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        SharedPrefs preferences = SharedPrefs.getInstance("cleaner_cache");
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        push.add(new FlaggedSize(R.drawable.ic_setting_ads, R.string.setting_ad,
                preferences.getBooleanOrDefault("sp_key_settings_ad_switch", true)));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        push.add(new FlaggedSize(R.drawable.ic_setting_notification, R.string.setting_notification,
                preferences.getBooleanOrDefault("sp_key_settings_notification_switch", true)));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        return push;
    }

    /**
     * First step of account cancellation: a cancelable dialog whose negative button leads on to
     * the second confirmation and whose positive button does nothing.
     */
    private void showDeleteAccountConfirm() {
        CommonDialogFragment.Builder builder = new CommonDialogFragment.Builder()
                .setCancelable(true)
                .setTitle(getString(R.string.setting_logout))
                .setMessage(getString(R.string.setting_logout_desc))
                .setNegativeText("注销")
                .setPositiveText("取消");
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        LogoutDialog.showFragment(getSupportFragmentManager(), builder, new CommonDialogFragment.DialogListener() {
            @Override
            public void onNegative() {
                showLogoutConfirm();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }

            @Override
            public void onPositive() {

            }
        });
    }

    /**
     * Second step: confirming with the negative button shows the success toast and schedules the
     * exit. The positive button is a no-op, so the user stays on this screen.
     */
    private void showLogoutConfirm() {
        CommonDialogFragment.Builder builder = new CommonDialogFragment.Builder()
                .setCancelable(true)
                .setTitle(getString(R.string.setting_logout_confirm))
                .setMessage(getString(R.string.setting_logout_confirm_desc))
                .setNegativeText("确认")
                .setPositiveText("取消");
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        SimpleCommonDialog.showFragment(getSupportFragmentManager(), builder,
                new CommonDialogFragment.DialogListener() {
                    @Override
                    public void onNegative() {
                        ToastUtils.showToastResId(R.string.setting_logout_success);
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.debug("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                        // leave after 3 seconds
                        exitAfterDelay();
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.debug("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                    }

                    @Override
                    public void onPositive() {
                        // nop
                    }
                });
    }

    /**
     * Posts the exit to mToolBar's message queue with a 3000 ms delay. When it runs, the task
     * moves to the back (true allows this even when this is not the task's root activity), the
     * activity finishes, and then a LogoutEvent goes to the default EventBus.
     */
    private void exitAfterDelay() {
        mToolBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                moveTaskToBack(true);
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
                // The event is posted after finish(), so subscribers receive it once this activity
                // is already marked finishing.
                EventBus.getDefault().post(new LogoutEvent());
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        }, 3000);
    }
}
