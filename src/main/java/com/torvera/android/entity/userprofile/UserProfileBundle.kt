package com.torvera.android.entity.userprofile

import android.os.Parcelable

import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.ids.UserId

import kotlinx.parcelize.Parcelize

@Parcelize
data class UserProfileBundle(
    val userIdOrTorveraId: UserIdOrTorveraId,
    val loggingContext: LoggingContext?
) : Parcelable {
    /**
     * Each constructor wraps its argument in the matching UserIdOrTorveraId case; only this one
     * defaults loggingContext to null.
     */
    constructor(userId: UserId, loggingContext: LoggingContext? = null) :
            this(UserIdOrTorveraId.UserId(userId), loggingContext)
    
    constructor(torveraId: String, loggingContext: LoggingContext?) :
            this(UserIdOrTorveraId.TorveraId(torveraId), loggingContext)
}
