/*
 * Paging counterpart of FactoryListAdapter built on BaseListAdapter: creation goes to the
 * ViewHolderFactory and binding to ItemViewHolder.bind.
 */
package app.ui.list

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import adapters.BaseListAdapter

class FactoryPagingAdapter<ItemType : Any>(
    private val viewHolderFactory: ViewHolderFactory<ItemType>,
    diffUtilItemCallback: DiffUtil.ItemCallback<ItemType>,
) : BaseListAdapter<ItemType, ItemViewHolder<ItemType>>(
    diffUtilItemCallback
) {

    override fun onBindViewHolder(
        holder: ItemViewHolder<ItemType>,
        position: Int,
    ) {
        // A null item leaves the holder unbound for that position.
        getItem(position)?.let(holder::bind)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ItemViewHolder<ItemType> {
        return viewHolderFactory.createViewHolder(parent, viewType)
    }
}
