/*
 * Binds paged hall of fame entries to view holders, and each holder is created with the event
 * handler given to the adapter.
 */
package com.torvera.android.premium.halloffame

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.list.createItemCallback
import com.torvera.android.entity.premium.HallOfFameEntryItem
import halloffame.view.HallOfFameEventHandler

internal class HallOfFameEntryAdapter(
    private val viewEventListener: HallOfFameEventHandler
) : PagingDataAdapter<HallOfFameEntryItem, RecyclerView.ViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Paging returns null for placeholders that have not loaded yet, and those rows are left
        // unbound.
        val item = getItem(position) ?: return
        (holder as HallOfFameEntryViewHolder).bindItem(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return HallOfFameEntryViewHolder.create(parent, viewEventListener)
    }

    companion object {
        /**
         * Entries count as the same item when their recipe id values match, so DiffUtil can move
         * rows when a refresh reorders them instead of rebuilding them.
         */
        private val diffCallback: DiffUtil.ItemCallback<HallOfFameEntryItem> = createItemCallback(
            areItemsTheSame = { oldItem: HallOfFameEntryItem, newItem: HallOfFameEntryItem ->
                oldItem.recipe.id.value == newItem.recipe.id.value
            }
        )
    }
}
