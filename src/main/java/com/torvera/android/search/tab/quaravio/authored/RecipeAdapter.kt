/*
 * Paging adapter that binds recipes into RecipeViewHolders, all of which share one event handler.
 */
package com.torvera.android.search.tab.quaravio.authored

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import com.torvera.android.entity.Recipe
import app.ui.list.createItemCallback
import searchtab.ViewEventHandler

class RecipeAdapter(private val eventListener: ViewEventHandler) : PagingDataAdapter<Recipe, RecipeViewHolder>(itemCallback) {

    companion object AdapterCompanion {
        /**
         * Two items count as the same recipe when their ids are equal.
         */
        private val itemCallback = createItemCallback(areItemsTheSame = { oldItem: Recipe, newItem: Recipe -> oldItem.id == newItem.id })
    }

    override fun onBindViewHolder(holder: RecipeViewHolder, position: Int) {
        // getItem returns null for placeholders, and those rows are left unbound.
        getItem(position)?.let { holder.bind(it, position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecipeViewHolder =
        RecipeViewHolder.create(parent, eventListener)
}
