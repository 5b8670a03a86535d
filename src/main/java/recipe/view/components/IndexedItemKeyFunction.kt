/*
 * Adapts an (index, item) key selector into an index-only function by reading the item at that
 * index first.
 */
package recipe.view.components

private class IndexedItemKeyFunction(
    private val keySelector: (Int, Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val item = items[index]
        return keySelector(index, item)
    }
}
