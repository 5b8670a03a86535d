/*
 * Loads the current user and keeps their image for later reads by callers.
 */
package app.moderation.ui

import app.coroutines.suspendRunCatching
import com.torvera.android.entity.CurrentUser
import com.torvera.android.repository.currentuser.CurrentUserRepository

internal class UserImageViewModelDelegate(private val currentUserRepository: CurrentUserRepository) {

    var userImage: com.torvera.android.entity.Image? = null
        private set

    /**
     * A failure is returned in the Result, and userImage keeps its previous value, which is null
     * before any success.
     */
    suspend fun updateState(): Result<CurrentUser> = suspendRunCatching { currentUserRepository.requireUser() }.onSuccess {
        userImage = it.image
    }
}
