/*
 * Feeds a RecyclerView a mixed list of ingredient cards and a view-more button, and diffs each
 * submitted list by equality. The ordinal of each item's type is used as the view type, which
 * picks the holder class. Only ingredient rows need binding, because the view-more button carries
 * no data. Both holder kinds send their events to the one listener passed in.
 */
package ingredient.list2

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ingredient.ui.IngredientItemType
import ingredient.ui.IngredientListItem
import ingredient.ui.IngredientListItem.IngredientItem
import ingredient.ui.IngredientListItem.ViewMoreItem

class IngredientListAdapter(
    private val eventListener: IngredientEventListener,
) : ListAdapter<IngredientListItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    override fun getItemViewType(position: Int): Int {
        // A null item yields -1, which matches no branch in onCreateViewHolder and so reaches the
        // error there.
        return getItem(position)?.type?.ordinal ?: -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            IngredientItemType.INGREDIENT_ITEM.ordinal -> IngredientItemViewHolder.create(
                parent,
                eventListener,
            )

            IngredientItemType.VIEW_MORE_ITEM.ordinal -> ViewMoreViewHolder.create(
                parent,
                eventListener,
            )

            else -> error("Invalid recycler view item type $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            ViewMoreItem -> {
                // no-op
            }

            is IngredientItem -> (holder as IngredientItemViewHolder).bind(item.ingredientPreview)
        }
    }

    companion object {
        /**
         * Both checks use equals, so DiffUtil treats an edited ingredient as a removal plus an
         * insertion rather than an in-place change.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<IngredientListItem>() {

            override fun areItemsTheSame(
                oldItem: IngredientListItem,
                newItem: IngredientListItem,
            ) =
                oldItem == newItem

            override fun areContentsTheSame(
                oldItem: IngredientListItem,
                newItem: IngredientListItem,
            ) =
                oldItem == newItem
        }
    }
}
