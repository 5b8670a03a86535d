package com.torvera.android.user.user_list

import com.torvera.android.entity.User

/** A row of the own followers' page: one follower. */
data class FollowerListItem(val user: User)
