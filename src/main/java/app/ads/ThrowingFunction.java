/*
 * Single-method function type whose apply may throw any checked exception.
 */
package app.ads;

import io.reactivex.annotations.NonNull;

public interface ThrowingFunction<T, R> {
    R apply(@NonNull T t) throws Exception;
}
