/*
 * A function of five non-null arguments returning a non-null result; apply may throw any
 * exception.
 */
package app.ads;

public interface FiveArgFunction<T1, T2, T3, T4, T5, R> {
    @io.reactivex.annotations.NonNull
    R apply(@io.reactivex.annotations.NonNull T1 t1, @io.reactivex.annotations.NonNull T2 t2, @io.reactivex.annotations.NonNull T3 t3, @io.reactivex.annotations.NonNull T4 t4, @io.reactivex.annotations.NonNull T5 t5) throws Exception;
}
