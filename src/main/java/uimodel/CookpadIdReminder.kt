package uimodel

import com.torvera.android.entity.CurrentUser
import com.torvera.android.entity.User
import com.torvera.android.entity.ids.UserId

/** What the handle reminder shows: the signed-in user with his handle, or nothing more (the screen closes). */
sealed class CookpadIdReminderUiState {
    data class ShowUser(val user: CurrentUser) : CookpadIdReminderUiState()
    data object Close : CookpadIdReminderUiState()
}

/** Where the handle reminder leads: the handle change, or the user's profile once his handle changed. */
sealed class CookpadIdReminderAction {
    data object ChangeTorveraId : CookpadIdReminderAction()
    data class NavigateToUser(val user: User) : CookpadIdReminderAction()
}

/** The handle reminder's buttons: change the shown user's handle, or skip it. */
sealed class CookpadIdReminderEvent {
    data class ChangeTorveraId(val userId: UserId) : CookpadIdReminderEvent()
    data object Skip : CookpadIdReminderEvent()
}
