package com.to.base.network;

/**
 * Result of a legacy client request (HttpUtils), delivered on the main thread.
 */
public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure(String errorMsg);
}
