package app.ads

import java.util.Comparator

/**
 * A sentinel for the natural ordering of `Comparable<T>` elements.
 */
private object NaturalOrder : Comparator<Comparable<Any>> {

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)
    /**
     * Returns the reverse singleton, and the cast is unchecked.
     */
    override fun reversed(): Comparator<Comparable<Any>> = ReverseNaturalOrder as Comparator<Comparable<Any>>
}
