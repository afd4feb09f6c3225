/*
 * Functional interface mapping nine non-null arguments to a non-null result, allowed to throw any
 * exception.
 */
package app.ads;

import io.reactivex.annotations.NonNull;

public interface NineArgFunction<T1, T2, T3, T4, T5, T6, T7, T8, T9, R> {

    @NonNull
    R apply(@NonNull T1 v1, @NonNull T2 v2, @NonNull T3 v3, @NonNull T4 v4,
            @NonNull T5 v5, @NonNull T6 v6, @NonNull T7 v7, @NonNull T8 v8, @NonNull T9 v9) throws Exception;
}
