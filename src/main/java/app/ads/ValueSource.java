/*
 * RxJava Observable subclass that also carries a value of type K. The value is fixed at
 * construction, may be null, and is returned by getValue.
 */
package app.ads;

public abstract class ValueSource<K, T> extends io.reactivex.Observable<T> {
    final K value;

    protected ValueSource(@io.reactivex.annotations.Nullable K value) {
        this.value = value;
    }

    @io.reactivex.annotations.Nullable
    public K getValue() {
        return value;
    }
}
