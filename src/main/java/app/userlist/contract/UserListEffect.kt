package app.userlist.contract

import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.Text

/** One-shot results of a user list's delegate: a user was opened (and kept in the history), or a follow failed. */
sealed class UserListEffect {
    data class UserUpdated(val userId: UserId) : UserListEffect()
    data class ErrorOccurred(val message: Text) : UserListEffect()
}
