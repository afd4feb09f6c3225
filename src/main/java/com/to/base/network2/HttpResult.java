/*
 * Holds a response's code, message, total, raw data string and request id, and isSuccess treats
 * only code 200 as success.
 */
package com.to.base.network2;

public class HttpResult {

    public int code;
    public String message;
    public int total;
    public String data;
    public String requestId;

    public HttpResult(int code, String message, int total, String data, String requestId) {
        this.code = code;
        this.message = message;
        this.total = total;
        this.data = data;
        this.requestId = requestId;
    }

    public boolean isSuccess() {
        return 200 == code;
    }
}
