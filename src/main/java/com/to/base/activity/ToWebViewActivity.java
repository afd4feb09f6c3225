/*
 * Activity that shows one URL in a WebView, under a title bar whose back and close icons both
 * finish it. Callers use start or launch, which pack the URL, title and zoom flag into the intent.
 * onCreate reads them back, configures the WebView and loads the page, and onDestroy destroys the
 * WebView.
 */
package com.to.base.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.app.base.common.ActivityWindowHelper;
import com.to.tosdk.R;

public class ToWebViewActivity extends Activity {

    public static final String EXTRA_URL = "key_url";

    private static final String EXTRA_TITLE = "key_title";
    private static final String EXTRA_SUPPORT_ZOOM = "key_support_zoom";


    /**
     * Opens the page with zoom disabled.
     */
    public static void start(Context context,String url,String title) {
       launch(context, url, title,false);
    }

    private WebView        webView;
    /**
     * Back and close both end the activity; back does not step through the WebView's page history.
     */
    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.iv_back || v.getId() == R.id.iv_close) {
                finish();
            }
        }
    };

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.to_activity_to_web_view);
        ActivityWindowHelper.configure(this, 0, 0);
        ActivityWindowHelper.setup(this);

        webView = (WebView) findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        boolean supportZoom = getIntent().getBooleanExtra(EXTRA_SUPPORT_ZOOM, false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Exposes this activity to page scripts under the name "javatojs". From API 17 on,
            // only methods annotated with @JavascriptInterface are callable from the page.
            webView.addJavascriptInterface(this, "javatojs");
        }
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setBlockNetworkImage(false);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(false);
        settings.setDatabaseEnabled(true);
        // Wide viewport with overview mode lays the page out at its declared viewport width, then
        // zooms out so it fits the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAppCacheMaxSize(1024 * 1024);
        settings.setDatabasePath(getDir("cache", Context.MODE_PRIVATE).getPath());//设置数据库缓存路径
        // Zoom follows the intent flag, but the on-screen zoom buttons stay hidden, so zooming is
        // by pinch only.
        settings.setSupportZoom(supportZoom);
        settings.setBuiltInZoomControls(supportZoom);
        settings.setDisplayZoomControls(false);
        settings.setSupportMultipleWindows(false);
        settings.setSavePassword(false);
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and later, HTTPS pages may also load HTTP subresources.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // Returning false makes the WebView load each link itself, so navigation stays inside this
        // activity instead of going to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });

        String url = getIntent().getStringExtra(EXTRA_URL);
        if(!TextUtils.isEmpty(url)){
            webView.loadUrl(url);
        }
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        TextView mTvtitle = findViewById(R.id.tv_title);
        // When the title extra is absent it is null, and TextView shows null as empty text.
        mTvtitle.setText(title);
        findViewById(R.id.iv_back).setOnClickListener(closeClickListener);
        findViewById(R.id.iv_close).setOnClickListener(closeClickListener);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, and the field is cleared so nothing
        // uses it afterward.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    public static void launch(Context context, String url, String title, boolean supportZoom) {
        // Nothing starts for a null or empty URL. FLAG_ACTIVITY_NEW_TASK lets this start from a
        // non-Activity context such as the application context; adding it a second time has the
        // same effect as adding it once.
        if(TextUtils.isEmpty(url)){
            return;
        }
        Intent intent = new Intent(context, ToWebViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_SUPPORT_ZOOM, supportZoom);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
