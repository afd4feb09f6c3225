/*
 * Callback for an asynchronous result with a status code, or an error message.
 */
package com.galnonix;

public interface ResultCallback<T> {
    void onResult(int code, T t);

    void onError(int code, String msg);
}
