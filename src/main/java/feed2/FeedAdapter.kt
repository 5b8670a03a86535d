/*
 * Shows feed items in a RecyclerView as either recipe cards or an empty/error state view.
 * getItemViewType maps each item's subtype to an integer. onCreateViewHolder turns that integer
 * into the matching holder, built with the listeners given to the constructor. onBindViewHolder
 * then casts the holder back and binds the item. Differences between submitted lists are found
 * with FeedItemDiff.
 */
package feed2

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.bookmark.BookmarkEventHandler
import app.feed.items.ErrorStateViewHolder
import app.feed.items.IngredientRecipeViewHolder
import app.feedmenu.FeedHeaderEventListener
import app.linkify2.LinkSpanApplier
import app.ui.reactions.ReactionEventListener
import ingredient.list.IngredientListItem

class FeedAdapter(
    private val linkHandler: LinkSpanApplier,
    private val viewEventsListener: FeedViewEventListener,
    private val reactionsListener: ReactionEventListener,
    private val feedHeaderListener: FeedHeaderEventListener,
    private val bookmarkListener: BookmarkEventHandler
) : ListAdapter<IngredientListItem, ViewHolder>(FeedItemDiff.diffCallback) {

    /**
     * The when has no else branch, so a new IngredientListItem subtype will not compile until it
     * gets a branch here and in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is IngredientListItem.RecipeItem -> TYPE_RECIPE
        is IngredientListItem.EmptyView -> TYPE_EMPTY
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The casts rely on the holder having been created from the view type that getItemViewType
        // returned for this position; a mismatch throws ClassCastException.
        when (val viewItem = getItem(position)) {
            is IngredientListItem.RecipeItem -> (holder as IngredientRecipeViewHolder)
                .bind(viewItem.ingredientRecipe)
            is IngredientListItem.EmptyView -> (holder as ErrorStateViewHolder).bind(viewItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            TYPE_RECIPE -> IngredientRecipeViewHolder.Factory.create(
                parent,
                linkHandler,
                viewEventsListener,
                reactionsListener,
                feedHeaderListener,
                bookmarkListener
            )
            // Only the view-event listener reaches the empty-state holder; the other listeners are
            // used only by recipe cards.
            TYPE_EMPTY -> ErrorStateViewHolder.Factory.create(parent, viewEventsListener)
            else -> error("Unsupported type : $viewType")
        }
    }

    companion object {
        private const val TYPE_RECIPE = 0
        private const val TYPE_EMPTY = 1
    }
}
