/*
 * Used with compose(): the Observable subscribes and unsubscribes on the RxJava io scheduler and
 * delivers its items on the Android main thread.
 */
package app.ads;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SchedulerTransformer<T> implements io.reactivex.ObservableTransformer<T, T> {
    @Override
    public io.reactivex.ObservableSource<T> apply(io.reactivex.Observable<T> upstream) {
        return upstream.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
