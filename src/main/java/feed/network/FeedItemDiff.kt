/*
 * Supplies one shared DiffUtil callback that treats two feed items as the same entry when their
 * ids are equal, whatever their subtype.
 */
package feed.network

import androidx.recyclerview.widget.DiffUtil
import app.feed.FeedItem
import app.ui.list.createItemCallback

internal object FeedItemDiff {
    private val ITEM_CALLBACK: DiffUtil.ItemCallback<FeedItem> = createItemCallback(
        areItemsTheSame = { oldItem, newItem -> isSameItem(oldItem, newItem) }
    )

    fun getItemCallback(): DiffUtil.ItemCallback<FeedItem> {
        return ITEM_CALLBACK
    }

    private fun isSameItem(oldItem: FeedItem, newItem: FeedItem): Boolean {
        return oldItem.id == newItem.id
    }
}
