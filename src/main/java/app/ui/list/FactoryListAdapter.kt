/*
 * RecyclerView ListAdapter that hands holder creation to a ViewHolderFactory and binding to
 * ItemViewHolder.bind. DiffUtil computes list updates from the supplied item callback.
 */
package app.ui.list

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

class FactoryListAdapter<ItemType : Any>(
    private val viewHolderFactory: ViewHolderFactory<ItemType>,
    diffUtilItemCallback: DiffUtil.ItemCallback<ItemType>,
) : ListAdapter<ItemType, ItemViewHolder<ItemType>>(diffUtilItemCallback) {

    override fun onBindViewHolder(
        holder: ItemViewHolder<ItemType>,
        position: Int,
    ) {
        getItem(position)?.let(holder::bind)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ItemViewHolder<ItemType> {
        // getItemViewType is not overridden, so viewType is RecyclerView's default 0.
        return viewHolderFactory.createViewHolder(parent, viewType)
    }
}
