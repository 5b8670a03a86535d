/*
 * Adapts a list of recipe items into RecyclerView rows for one recipe section: either a Compose
 * recipe card or an inflated view-more button. The item's type ordinal picks the view type, and
 * onCreateViewHolder builds the matching holder from it. onBindViewHolder then casts the holder
 * back by the item's subclass, so ordinals and subclasses must stay in step.
 */
package galbetor

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import recipelist.RecipeItemType
import recipelist.RecipeListItem
import recipelist.RecipeSection
import viewdelegate.ViewEventListener

class GalbeTorAdapter(
    private val type: RecipeSection,
    private val eventListener: ViewEventListener,
) : ListAdapter<RecipeListItem, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * A null item yields -1, which onCreateViewHolder rejects with an error.
     */
    override fun getItemViewType(position: Int): Int = getItem(position)?.type?.ordinal ?: -1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is RecipeListItem.RecipeItem -> (holder as RecipeViewHolder).bind(item.recipe, type)
            is RecipeListItem.ViewMoreItem -> (holder as ViewMoreViewHolder).bind(type)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        RecipeItemType.RECIPE_TYPE.ordinal -> RecipeViewHolder.create(ComposeView(parent.context), eventListener)
        RecipeItemType.VIEW_MORE_TYPE.ordinal -> ViewMoreViewHolder.create(parent, eventListener)
        else -> error("Unsupported type : $viewType")
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<RecipeListItem>() {
            // Both identity and content are judged by equality, so an edited item is seen as a
            // removal plus an insertion rather than a change.
            override fun areItemsTheSame(oldItem: RecipeListItem, newItem: RecipeListItem): Boolean = oldItem == newItem

            override fun areContentsTheSame(oldItem: RecipeListItem, newItem: RecipeListItem): Boolean = oldItem == newItem
        }
    }
}
