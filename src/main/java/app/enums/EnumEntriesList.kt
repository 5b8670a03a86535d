package app.enums

/**
 * Lookups use each constant's ordinal as its index, so this relies on the array holding the
 * constants in ordinal order.
 */
internal class EnumEntriesList<T : Enum<T>>(private val entries: Array<T>) : kotlin.collections.AbstractList<T>(), EnumEntries<T>, kotlin.collections.RandomAccess, java.io.Serializable {
    override val size: Int get() = entries.size

    // A constant can only sit at the index of its own ordinal.
    override fun contains(element: T): Boolean = entries.getOrNull(element.ordinal) == element

    /**
     * Checks the single slot at the ordinal instead of scanning; gives -1 when that slot is out of
     * range or holds something else.
     */
    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) == element) ordinal else -1
    }

    // Each constant occurs once, so its last index is its only index.
    override fun lastIndexOf(element: T): Int = indexOf(element)

    /**
     * Explicit bounds check so the exception message names both the index and the size.
     */
    override fun get(index: Int): T {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("Index $index out of range for size ${entries.size}")
        }
        return entries[index]
    }
}
