package com.lib.common.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the app's activities: sets the layout from {@link #getLayoutId()} (none when it is 0),
 * binds the ButterKnife views, lays the content under a transparent status bar when
 * {@link #isStatusBarEnabled()} (padding {@link #getStatusBarView()} down by the bar's height),
 * then calls {@link #initData(Bundle)}. Subscriptions handed to {@link #addDisposable} end in
 * onDestroy.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder unbinder;
    private CompositeDisposable disposables;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
            unbinder = ButterKnife.bind(this);
        }
        if (isStatusBarEnabled()) {
            setupStatusBar();
        }
        initData(savedInstanceState);
    }

    protected int getLayoutId() {
        return 0;
    }

    protected void initData(@Nullable Bundle savedInstanceState) {
    }

    protected boolean isStatusBarEnabled() {
        return true;
    }

    /** The view (usually the title bar) moved down below the transparent status bar. */
    protected View getStatusBarView() {
        return null;
    }

    protected void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    private void setupStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        View bar = getStatusBarView();
        if (bar != null) {
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            int height = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
            bar.setPadding(bar.getPaddingLeft(), bar.getPaddingTop() + height,
                    bar.getPaddingRight(), bar.getPaddingBottom());
        }
    }

    @Override
    protected void onDestroy() {
        if (disposables != null) {
            disposables.clear();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
