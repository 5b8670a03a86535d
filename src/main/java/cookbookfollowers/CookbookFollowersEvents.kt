package cookbookfollowers

import com.torvera.android.entity.ids.UserId

/** Who opens a cookbook's followers: its owner, who may remove them, or anyone else. */
enum class CookbookFollowersMode { OWNER, VISITOR }

/** What the followers screen tells its view model. */
sealed interface CookbookFollowersViewEvent {
    object ScreenCreated : CookbookFollowersViewEvent
    object NavigateUpClicked : CookbookFollowersViewEvent
    object ErrorRetryClicked : CookbookFollowersViewEvent
    object EmptyStateActionClicked : CookbookFollowersViewEvent
    data class FollowerClicked(val userId: UserId) : CookbookFollowersViewEvent
    data class FollowerOptionsClicked(val userId: UserId, val userName: String) : CookbookFollowersViewEvent
    object RemoveFollowerClicked : CookbookFollowersViewEvent
    data class RemoveFollowerConfirmed(val userId: UserId, val userName: String) : CookbookFollowersViewEvent
    object RemoveFollowerCancelled : CookbookFollowersViewEvent
}

/** What the followers' view model asks its screen to do once. */
sealed interface CookbookFollowersEvent {
    data class NavigateToUserProfile(val userId: UserId) : CookbookFollowersEvent
    object ReloadList : CookbookFollowersEvent
    object ShareCookbook : CookbookFollowersEvent
    data class FollowerRemoved(val userName: String) : CookbookFollowersEvent
    data class ShowFollowerOptions(val userId: UserId, val userName: String) : CookbookFollowersEvent
    object NavigateBack : CookbookFollowersEvent
    object RefreshList : CookbookFollowersEvent
    object ShowError : CookbookFollowersEvent
}
