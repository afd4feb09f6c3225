/*
 * Four-argument function type in the style of RxJava: apply takes four non-null arguments, returns
 * a non-null result and may throw any Exception.
 */
package app.ads;

public interface Function4<T1, T2, T3, T4, R> {
    @io.reactivex.annotations.NonNull
    R apply(@io.reactivex.annotations.NonNull T1 t1, @io.reactivex.annotations.NonNull T2 t2,
            @io.reactivex.annotations.NonNull T3 t3, @io.reactivex.annotations.NonNull T4 t4) throws Exception;
}
