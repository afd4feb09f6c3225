/*
 * Delivers a request's outcome: code plus typed result, or code plus message.
 */
package com.to.base.network2;

public interface Callback2<T> {

    /**
     * 请求成功
     */
    void onSuccess(int code, T result);

    /**
     * 请求失败
     */
    void onFailure(int code ,String message);

}
