/*
 * Maps an index to mapper(items[index]), ignoring the index itself; indexes out of range throw.
 */
package recipe.view.components

internal class ListItemMapper<T, R>(
    private val mapper: (T) -> R,
    private val items: List<T>
) : (Int) -> R {
    override fun invoke(index: Int): R = getMappedItem(index)

    fun getMappedItem(index: Int): R = mapper(items[index])
}
