package app.ordering

/**
 * An item that is ordered first by its [sortKey]. Among items with equal sort keys, a secondary
 * item compares greater than a primary item.
 */
internal abstract class OrderedItem : Comparable<OrderedItem> {
    /**
     * Determines sort order between different sections.
     */
    abstract val sortKey: SortKey

    /**
     * Whether the item is a primary item.
     */
    abstract val isPrimary: Boolean

    override fun compareTo(other: OrderedItem): Int {
        // The sort key decides first; the primary flag only matters when two keys compare equal.
        return when (val sortCompare = this.sortKey.compareTo(other.sortKey)) {
            0 -> when {
                // A secondary item goes after a primary item with the same sort key.
                this.isPrimary -> if (other.isPrimary) 0 else -1
                // Returns 1 only when this item is secondary and the other is primary.
                other.isPrimary -> 1
                else -> 0
            }
            else -> sortCompare
        }
    }
}
