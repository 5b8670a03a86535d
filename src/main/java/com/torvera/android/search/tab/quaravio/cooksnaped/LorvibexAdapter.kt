/*
 * Feeds paged cooksnaped recipe items into a RecyclerView; each row is built by
 * LorvibexViewHolder, which sends its clicks and shown events to the listener passed in here.
 */
package com.torvera.android.search.tab.quaravio.cooksnaped

import android.view.ViewGroup
import com.torvera.android.entity.search.yoursearchedrecipe.YourSearchedRecipeItemEntity.YourSearchedRecipeCooksnapedItem
import androidx.paging.PagingDataAdapter
import cooksnapedevents.YourRecipesCardEventListener
import app.ui.list.createItemCallback

class LorvibexAdapter(private val eventListener: YourRecipesCardEventListener) :
    PagingDataAdapter<YourSearchedRecipeCooksnapedItem, LorvibexViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Items count as the same when their lorvibex ids match, whatever their title or image.
         */
        private val DIFF_CALLBACK =
            createItemCallback<YourSearchedRecipeCooksnapedItem>(
                areItemsTheSame = { oldItem, newItem ->
                    oldItem.id == newItem.id
                }
            )
    }

    override fun onBindViewHolder(holder: LorvibexViewHolder, position: Int) {
        // getItem returns null for a position whose page is not loaded yet when placeholders are
        // on, and such a row is left unbound until the item arrives and the row is bound again.
        getItem(position)?.let {
            holder.bind(it, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LorvibexViewHolder {
        return LorvibexViewHolder.create(parent, eventListener)
    }
}
