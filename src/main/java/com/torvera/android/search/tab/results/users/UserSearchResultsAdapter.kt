package com.torvera.android.search.tab.results.users

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.torvera.android.entity.User
import com.torvera.android.entity.ids.UserId
import app.userlist.UserEventListener
import app.userlist.UserItemViewHolder
import app.userlist.UserWithRelationshipViewHolder
import userlistevent.UserListViewEvent

internal class UserSearchResultsAdapter(
    private val listener: UserEventListener
) : ListAdapter<UserListItem, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * Sent with every click event, so call setQuery before clicks or events carry the query held
     * at that moment.
     */
    private var query: String = ""

    fun setQuery(query: String) {
        this.query = query
    }

    /**
     * Each item's viewType must be 1 or 2 to match onCreateViewHolder; any other value throws
     * there.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // user with follow relationship
            1 -> {
                UserWithRelationshipViewHolder.FACTORY.create(
                    parent = parent,
                    emitUserClick = { user, position -> emitUserClick(user, position) },
                    emitFollowChange = { userId, isFollowed -> emitFollowChange(userId, isFollowed) }
                )
            }

            // plain user item
            2 -> {
                UserItemViewHolder.FACTORY.create(
                    parent = parent,
                    emitUserAction = { user, position -> emitUserAction(user, position) }
                )
            }

            else -> error("unintended type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // If the item at position is not the variant the holder expects, nothing is bound and the
        // holder keeps its old content.
        when (holder) {
            is UserWithRelationshipViewHolder -> {
                (getItem(position) as? UserListItem.UserWithRelationship)?.let {
                    holder.bind(it.item, position)
                }
            }

            is UserItemViewHolder -> {
                (getItem(position) as? UserListItem.UserItem)?.let {
                    holder.bind(it.user, position)
                }
            }
        }
    }

    private fun emitFollowChange(userId: UserId, isFollowed: Boolean) {
        listener.onEvent(UserListViewEvent.FollowEvent(userId, isFollowed))
    }

    /**
     * itemCount is read when the click happens, so it reflects the list size at click time, not at
     * bind time.
     */
    private fun emitUserClick(user: User, position: Int) {
        listener.onEvent(
            UserListViewEvent.ClickEvent(
                user,
                position,
                itemCount,
                query
            )
        )
    }

    /**
     * Same ClickEvent as a row click, with the trailing true marking it as the plain item's
     * action.
     */
    private fun emitUserAction(user: User, position: Int) {
        listener.onEvent(
            UserListViewEvent.ClickEvent(
                user,
                position,
                itemCount,
                query,
                true
            )
        )
    }
}
