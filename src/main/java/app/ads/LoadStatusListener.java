/*
 * Extends BaseListener with a nested callback that delivers a single boolean result.
 */
package app.ads;

public interface LoadStatusListener extends BaseListener {
    interface BooleanCallback {
        void onResult(boolean result);
    }
}
