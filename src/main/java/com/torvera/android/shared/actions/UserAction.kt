package com.torvera.android.shared.actions

import com.torvera.android.entity.User

/** What the user does to another user of a chat from its settings. */
sealed class UserAction {
    object Block : UserAction()
    object Report : UserAction()
    object Delete : UserAction()
}

/** A chat member followed or unfollowed. */
class UserFollowAction(val user: User) : UserAction()
