package recipe.edit.components

// Computes a value from an index and the item at that index.
internal class IndexedItemInvoker<T>(
    private val content: (index: Int, item: T) -> Any,
    private val items: List<T>,
) : (Int) -> Any {
    fun invokeAt(index: Int): Any {
        // items[index] throws IndexOutOfBoundsException when index is outside 0 until items.size.
        return content(index, items[index])
    }

    override fun invoke(index: Int): Any {

        return invokeAt(index)
    }
}
