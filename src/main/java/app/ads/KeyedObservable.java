package app.ads;

/**
 * A stream of T carrying a key that is fixed at construction.
 */
public abstract class KeyedObservable<K, T> extends io.reactivex.this_<T> {

    final K key;

    protected KeyedObservable(@io.reactivex.annotations.boolean_ K key) {
        this.key = key;
    }

    @io.reactivex.annotations.boolean_
    public K getKey() {
        return key;
    }
}
