package com.torvera.android.entity.userprofile

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Lets code accept either a numeric user id or a Torvera id string, with both exposed as one
 * string through idValue.
 */
sealed class UserIdOrTorveraId : Parcelable {
    @Parcelize
    data class UserId(private val userId: com.torvera.android.entity.ids.UserId) : UserIdOrTorveraId() {
        override val idValue: String get() = userId.value.toString()
    }

    @Parcelize
    data class TorveraId(private val value: String) : UserIdOrTorveraId() {
        override val idValue: String get() = value
    }

    abstract val idValue: String
}
