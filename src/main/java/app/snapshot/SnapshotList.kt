/*
 * Holds a list and answers every read from the list currently published; each change copies that
 * list, edits the copy and swaps it in, so an earlier iterator keeps its old list.
 */
package app.snapshot

class SnapshotList<T>(value: List<T>) : AbstractList<T>() {
    constructor() : this(emptyList())

    private val state = ValueHolder(value)

    // Applies the change to a copy of the current list and then publishes the copy.
    private fun <R> modify(capacityDiff: Int, block: (ArrayList<T>) -> R): R {
        // Capacity is only a hint; removing from an empty list gives 0 + -1 = -1, coerced to 0.
        val list = ArrayList<T>((size + capacityDiff).coerceAtLeast(0))
        list.addAll(this)
        // The copy is published only after block returns, so a throwing edit leaves the current
        // list unchanged.
        return block(list).also { state.value = list }
    }

    fun clear() = modify(-size) { it.clear() }

    override fun contains(element: T) = state.value.contains(element)

    override val size get() = state.value.size

    override fun get(index: Int) = state.value[index]

    fun insertAt(element: T, index: Int = size) = modify(1) { it.add(index, element) }

    override fun indexOf(element: T) = state.value.indexOf(element)

    override fun isEmpty() = state.value.isEmpty()

    override fun iterator() = state.value.iterator()

    override fun lastIndexOf(element: T) = state.value.lastIndexOf(element)

    fun remove(element: T) = modify(-1) { it.remove(element) }

    fun set(index: Int, element: T) = modify(0) { it.set(index, element) }
}
