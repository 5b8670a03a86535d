/*
 * Maps an index to a key by passing both the index and the item at it to keySelector.
 */
package recipe.view.components

private class ItemKeyFunction(
    private val keySelector: (Int, Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val item = items[index]
        return keySelector(index, item)
    }
}
