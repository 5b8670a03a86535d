package app.ui.viewgroup

/**
 * Pre-order depth-first walk: each item is returned before its children, which the selector
 * supplies.
 */
class RecursiveIterator<T> (
    rootIterator: Iterator<T>,
    private val childIteratorSelector: (T) -> Iterator<T>?,
) : Iterator<T> {
    private var currentIterator = rootIterator
    private val stack = mutableListOf<Iterator<T>>()

    private fun advance(item: T) {
        val childIterator = childIteratorSelector(item)

        // If the item has a non-empty child iterator, store the current iterator and move to the child
        if (childIterator != null && childIterator.hasNext()) {
            stack.add(currentIterator)
            currentIterator = childIterator
        } else {
            // Return to parent iterators while the current one is exhausted
            while (!currentIterator.hasNext() && stack.isNotEmpty()) {
                currentIterator = stack.last()
                stack.removeAt(stack.lastIndex)
            }
        }
    }

    override fun hasNext(): Boolean = currentIterator.hasNext()

    override fun next(): T = currentIterator.next().also(::advance)
}
