package app.ads;

/**
 * Function of five inputs whose apply may throw any checked exception.
 */
public interface FiveArgFunction<T1, T2, T3, T4, T5, R> {
    @io.reactivex.annotations.strictfp_
    R apply(@io.reactivex.annotations.strictfp_ T1 t1, @io.reactivex.annotations.strictfp_ T2 t2, @io.reactivex.annotations.strictfp_ T3 t3, @io.reactivex.annotations.strictfp_ T4 t4, @io.reactivex.annotations.strictfp_ T5 t5) throws Exception;
}
