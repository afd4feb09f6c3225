/*
 * Shows a fixed list of three permission rows (storage, location and phone), each described by
 * resource ids. Tapping any row opens the system app-details settings page for this package, where
 * the user can change its permissions. The header's back icon closes the screen.
 */
package chip.cpu.sys.interfaces.activity.settings;

import app.ads.BaseRecyclerAdapter2;
import app.ads.SettingItem;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.adapter.SettingItemAdapter;
import chip.cpu.sys.interfaces.view.CommHeaderView;

import com.jaeger.library.StatusBarUtil;
import com.lib.common.base.BaseActivity2;
import com.lib.common.utils.ActivityUtils;
import com.lib.common.utils.LogUtils;
import com.to.tosdk.R;

import java.util.ArrayList;
import java.util.List;

public class PrivacyMangerActivity extends BaseActivity2 {

    /**
     * Bound by id; the header id comes from com.all.cleaner.R and the list id from com.to.tosdk.R.
     */
    @BindView(com.all.cleaner.R.id.tool_bar)
    CommHeaderView mToolBar;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Override
    protected int getLayoutId() {
        return com.all.cleaner.R.layout.activity_pricacy_manager;
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Colour 0 with alpha 0 puts no tint over the status bar, and light mode gives dark icons
        // for the light header.
        StatusBarUtil.setColor(this, 0, 0);
        StatusBarUtil.setLightMode(this);
        ActivityUtils.setTitleBar(this, mToolBar);
        mToolBar.setOnIconClickListener(new CommHeaderView.IconClickListener() {
            @Override
            public void onLeftClick(View view) {
                // The back icon only closes the screen.
                finish();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });

        // The click listener ignores the view, position and id, so every row opens the same
        // app-details page.
        BaseRecyclerAdapter2<SettingItem> adapter = new SettingItemAdapter(this, createPermissionItems());
        adapter.setItemViewClickListener((view, position, id) -> openAppSettings());

        // A default LinearLayoutManager lays the rows out vertically.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    private void openAppSettings() {
        // Opens the system details page for one app, chosen by the data Uri set below.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The settings action picks the app from a "package:" Uri, so a package named com.sample
        // gives "package:com.sample".
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        startActivity(intent);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Builds a new list on each call. The rows keep this order, storage then location then phone,
     * and each row takes an icon drawable plus a title string and a description string.
     */
    private List<SettingItem> createPermissionItems() {
        List<SettingItem> items = new ArrayList<>();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        items.add(new SettingItem(com.all.cleaner.R.drawable.ic_setting_ram,
                com.all.cleaner.R.string.setting_storage_permission,
                com.all.cleaner.R.string.setting_storage_permission_desc));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        items.add(new SettingItem(com.all.cleaner.R.drawable.ic_setting_location,
                com.all.cleaner.R.string.setting_location_permission,
                com.all.cleaner.R.string.setting_location_permission_desc));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        items.add(new SettingItem(com.all.cleaner.R.drawable.ic_setting_phone,
                com.all.cleaner.R.string.setting_imei_permission,
                com.all.cleaner.R.string.setting_imei_permission_desc));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // The adapter receives this list when initData builds it.
        return items;
    }

    /**
     * Starts this screen from the given activity with a plain intent and no extras.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, PrivacyMangerActivity.class);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        activity.startActivity(intent);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }
}
