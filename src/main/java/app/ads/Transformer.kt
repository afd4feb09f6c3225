/*
 * Functional interface mapping one input to a result, so a lambda can implement it.
 */
package app.ads

public fun interface Transformer<in P1, out R> : Function<R> {
    operator fun invoke(input: P1): R
}
