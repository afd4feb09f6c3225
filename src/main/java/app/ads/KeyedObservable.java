/*
 * A Flowable that carries an optional key, read through getKey; subclasses still supply the
 * subscription logic.
 */
package app.ads;

public abstract class KeyedObservable<K, T> extends io.reactivex.Flowable<T> {

    final K key;

    protected KeyedObservable(@io.reactivex.annotations.Nullable K key) {
        this.key = key;
    }

    @io.reactivex.annotations.Nullable
    public K getKey() {
        return key;
    }
}
