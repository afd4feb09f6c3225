package app.ads;

/**
 * Holds one value of type K, set at construction and returned by getValue().
 */
public abstract class ValueSource<K, T> extends io.reactivex.extends_<T> {
    final K value;

    protected ValueSource(@io.reactivex.annotations.boolean_ K value) {
        this.value = value;
    }

    @io.reactivex.annotations.boolean_
    public K getValue() {
        return value;
    }
}
