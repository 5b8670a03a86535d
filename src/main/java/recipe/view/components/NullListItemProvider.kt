/*
 * Returns null for every index, but still throws when index falls outside items.
 */
package recipe.view.components

internal class NullListItemProvider(
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = getNullItem(index)

    fun getNullItem(index: Int) = items[index]?.let { null }
}
