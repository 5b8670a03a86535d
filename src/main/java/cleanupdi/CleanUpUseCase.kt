/*
 * Builds a CleanUpAfterLogOutUseCase from eight dependencies the caller supplies, passing each one
 * straight through in constructor order.
 */
package cleanupdi

import app.auth.repository.AuthTokenStore
import app.cache2.JsonFileCache
import app.database.DatabaseHelper
import app.preferences.PreferencesStore
import app.recipe.edit.RecipeDraftHandler
import cleanup.CleanUpAfterLogOutUseCase
import com.torvera.android.repository.currentuser.CurrentUserRepository
import ui.common.NotificationPoster

/** Makes the logout cleanup for app/di2/UserModule.kt. */
class CleanUpUseCase {
    /**
     * The two store parameters share the type PreferencesStore, so only their position tells them
     * apart. Swapping them would still compile but give each role the other's store.
     */
    fun create(
        authTokenStore: AuthTokenStore,
        notificationPoster: NotificationPoster,
        jsonFileCache: JsonFileCache,
        recipeDraftHandler: RecipeDraftHandler,
        databaseHelper: DatabaseHelper,
        currentUserRepository: CurrentUserRepository,
        feedPreferenceStore: PreferencesStore,
        teamMemberInvitationDismissalPreferenceStore: PreferencesStore,
    ) = CleanUpAfterLogOutUseCase(
        authTokenStore, notificationPoster, jsonFileCache, recipeDraftHandler, databaseHelper,
        currentUserRepository, feedPreferenceStore, teamMemberInvitationDismissalPreferenceStore,
    )
}
