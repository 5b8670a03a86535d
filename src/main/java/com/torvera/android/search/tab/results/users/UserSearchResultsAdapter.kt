/*
 * Shows user search results in a RecyclerView, choosing a view holder for each row kind and
 * turning row taps and follow taps into UserListViewEvent calls on the given listener. Rows are
 * diffed through diffCallback. The view type comes from itemType() and picks the holder, and
 * binding casts the row back to the kind that holder expects. setQuery should be called before
 * taps so that click events carry the current query.
 */
package com.torvera.android.search.tab.results.users

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.torvera.android.entity.User
import com.torvera.android.entity.ids.UserId
import app.userlist.UserEventListener
import app.userlist.UserItemViewHolder
import app.userlist.UserWithRelationshipViewHolder
import app.userlist.contract.UserListViewEvent

internal class UserSearchResultsAdapter(
    private val listener: UserEventListener
) : ListAdapter<SearchUserItem, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * Empty until setQuery is called, and sent with every click event.
     */
    private var query: String = ""

    fun setQuery(query: String) {
        this.query = query
    }

    /**
     * Must return 1 or 2, the only types onCreateViewHolder accepts; any other value throws there.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).itemType()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // user with follow relationship
            1 -> {
                UserWithRelationshipViewHolder.create(
                    parent = parent,
                    userClickAction = { user, position -> emitUserClick(user, position) },
                    followClickAction = { userId, isFollowed -> emitFollowChange(userId, isFollowed) }
                )
            }

            // plain user item
            2 -> {
                UserItemViewHolder.create(
                    parent = parent,
                    userClickAction = { user, position -> emitUserAction(user, position) }
                )
            }

            else -> error("unintended type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is UserWithRelationshipViewHolder -> {
                (getItem(position) as? SearchUserItem.UserByApi)?.let {
                    holder.bind(it.user, position)
                }
            }

            is UserItemViewHolder -> {
                (getItem(position) as? SearchUserItem.UserByHistory)?.let {
                    holder.bind(it.user, position)
                }
            }
        }
    }

    private fun emitFollowChange(userId: UserId, isFollowed: Boolean) {
        listener.onEvent(UserListViewEvent.FollowEvent(userId, isFollowed))
    }

    /**
     * itemCount is the size of the whole list at the moment of the tap.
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
     * Same as emitUserClick but with the extra true flag, and used for history rows.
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
