/*
 * A closed range over any Comparable in which every empty range equals every other empty range;
 * other ranges match only when both bounds match.
 */
package app.ads

private open class ComparableRange<T : Comparable<T>>(
        override val start: T,
        override val endInclusive: T
) : ClosedRange<T> {
    override fun equals(other: Any?): Boolean {
        // For example, 5..3 and 9..1 are equal because start exceeds endInclusive in both.
        return other is ComparableRange<*> && (isEmpty() && other.isEmpty() || start == other.start && endInclusive == other.endInclusive)
    }

    override fun hashCode(): Int {
        return if (isEmpty()) -1 else 31 * start.hashCode() + endInclusive.hashCode()
    }

    override fun toString(): String = "$start..$endInclusive"
}
