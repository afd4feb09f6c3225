package app.ads;

import io.reactivex.annotations.NonNull;

/**
 * Produces a value for an integer index.
 *
 * @param <T> type of the produced value
 */
public interface IndexedProducer<T> {

    /**
     * May throw any exception, so callers must catch it or pass it on.
     */
    @NonNull
    T produce(int index) throws Exception;

}
