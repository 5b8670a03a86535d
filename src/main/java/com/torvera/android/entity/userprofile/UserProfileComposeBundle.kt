/*
 * Parcelable user-profile bundle: the UserId is required, while loggingContext and torveraId are
 * optional and default to null.
 */
package com.torvera.android.entity.userprofile

import android.os.Parcelable
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.ids.UserId
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserProfileComposeBundle(
    val userId: UserId,
    val loggingContext: LoggingContext? = null,
    val torveraId: String? = null
) : Parcelable
