package app.ads

abstract class AbstractEntrySet<E : Map.Entry<K, V>, K, V> : AbstractMutableSet<E>() {
    /**
     * This is final, so subclasses decide membership only through matchesEntry, which accepts any
     * Map.Entry.
     */
    final override fun contains(element: E): Boolean = matchesEntry(element)

    /**
     * Returns `true` if this set holds an entry equal to [element].
     */
    abstract fun matchesEntry(element: Map.Entry<K, V>): Boolean
}
