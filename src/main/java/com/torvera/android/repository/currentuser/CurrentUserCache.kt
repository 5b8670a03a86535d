/*
 * Wraps a stored preference that holds the signed-in user, reading it defensively and exposing it
 * as a plain value, as a flow or as an id.
 */
package com.torvera.android.repository.currentuser

import com.torvera.android.entity.CurrentUser
import com.torvera.android.entity.ids.UserId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart
import logging.Logger
import preferences.ObjectPreference

class CurrentUserCache(private val userPreference: ObjectPreference<CurrentUser>, private val logger: Logger) {
    class UserNotSavedLocallyException : Throwable(
        "User is not saved locally, please make sure to use this function only after sign in."
    )

    fun getCurrentUser(): CurrentUser? {
        /**
         * Checking isSet first means a missing user comes back as null without reading the
         * preference; a failed read is logged and also yields null.
         */
        if (!hasUser()) {
            return null
        }

        return runCatching { userPreference.get() }.onFailure {
            logger.log(it)
        }.getOrNull()
    }

    fun getCurrentUserAsFlow(): Flow<CurrentUser> {
        // When a user can already be read, it is emitted first, ahead of whatever the preference
        // flow emits; otherwise the plain flow is returned.
        val currentUser = getCurrentUser() ?: return userPreference.asFlow()
        return userPreference.asFlow().onStart {
            emit(currentUser)
        }
    }

    /**
     * Returns the user id of the current user.
     * Falls back to a default id when no user is cached; an invalid id is logged as [UserNotSavedLocallyException].
     */
    fun getUserId(): UserId = (getCurrentUser()?.userId ?: UserId()).apply {
        if (!this.isValid()) logger.log(UserNotSavedLocallyException())
    }

    fun clear() {
        userPreference.remove()
    }

    fun hasUser() = userPreference.isSet()

    fun setCurrentUser(currentUser: CurrentUser) {
        userPreference.set(currentUser)
    }
}
