/*
 * Shows a simple settings screen: a header whose back icon closes the activity, and a vertical
 * list with feedback and about entries. initData wires the header and builds the list through
 * NameIconAdapter, registering the activity itself as the item callback. Taps therefore come back
 * to onResult, which picks the target screen by each item's title string id. The views used there
 * are filled in by SettingsActivity_ViewBinding.
 */
package chip.cpu.sys.interfaces.activity.settings;

import app.ads.BaseRecyclerAdapter2;
import app.ads.IndexedCallback;
import app.ads.SettingItem;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.adapter.NameIconAdapter;
import chip.cpu.sys.interfaces.activity.notification.NotificationPermissionActivity;
import chip.cpu.sys.interfaces.view.CommHeaderView;

import com.all.cleaner.R;
import com.jaeger.library.StatusBarUtil;
import com.lib.common.base.BaseActivity2;
import com.lib.common.utils.ActivityUtils;
import com.lib.common.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class SettingsActivity extends BaseActivity2 implements IndexedCallback<SettingItem> {
    @BindView(R.id.tool_bar)
    CommHeaderView mHeaderView;
    @BindView(com.to.tosdk.R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Starts this screen from the given activity with an explicit intent and no extras. The
     * TopApp.sDebug1 blocks here and throughout only call TopApp helpers and print log lines; they
     * feed nothing back into the surrounding steps.
     */
    public static void start(Activity from) {
        Intent intent = new Intent(from, SettingsActivity.class);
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
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // mHeaderView and mRecyclerView are dereferenced below without null checks, so the view
        // binding must have run before this method.
        super.initData(savedInstanceState);
        // Color 0 with alpha 0 makes the status bar transparent, and light mode switches its icons
        // to dark.
        StatusBarUtil.setColor(this, 0, 0);
        StatusBarUtil.setLightMode(this);

        ActivityUtils.initHeader(this, mHeaderView);
        mHeaderView.setOnIconClickListener(new CommHeaderView.IconClickListener() {
            @Override
            public void onLeftClick(View v) {
                // Finishing is the back icon's only action; no result is set for the caller.
                finish();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });

        // A LinearLayoutManager with its default orientation stacks the rows vertically.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        BaseRecyclerAdapter2<SettingItem> adapter = new NameIconAdapter(this,
                R.layout.item_settings, buildSettingItems());
        // Passing this makes onResult the handler for every row tap.
        adapter.setItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Builds the two rows in display order, feedback then about. Each SettingItem pairs an icon
     * drawable with a title string id, and that title id is what onResult switches on.
     */
    private List<SettingItem> buildSettingItems() {
        SettingItem item;
        List<SettingItem> items = new ArrayList<>();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        item = new SettingItem(R.drawable.ic_setting_feedback, R.string.feedback);
        items.add(item);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        item = new SettingItem(R.drawable.ic_setting_about, R.string.about);
        items.add(item);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        return items;
    }

    /**
     * openFeedback, openAbout and openNotificationPermission each hand this activity to the target
     * screen's static launcher and do not finish this one.
     */
    private void openFeedback() {
        FeedbackActivity.launch(this);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    private void openAbout() {
        AboutActivity.start(this);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    private void openNotificationPermission() {
        NotificationPermissionActivity.start(this);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    public void onResult(int i, SettingItem item) {
        switch (item.titleRes) {
            case R.string.feedback:
                openFeedback();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                break;
            case R.string.about:
                openAbout();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                break;
            // buildSettingItems adds no item with this title id.
            case R.string.notification:
                openNotificationPermission();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                break;
        }
    }
}
