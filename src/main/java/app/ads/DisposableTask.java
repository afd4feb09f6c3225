package app.ads;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An Observer that also follows the RxJava Disposable contract, so a pending task can be
 * disposed.
 */
public interface DisposableTask<T> extends Observer<T>, Disposable {
}
