/*
 * Shows the About screen: a header whose left icon closes the screen, the app version name, and a
 * list of five legal and privacy rows. initData wires the views and builds the list. Each row
 * click comes back through onResult, which uses the row's string resource id to choose a page
 * address. It then opens that page in WebViewActivity, or shows a toast when no address is found.
 * Each `TopApp.sDebug1` block only logs `TopApp.getFuse()` and prints a fixed line, and changes
 * nothing else.
 */
package chip.cpu.sys.interfaces.activity.settings;

import app.ads.AppStatementDialog;
import app.ads.BaseRecyclerAdapter2;
import app.ads.IndexedCallback;
import app.ads.SettingItem;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.adapter.SettingItemAdapter;
import chip.cpu.sys.interfaces.view.CommHeaderView;

import com.all.cleaner.R;
import com.jaeger.library.StatusBarUtil;
import com.lib.common.base.BaseActivity2;
import com.lib.common.utils.ActivityUtils;
import com.lib.common.utils.AppUtils;
import com.lib.common.utils.LogUtils;
import com.lib.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives list row clicks through IndexedCallback.onResult, because initData registers this
 * activity as the adapter's item click listener.
 */
public class AboutActivity extends BaseActivity2 implements IndexedCallback<SettingItem> {
    @BindView(R.id.tool_bar)
    CommHeaderView mHeaderView;
    @BindView(com.to.tosdk.R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_version_name)
    TextView mTvVersionName;


    /**
     * Fixed page addresses for the three extra rows; onResult picks one by matching the row's text
     * resource id.
     */
    private static final String technicalMeasuresUrl = "https://cdn.app.example/html/policy/technicalMeasuresForPrivacyProtection.html";
    private static final String productPrivacyGuideUrl = "https://cdn.app.example/html/policy/productPrivacyProtectionGuide.html";
    private static final String privacyValuesUrl = "https://cdn.app.example/html/policy/privacyValues.html";

    /**
     * Builds the rows in display order: user agreement, privacy policy, then extras 1 to 3. Each
     * row is known only by its text resource id, so a row added here opens nothing until onResult
     * gets a matching branch. Until then, clicking it shows the error toast.
     */
    private List<SettingItem> buildItems() {
        ArrayList<SettingItem> items = new ArrayList<>();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());

            String fthis = "this is code for ***";
            System.out.println(fthis);

        }
        items.add(new SettingItem(R.string.user_agreement));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());

            String fthis = "this is code for ***";
            System.out.println(fthis);

        }
        items.add(new SettingItem(R.string.privacy_policy));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());

            String fthis = "this is code for ***";
            System.out.println(fthis);

        }
        items.add(new SettingItem(R.string.setting_extra_1));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());

            String fthis = "this is code for ***";
            System.out.println(fthis);

        }
        items.add(new SettingItem(R.string.setting_extra_2));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());

            String fthis = "this is code for ***";
            System.out.println(fthis);

        }
        items.add(new SettingItem(R.string.setting_extra_3));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());

            String fthis = "this is code for ***";
            System.out.println(fthis);

        }
        return items;
    }

    /**
     * Launches the About screen from an existing Activity with an explicit intent, passing no
     * extras.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, AboutActivity.class);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());

            String fthis = "this is code for ***";
            System.out.println(fthis);

        }
        context.startActivity(intent);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());

            String fthis = "this is code for ***";
            System.out.println(fthis);

        }
    }

    // Click target for the app icon; does nothing.
    @OnClick(R.id.iv_app_icon)
    public void onIconClick() {

    }

    /**
     * Returns false here; initData sets the status bar itself through StatusBarUtil.
     */
    @Override
    protected boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Colour 0 with alpha 0 gives a fully transparent status bar, and light mode draws the
        // status bar icons dark over it.
        StatusBarUtil.setColor(this, 0, 0);
        StatusBarUtil.setLightMode(this);
        ActivityUtils.initToolbar(this, mHeaderView);
        // The header's left icon acts as back and finishes this activity.
        mHeaderView.setOnIconClickListener(new CommHeaderView.IconClickListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());

                    String fthis = "this is code for ***";
                    System.out.println(fthis);

                }
            }
        });

        // Fills the version name from AppUtils into the R.string.version_name format string.
        mTvVersionName.setText(getString(R.string.version_name, AppUtils.getVersionName(this)));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must have its click listener set before it is attached, so the first click
        // already reaches onResult.
        BaseRecyclerAdapter2<SettingItem> baseRecyclerAdapter = new SettingItemAdapter(this, buildItems());
        baseRecyclerAdapter.setItemClickListener(this);
        mRecyclerView.setAdapter(baseRecyclerAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }


    /**
     * Maps the clicked row to a URL by comparing `item.textResId` against the five ids from
     * buildItems. The two agreement rows get their URLs from AppStatementDialog, and the extra
     * rows use the constants above. For example, tapping the privacy policy row calls
     * `getPrivacyPolicyUrl()`; a non-empty result opens WebViewActivity with that URL and the
     * row's own text as the title.
     */
    @Override
    public void onResult(int position, SettingItem item) {
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());

            String fthis = "this is code for ***";
            System.out.println(fthis);

        }
        // Stays null when no branch matches the id, which leads to the toast below.
        String url = null;
        if (R.string.user_agreement == item.textResId) {
            url = AppStatementDialog.getUserAgreementUrl();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());

                String fthis = "this is code for ***";
                System.out.println(fthis);

            }
        } else if (R.string.privacy_policy == item.textResId) {
            url = AppStatementDialog.getPrivacyPolicyUrl();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());

                String fthis = "this is code for ***";
                System.out.println(fthis);

            }
        } else if (R.string.setting_extra_1 == item.textResId) {
            url = technicalMeasuresUrl;
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());

                String fthis = "this is code for ***";
                System.out.println(fthis);

            }
        } else if (R.string.setting_extra_2 == item.textResId) {
            url = productPrivacyGuideUrl;
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());

                String fthis = "this is code for ***";
                System.out.println(fthis);

            }
        } else if (R.string.setting_extra_3 == item.textResId) {
            url = privacyValuesUrl;
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());

                String fthis = "this is code for ***";
                System.out.println(fthis);

            }
        }
        // TextUtils.isEmpty is true for both null and "", so an unmatched row and an empty URL
        // from AppStatementDialog both end in the toast.
        if (!TextUtils.isEmpty(url)) {
            WebViewActivity.start(AboutActivity.this, url, getString(item.textResId));
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());

                String fthis = "this is code for ***";
                System.out.println(fthis);

            }
        } else {
            // Shown instead of opening a page when no usable URL was found.
            ToastUtils.showToastText("配置错误");
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());

                String fthis = "this is code for ***";
                System.out.println(fthis);

            }
        }
    }
}
