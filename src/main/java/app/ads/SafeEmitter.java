/*
 * Combines an RxJava Emitter with Disposable, so one reference can both emit values and be
 * disposed.
 */
package app.ads;

public interface SafeEmitter<T> extends io.reactivex.Emitter<T>, io.reactivex.disposables.Disposable {

}
