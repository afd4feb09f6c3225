package com.lib.common.base;

/**
 * Base of the app's newer activities; the same contract as {@link BaseActivity} (layout from
 * getLayoutId(), ButterKnife binding, status bar, initData(Bundle), addDisposable).
 */
public abstract class BaseActivity2 extends BaseActivity {
}
