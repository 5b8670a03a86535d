/*
 * Adapts an (index, item) span selector into an index-only function that returns a staggered-grid
 * span for each position.
 */
package recipe.view.components

import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan

private class IndexedItemSpanFunction(
    private val spanSelector: (Int, Any?) -> StaggeredGridItemSpan,
    private val items: List<Any?>
) : (Int) -> StaggeredGridItemSpan {
    override fun invoke(index: Int): StaggeredGridItemSpan {
        // An index outside items throws before spanSelector is ever called.
        val item = items[index]
        return spanSelector(index, item)
    }
}
