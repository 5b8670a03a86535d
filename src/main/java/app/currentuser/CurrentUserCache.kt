/*
 * Keeps the signed-in user in a single preference entry. Only the entry's presence decides whether
 * someone is logged in. A stored value that throws on read is logged and treated as no user. The
 * flow form replays the currently readable user before the preference's own emissions.
 */
package app.currentuser

import app.crash.report.MessageErrorListener
import app.preferences.PreferenceItem
import com.torvera.android.entity.CurrentUser
import com.torvera.android.entity.ids.UserId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart

class CurrentUserCache(
    private val userPreference: PreferenceItem<CurrentUser>,
    private val logger: MessageErrorListener
) {
    fun clearCurrentUser() {
        userPreference.remove()
    }

    fun getCurrentUser() =
        if (isLoggedIn()) {
            // A stored value that cannot be read is reported to the logger and yields null, the
            // same result as when no user is stored.
            runCatching { userPreference.get() }
                .onFailure { logger.onError(it) }
                .getOrNull()
        } else {
            null
        }

    fun getCurrentUserAsFlow(): Flow<CurrentUser> = getCurrentUser().let { user ->
        user?.let {
            // The user read here is emitted before anything from the preference flow; when no user
            // could be read, the plain preference flow is returned with nothing prepended.
            userPreference.flow.onStart { emit(user) }
        } ?: userPreference.flow
    }

    /**
     * With no readable user this falls back to a default-constructed UserId rather than null.
     */
    fun getCurrentUserId() = getCurrentUser()?.userId ?: UserId()

    fun isLoggedIn() = userPreference.exists

    fun setCurrentUser(currentUser: CurrentUser) {
        userPreference.set(currentUser)
    }
}
