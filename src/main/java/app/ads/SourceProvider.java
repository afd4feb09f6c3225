/*
 * Supplies an RxJava CompletableSource through its single method.
 */
package app.ads;

import io.reactivex.CompletableSource;

public interface SourceProvider {
    CompletableSource source();
}
