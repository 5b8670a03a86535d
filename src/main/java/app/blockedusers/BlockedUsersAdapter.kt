/*
 * Feeds paged users into a RecyclerView of blocked-user rows, creating every row through
 * BlockedUserViewHolder.create and giving each the same event handler.
 */
package app.blockedusers

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.list.createItemCallback
import block.blockedlist.ViewEventHandler
import com.torvera.android.entity.User

class BlockedUsersAdapter(private val viewEventListener: ViewEventHandler) : PagingDataAdapter<User, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        /**
         * Two users count as the same item when their userId values are equal.
         */
        private val diffCallback = createItemCallback { oldItem: User, newItem: User ->
            oldItem.userId.value == newItem.userId.value
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem can return null, as for paging placeholders; the row is then left as it was.
        getItem(position)?.let {
            (holder as BlockedUserViewHolder).bind(it)
        }
    }

    /**
     * viewType is ignored because only one kind of row is created, which keeps the cast in
     * onBindViewHolder valid.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BlockedUserViewHolder.create(parent, viewEventListener)
    }
}
