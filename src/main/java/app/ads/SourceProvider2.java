/*
 * Exposes an RxJava SingleSource of T through source(), for callers to subscribe to.
 */
package app.ads;

public interface SourceProvider2<T> {

  io.reactivex.SingleSource<T> source();
}
