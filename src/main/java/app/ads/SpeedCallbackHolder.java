package app.ads;

/**
 * A download speed test: prepared, started with a callback that receives the speed in bytes per
 * second (or an error), released, and cancelled while it runs.
 */
public interface SpeedCallbackHolder {

    interface SpeedCallback {
        void onSuccess(Long bytesPerSecond);

        void onError(String message);
    }

    void prepare(SpeedCallback callback);

    void release(SpeedCallback callback);

    void startDownload(SpeedCallback callback);

    void cancel();
}
