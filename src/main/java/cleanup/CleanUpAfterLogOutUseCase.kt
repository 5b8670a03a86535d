package cleanup

import app.auth.repository.AuthTokenStore
import app.cache2.JsonFileCache
import app.database.DatabaseHelper
import app.preferences.PreferencesStore
import app.recipe.edit.RecipeDraftHandler
import com.torvera.android.repository.currentuser.CurrentUserRepository
import ui.common.NotificationPoster

/**
 * Clears what the signed-out user leaves on the device: the token, the cached user, drafts and the
 * database, the JSON cache, shown notifications, and the stores' preferences but the kept keys.
 */
class CleanUpAfterLogOutUseCase(
    private val authTokenStore: AuthTokenStore,
    private val notificationPoster: NotificationPoster,
    private val jsonFileCache: JsonFileCache,
    private val recipeDraftHandler: RecipeDraftHandler,
    private val databaseHelper: DatabaseHelper,
    private val currentUserRepository: CurrentUserRepository,
    private val feedPreferenceStore: PreferencesStore,
    private val teamMemberInvitationDismissalPreferenceStore: PreferencesStore,
) {
    suspend operator fun invoke() {
        authTokenStore.clearAuthToken()
        currentUserRepository.clearCache()
        recipeDraftHandler.clear()
        databaseHelper.tearDownDatabase()
        jsonFileCache.clear()
        notificationPoster.cancelAll()
        feedPreferenceStore.clearNonOverridePrefs()
        teamMemberInvitationDismissalPreferenceStore.clearNonOverridePrefs()
    }
}
