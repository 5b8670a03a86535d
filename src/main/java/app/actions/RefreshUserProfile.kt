/*
 * User event that may carry refreshed user data and an ignoreUserId, both defaulting to null.
 */
package app.actions

import com.torvera.android.entity.CurrentUser
import com.torvera.android.entity.ids.UserId

data class RefreshUserProfile(
    val refreshedUserData: CurrentUser? = null,
    val ignoreUserId: UserId? = null,
): UserAction()
