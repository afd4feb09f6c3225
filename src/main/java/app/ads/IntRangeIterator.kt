package app.ads

import java.util.NoSuchElementException

/**
 * An iterator over a progression of values of type `Int`.
 * @property step the number by which the value is incremented on each step.
 */
internal class IntRangeIterator(
    first: Int,
    private val last: Int,
    val step: Int
) : IntIterator() {
    /**
     * last must equal first plus a multiple of step; otherwise iteration never ends.
     */
    private var hasNext = if (step > 0) first <= last else first >= last
    /**
     * When empty, next is last, so nextInt throws at once.
     */
    private var next = if (hasNext) first else last

    override fun hasNext(): Boolean = hasNext

    override fun nextInt(): Int {
        val value = next
        // Stops before adding step past last, avoiding Int overflow.
        if (value == last) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value
    }
}
