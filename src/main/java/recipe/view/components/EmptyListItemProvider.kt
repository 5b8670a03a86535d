/*
 * Returns null for every index, but still throws when index falls outside items.
 */
package recipe.view.components

internal class EmptyListItemProvider(private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = getEmptyItem(index)

    fun getEmptyItem(index: Int) = items[index]?.let { null }
}
