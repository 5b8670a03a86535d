/*
 * Maps an index to mapper(index, items[index]); an index outside items throws from the list
 * lookup.
 */
package recipe.view.components

internal class IndexedListItemMapper<T, R>(
    private val mapper: (Int, T) -> R,
    private val items: List<T>
) : (Int) -> R {
    override fun invoke(index: Int): R = getMappedItem(index)

    fun getMappedItem(index: Int): R = mapper(index, items[index])
}
