/*
 * Supplies the list-diff callback used by FeedAdapter, where two feed items count as the same only
 * if they compare equal.
 */
package feed2

import androidx.recyclerview.widget.DiffUtil
import app.ui.list.createItemCallback
import ingredient.list.IngredientListItem

object FeedItemDiff {

    private fun areItemsEqual(oldItem: IngredientListItem, newItem: IngredientListItem) = oldItem == newItem

    val diffCallback: DiffUtil.ItemCallback<IngredientListItem> =
        createItemCallback(areItemsTheSame = ::areItemsEqual)
}
