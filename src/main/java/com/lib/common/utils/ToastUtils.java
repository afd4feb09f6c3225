/*
 * Shows short toasts from any thread by posting them to MainThreadExecutor, using the application
 * context from BaseApplication. Empty text or a resource id of 0 is ignored and nothing is posted.
 */
package com.lib.common.utils;

import ads.AppToast;
import ads.MainThreadExecutor;

import android.text.TextUtils;
import android.widget.Toast;

import com.lib.common.base.BaseApplication;

public class ToastUtils {

	/**
	 * 主线程显示toast
	 */
	public static void showToastText(final String text) {
		if (!TextUtils.isEmpty(text)) {
			MainThreadExecutor.getInstance().post(new Runnable() {
				@Override
				public void run() {
					AppToast.makeText(BaseApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	/**
	 * 主线程显示toast
	 */
	public static void showToastResId(final int resId) {
		if (resId != 0) {
			MainThreadExecutor.getInstance().post(new Runnable() {
				@Override
				public void run() {
					AppToast.makeText(BaseApplication.getInstance(), resId, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
}
