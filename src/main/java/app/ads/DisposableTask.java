package app.ads;

import io.reactivex.disposables.Disposable;

/**
 * A SafeCallback that also follows the RxJava Disposable contract, so a pending task can be
 * disposed.
 */
public interface DisposableTask<T> extends SafeCallback<T>, Disposable {
}
