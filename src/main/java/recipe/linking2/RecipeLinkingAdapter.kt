/*
 * Binds paged Recipe items into RecipeViewHolder rows and hands each row the listener given to the
 * adapter, so row events reach that listener. The diff callback treats two items as the same entry
 * when their id values match.
 */
package recipe.linking2

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.list.createItemCallback
import com.torvera.android.entity.Recipe
import recipe.holder.RecipeViewHolder

internal class RecipeLinkingAdapter(
    private val recipeLinkItemClickListener: ViewEventListener,
) : PagingDataAdapter<Recipe, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Paging can return null for a placeholder position, so that row is left unbound.
        val item: Recipe = getItem(position) ?: return
        when (holder) {
            is RecipeViewHolder -> holder.bind(item, recipeLinkItemClickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RecipeViewHolder.create(parent)
    }

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<Recipe> = createItemCallback(
            areItemsTheSame = { oldItem, newItem -> areRecipesTheSame(oldItem, newItem) },
        )

        private fun areRecipesTheSame(
            oldItem: Recipe,
            newItem: Recipe,
        ): Boolean = oldItem.id.value == newItem.id.value
    }
}
