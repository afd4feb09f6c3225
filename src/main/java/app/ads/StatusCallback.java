/*
 * Callback for a lookup that yields either a nickname and user id or an error code with a message.
 */
package app.ads;

public interface StatusCallback {
    void onResult(String nickName, String userId);

    void onError(int code, String errorMsg);
}
