package com.lib.common.base;

/**
 * Base of the fragments that build their content only when first shown; the same contract as
 * {@link BaseButterKnifeFragment} (getLayoutId(), ButterKnife binding, lazyLoad(),
 * isFragmentReady(), addDisposable).
 */
public abstract class BaseLazyFragment extends BaseButterKnifeFragment {
}
