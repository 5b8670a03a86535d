/*
 * Logs out by deleting the server authorization, and separately stores a just-logged-out flag in
 * preferences; the two steps are independent, so callers choose whether and in what order to run
 * them.
 */
package app.logout

import app.openapi.AuthorizationApi
import app.preferences.PreferenceKey
import app.preferences.PreferencesStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LogoutRepository(
    private val authorizationsApi: AuthorizationApi,
    private val preferences: PreferencesStore,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    suspend fun logout() {
        authorizationsApi.deleteAuthorization()
    }

    suspend fun setUserJustLoggedOut(justLoggedOut: Boolean) =
        withContext(dispatcher) {
            preferences.customPreference(PreferenceKey.UserJustLoggedOut).set(justLoggedOut)
        }
}
