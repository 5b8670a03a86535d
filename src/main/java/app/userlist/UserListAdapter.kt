/*
 * Renders paged user-list items as either a title header or a user row. getItemViewType maps each
 * item to one of two view-type constants, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder casts the holder back by the item's type. Taps on a user row and on its follow
 * control become view events that go to the listener.
 */
package app.userlist

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.userlist.contract.UserListViewEvent

class UserListAdapter(
    private val listener: UserEventListener
) : PagingDataAdapter<UserListItem, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * The click lambda reads this when a row is tapped, so each click event carries whatever query
     * is set at that moment.
     */
    var query: String = ""

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is UserListItem.User -> (holder as UserWithRelationshipViewHolder).bind(
                item.userWithRelationship,
                position
            )
            is UserListItem.Header -> (holder as TitleViewHolder).bindTitle(
                title = item.title
            )
            // A null item leaves the row unbound.
            null -> Unit
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            VIEW_TYPE_HEADER -> TitleViewHolder.create(parent)
            // The click lambda also reads itemCount when the tap happens, so the event reports how
            // many items were present then.
            VIEW_TYPE_USER -> UserWithRelationshipViewHolder.create(
                parent,
                userClickAction = { user, position ->
                    val event = UserListViewEvent.ClickEvent(
                        user = user,
                        position = position,
                        itemCount = itemCount,
                        query = query
                    )
                    listener.onEvent(event)
                },
                followClickAction = { userId, isFollowing ->
                    listener.onEvent(
                        UserListViewEvent.FollowEvent(
                            userId,
                            isFollowing
                        )
                    )
                }
            )
            else -> throw IllegalArgumentException("Invalid UserItemViewHolder found $viewType")
        }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is UserListItem.Header -> VIEW_TYPE_HEADER
            is UserListItem.User -> VIEW_TYPE_USER
            else -> throw IllegalArgumentException("Invalid UsersListItem type passed")
        }
    }

    companion object {
        const val VIEW_TYPE_HEADER = 1
        const val VIEW_TYPE_USER = 2
    }
}
