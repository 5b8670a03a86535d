/*
 * Clears the session when a request is unauthorized: invoke delegates to logoutOrClearSession,
 * which reads the current credentials once and picks an action from them.
 */
package app.session2

import com.torvera.android.entity.UserCredentials
import network.interceptors.UnauthorizedCallback

class SessionCleaner(
    private val getUserCredentials: () -> UserCredentials,
    private val logout: () -> Unit,
    private val clearCurrentUser: () -> Unit,
    private val clearAuthToken: () -> Unit,
) : UnauthorizedCallback {
    // Registered users are logged out; authorized unregistered users only lose their local session.
    fun logoutOrClearSession() {
        val userCredentials = getUserCredentials()
        when {
            userCredentials.isRegistered -> {
                logout()
            }
            // Only an isAuthorized value of exactly true matches. An unregistered user without it
            // falls through both branches, and nothing is cleared.
            userCredentials.isAuthorized == true && !userCredentials.isRegistered -> {
                clearAuthToken()
                clearCurrentUser()
            }
        }
    }

    override fun invoke() {
        logoutOrClearSession()
    }
}
