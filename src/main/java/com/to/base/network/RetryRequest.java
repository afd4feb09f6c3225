/*
 * Carries a failed POST's url and params plus how many retries have started, and maps that count
 * to the delay before the next retry.
 */
package com.to.base.network;

import org.json.JSONObject;

public class RetryRequest {

    public static final int MAX_RETRY = 3;
    public static final int[] RETRY_DELAYS = new int[]{5 * 1000, 10 * 1000, 30 * 1000};

    public int retryCount;

    public String url;

    public JSONObject params;

    public RetryRequest(String url, JSONObject params) {
        this.url = url;
        this.params = params;
    }

    public synchronized void incrementRetry() {
        this.retryCount++;
    }

    /**
     * Params are compared by identity, so two requests holding equal JSON in different objects are
     * not equal.
     */
    @Override
    public boolean equals(Object obj) {
        boolean equals = false;
        if (obj != null && obj instanceof RetryRequest) {
            RetryRequest other = (RetryRequest) obj;
            if (other.url.equals(this.url) && (other.params == this.params)) {
                equals = true;
            }
        }
        return equals;
    }

    /**
     * Counts 0, 1 and 2 give 5000, 10000 and 30000 ms; from 3 on it returns -1, which
     * HttpUtils.retry treats as stop. The catch returns -1 for an index outside the table, such as
     * a negative count.
     */
    public synchronized int nextDelay() {
        if (retryCount >= MAX_RETRY) {
            return -1;
        } else {
            try {
                return RETRY_DELAYS[retryCount];
            } catch (Exception e) {
                return -1;
            }
        }
    }

    @Override
    public String toString() {
        return params == null ? "{}" : params.toString();
    }
}
