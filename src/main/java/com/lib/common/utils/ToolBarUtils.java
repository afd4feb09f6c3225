package com.lib.common.utils;

import android.content.Context;
import android.view.View;

/** Moves a page's tool bar below the transparent status bar ({@link ActivityUtils}). */
public class ToolBarUtils {

    public static void setupToolBar(Context context, View toolBar) {
        ActivityUtils.applyStatusBarPadding(context, toolBar);
    }
}
