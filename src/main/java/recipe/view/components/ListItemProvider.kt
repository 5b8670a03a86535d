/*
 * Maps an index to mapper(items[index]), ignoring the index itself; indexes out of range throw.
 */
package recipe.view.components

internal class ListItemProvider<T, R>(
    private val mapper: (T) -> R,
    private val items: List<T>
) : (Int) -> R {
    override fun invoke(index: Int): R = getItem(index)

    fun getItem(index: Int): R = mapper(items[index])
}
