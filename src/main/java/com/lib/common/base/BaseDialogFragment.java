package com.lib.common.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.Unbinder;

/**
 * Base of the app's dialogs: a title-less dialog showing {@link #getLayoutId()} with its
 * ButterKnife views bound and {@link #initView(View)} called; its window takes
 * {@link #getWidth()}, {@link #getGravity()} and {@link #getAnimationStyle()} when shown, and
 * {@link #isCancelableOnTouchOutside()} then; {@link #shouldInterceptBackKey()} swallows the back key.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected void initView(View view) {
    }

    protected int getWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    protected int getGravity() {
        return Gravity.CENTER;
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

    /** Shows the dialog under its class name as tag; allowed after the state is saved. */
    public void show(FragmentManager manager) {
        manager.beginTransaction().add(this, getClass().getSimpleName()).commitAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (shouldInterceptBackKey()) {
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
                        return keyCode == KeyEvent.KEYCODE_BACK;
                    }
                });
            }
        }
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ViewBindings.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = getWidth();
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = getGravity();
            window.setAttributes(params);
            if (getAnimationStyle() != 0) {
                window.setWindowAnimations(getAnimationStyle());
            }
        }
        dialog.setCanceledOnTouchOutside(isCancelableOnTouchOutside());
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
