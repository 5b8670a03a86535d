/*
 * LaunchUserScreen needs the whole User, while LaunchUserListScreen needs only a UserId.
 */
package app.inbox2

import com.torvera.android.entity.User
import com.torvera.android.entity.ids.UserId

sealed class LaunchUserEvent : InboxAction() {
    data class LaunchUserScreen(val user: User) : LaunchUserEvent()
    data class LaunchUserListScreen(val meId: UserId) : LaunchUserEvent()
}
