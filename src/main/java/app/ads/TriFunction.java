/*
 * A three-argument function returning R that may throw any Exception, with RxJava's non-null
 * annotations.
 */
package app.ads;

import io.reactivex.annotations.NonNull;

public interface TriFunction<T1, T2, T3, R> {
    @NonNull
    R apply(@NonNull T1 t1, @NonNull T2 t2, @NonNull T3 t3) throws Exception;
}
