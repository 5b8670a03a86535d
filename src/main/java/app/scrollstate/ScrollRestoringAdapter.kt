package app.scrollstate

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.paging.PagingDataAdapter

/**
 * Base class for adapters that have nested items that implement
 * [ScrollStateful] and need their scroll state retained on bind/recycle.
 *
 * Performs state save/restore at the bind/recycle step and delegates to
 * [bindItem] for the actual binding implementation.
 */
abstract class ScrollRestoringAdapter<T : Any>(
    diffCallback: DiffUtil.ItemCallback<T>,
    private val recyclerAdapterScrollHolder: AdapterScrollStateHolder,
) : PagingDataAdapter<T, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * Empties the shared map, so later binds fall back to each holder's own current state.
     */
    fun clearScrollStates() {
        recyclerAdapterScrollHolder.states.entries.clear()
    }

    /**
     * Stores the holder's scroll state before it is reused for another position.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        recyclerAdapterScrollHolder.saveScrollState(holder)
    }

    /**
     * Scroll state is bound before bindItem runs, so bindItem sees the restored layout manager.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        recyclerAdapterScrollHolder.bindScrollState(holder, position)
        bindItem(holder, position)
    }

    abstract fun bindItem(
        holder: RecyclerView.ViewHolder,
        position: Int,
    )
}
