package app.modules.core.common.events

/** What a user list's rows report. */
interface UserActionData

/** A row's follow button: the user and whether he is to be followed now. */
data class UserActionEvent(val userId: String, val isFollowedByMe: Boolean) : UserActionData
