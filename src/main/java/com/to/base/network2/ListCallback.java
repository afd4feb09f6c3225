/*
 * Callback pair that delivers a parsed list on success or an error code with a message.
 */
package com.to.base.network2;

import java.util.List;

public interface ListCallback<T> {

    /**
     * 成功
     */
    void onSuccess(List<T> value);

    /**
     * 失败
     */
    void onFailure(int code, String message);
}
