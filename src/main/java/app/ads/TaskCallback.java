/*
 * A task lifecycle callback with start, finish with a success flag, cancel, error and complete
 * events.
 */
package app.ads;

public interface TaskCallback {
    void onStart();

    void onFinish(boolean success);

    void onCancel();

    void onError();

    void onComplete();
}
