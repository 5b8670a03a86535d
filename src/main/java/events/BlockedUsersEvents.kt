package events

import com.torvera.android.entity.ids.UserId

/**
 * What the blocked-users screen hands its view model: a row's tap (unblock that user) and the error view's
 * call to action (load again).
 */
sealed interface BlockedUsersViewEvent

data class UnblockUser(val userId: UserId) : BlockedUsersViewEvent

object CallToActionClicked : BlockedUsersViewEvent

/**
 * What the view model asks of the blocked-users screen: the unblock dialog for a user, or a reload of the list.
 */
sealed class BlockedUsersEvent {
    data class NavigateToUnblockDialog(val userId: UserId) : BlockedUsersEvent()

    object NavigateBack : BlockedUsersEvent()
}
