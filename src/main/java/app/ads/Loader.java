/*
 * Source that loads on a worker thread and hands back an AppItem through onSuccess and an ApkGroup
 * through onComplete.
 */
package app.ads;

import androidx.annotation.WorkerThread;

public interface Loader {
    @WorkerThread
    void request(Callback2 cb);

    interface Callback2 {
        void onSuccess(AppItem data);

        void onComplete(ApkGroup map);
    }
}
