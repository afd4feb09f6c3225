/*
 * Two-argument consumer whose accept method may throw any checked exception.
 */
package app.ads;

public interface ThrowingBiConsumer<T1, T2> {
    void accept(T1 k, T2 v) throws Exception;
}
