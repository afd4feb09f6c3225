/*
 * Supplies an RxJava ObservableSource of T on demand, for callers that compose streams.
 */
package app.ads;

public interface SourceProvider3<T> {
    io.reactivex.ObservableSource<T> source();
}
