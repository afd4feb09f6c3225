package com.lib.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's dialogs, on the dialog base of app.ads (title-less dialog, window width,
 * gravity, dim and animation applied when shown, dialogs shown one after another by
 * show(FragmentManager)) under the names these dialogs use: {@link #getLayoutId()},
 * {@link #getAnimationStyle()}, {@link #isCancelableOnTouchOutside()} (read when the dialog
 * starts) and {@link #shouldInterceptBackKey()} (the back key is swallowed). Its ButterKnife views
 * are bound and {@link #initView(View)} called once the view is made.
 */
public abstract class BaseDialogFragment extends app.ads.BaseDialogFragment {

    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected void initView(View view) {
    }

    protected boolean isCancelableOnTouchOutside() {
        return true;
    }

    protected int getAnimationStyle() {
        return 0;
    }

    protected boolean shouldInterceptBackKey() {
        return false;
    }

    @Override
    protected int getLayoutRes() {
        return getLayoutId();
    }

    @Override
    protected int getAnimationRes() {
        return getAnimationStyle();
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return isCancelableOnTouchOutside();
    }

    @Override
    protected boolean isBackKeyCancelable() {
        return shouldInterceptBackKey();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
