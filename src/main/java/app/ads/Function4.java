package app.ads;

/**
 * A four-argument function returning R; apply may throw any checked exception.
 */
public interface Function4<T1, T2, T3, T4, R> {
    @io.reactivex.annotations.strictfp_
    R apply(@io.reactivex.annotations.strictfp_ T1 t1, @io.reactivex.annotations.strictfp_ T2 t2,
            @io.reactivex.annotations.strictfp_ T3 t3, @io.reactivex.annotations.strictfp_ T4 t4) throws Exception;
}
