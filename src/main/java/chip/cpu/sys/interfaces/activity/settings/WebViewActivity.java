/*
 * Shows a web page in an activity that can appear over the lock screen and turn the screen on.
 * start packs a URL and a title into the intent; initData reads them back, sets the header title,
 * configures the WebView and loads the URL. Link taps inside the page reach the WebViewClient,
 * which passes them to handleUrl. handleUrl keeps http and https pages in the view and sends other
 * schemes to an external activity. The WebView is destroyed in onDestroy before the base class
 * tears down.
 */
package chip.cpu.sys.interfaces.activity.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import butterknife.BindView;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.interfaces.view.CommHeaderView;

import com.all.cleaner.R;
import com.jaeger.library.StatusBarUtil;
import com.lib.common.base.BaseActivity2;
import com.lib.common.utils.LogUtils;
import com.lib.common.utils.ActivityUtils;

public class WebViewActivity extends BaseActivity2 {
    /**
     * Intent extra key for the page address. It is public, unlike KEY_TITLE, so other code can
     * read or write the same extra.
     */
    public static final String KEY_URL = "key_url";
    private static final String KEY_TITLE = "key_title";
    @BindView(R.id.tool_bar)
    CommHeaderView mHeaderView;
    @BindView(R.id.web_view)
    WebView mWebView;

    /**
     * Returns without starting anything when link is null or empty. The title may be null, and the
     * header then receives null as its title.
     */
    public static void start(Context context, String link, String title) {
        if (TextUtils.isEmpty(link)) {
            return;
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets context be an Application or Service rather than an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_URL, link);
        intent.putExtra(KEY_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setShowWhenLocked and setTurnScreenOn exist from API 27. Older releases get the same
        // effect, plus keyguard dismissal, from window flags. Both branches configure the window
        // before super.onCreate is called.
        if (Build.VERSION.SDK_INT >= 27) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Colors the status bar with color 0, which is fully transparent, and switches it to light
        // mode, which uses dark icons.
        StatusBarUtil.setColor(this, 0, 0);
        StatusBarUtil.setLightMode(this);
        ActivityUtils.initHeaderView(this, mHeaderView);

        // The left header icon closes the page. The extra TopApp calls run only when
        // TopApp.sDebug1 is set.
        mHeaderView.setOnIconClickListener(new CommHeaderView.IconClickListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
        String title = getIntent().getStringExtra(KEY_TITLE);
        mHeaderView.setTitle(title);


        WebSettings settings = mWebView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Exposes this activity to page scripts under the name "javatojs". This is done only
            // from API 17 on.
            mWebView.addJavascriptInterface(this, "javatojs");
        }
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setBlockNetworkImage(false);
        settings.setDomStorageEnabled(true);
        // The application cache is off, while DOM storage and the database are on. Database files
        // go to the app-private directory from getDir("cache"). The 1024 * 1024 = 1,048,576 byte
        // cap applies only to the disabled app cache.
        settings.setAppCacheEnabled(false);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAppCacheMaxSize(1024 * 1024);
        String cacheDirPath = getDir("cache", Context.MODE_PRIVATE).getPath();
        settings.setDatabasePath(cacheDirPath);
        // Zoom is fully disabled. Because multiple windows are unsupported, pages opened through
        // window.open load in this same WebView.
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setSupportMultipleWindows(false);
        settings.setSavePassword(false);
        if (Build.VERSION.SDK_INT >= 21) {
            // Compatibility mode lets an https page load some http subresources, as the platform
            // decides. The setter exists only from API 21.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Both overloads route through handleUrl, split by API level: below 21 the string form
        // handles the link, and from 21 the request form does. Otherwise each defers to the
        // default, which lets the WebView load the URL itself.
        mWebView.setWebViewClient(new WebViewClient() {
            /**
             * 5.0以下执行
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    return handleUrl(view, url);
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            /**
             * 5.0及以上执行
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                        request != null && request.getUrl() != null) {
                    return handleUrl(view, request.getUrl().toString());
                }
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        // A missing or empty URL extra leaves the WebView blank.
        String url = getIntent().getStringExtra(KEY_URL);
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    private boolean handleUrl(WebView view, String url) {
        if (url == null) {
            return false;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            view.loadUrl(url);
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // With component and selector cleared and BROWSABLE added, resolution relies only
                // on action, category and data.
                intent.setComponent(null);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    intent.setSelector(null);
                }
                startActivity(intent);
            } catch (Exception e) {
                view.loadUrl(url);
            }
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // The null check guards against the view field not being set. Destroying the WebView
        // before super.onDestroy releases it while the activity still exists.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }
}
