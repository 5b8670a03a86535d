/*
 * Paging adapter for saved recipes. Each row gets a SavedRecipeViewHolder that shares one event
 * listener.
 */
package com.torvera.android.search.tab.quaravio.saved

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import com.torvera.android.entity.Recipe
import savedtab.SavedTabEventListener
import app.ui.list.createItemCallback

class SavedRecipesAdapter(
    private val eventListener: SavedTabEventListener
) : PagingDataAdapter<Recipe, SavedRecipeViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: SavedRecipeViewHolder, position: Int) {
        // getItem can return null for a row whose page is not loaded yet. Such a row is left
        // unbound.
        getItem(position)?.let {
            holder.bind(it, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SavedRecipeViewHolder {
        return SavedRecipeViewHolder.create(parent, eventListener)
    }

    companion object {
        /**
         * Items count as the same item when their recipe ids match.
         */
        private val DIFF_CALLBACK = createItemCallback<Recipe> { oldItem, newItem ->
            oldItem.id == newItem.id
        }
    }
}
