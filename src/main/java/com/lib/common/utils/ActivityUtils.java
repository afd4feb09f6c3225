package com.lib.common.utils;

import android.content.Context;
import android.view.View;

/**
 * Header helpers for pages drawn under a transparent status bar: each moves the header view down
 * by the status bar's height, so its content sits below the bar. The names are the ones the pages
 * call.
 */
public class ActivityUtils {

    public static void applyStatusBarPadding(Context context, View header) {
        if (context == null || header == null) {
            return;
        }
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
        header.setPadding(header.getPaddingLeft(), header.getPaddingTop() + height,
                header.getPaddingRight(), header.getPaddingBottom());
    }

    public static void adjustHeaderForStatusBar(Context context, View header) {
        applyStatusBarPadding(context, header);
    }

    public static void fitStatusBar(Context context, View header) {
        applyStatusBarPadding(context, header);
    }

    public static void initHeader(Context context, View header) {
        applyStatusBarPadding(context, header);
    }

    public static void initHeaderView(Context context, View header) {
        applyStatusBarPadding(context, header);
    }

    public static void initToolbar(Context context, View header) {
        applyStatusBarPadding(context, header);
    }

    public static void setHeaderView(Context context, View header) {
        applyStatusBarPadding(context, header);
    }

    public static void setTitleBar(Context context, View header) {
        applyStatusBarPadding(context, header);
    }

    public static void setupHeader(Context context, View header) {
        applyStatusBarPadding(context, header);
    }

    public static void setupHeaderView(Context context, View header) {
        applyStatusBarPadding(context, header);
    }
}
