package app.userlist.contract

import com.torvera.android.entity.User
import com.torvera.android.entity.ids.UserId

/** What a user list's rows ask of its view model: follow or unfollow a user, or open one (from the search history or not). */
sealed class UserListViewEvent {
    data class FollowEvent(val userId: UserId, val isFollow: Boolean) : UserListViewEvent()

    data class ClickEvent(
        val user: User,
        val position: Int,
        val itemCount: Int,
        val query: String,
        val isFromSearchHistory: Boolean = false
    ) : UserListViewEvent()
}
