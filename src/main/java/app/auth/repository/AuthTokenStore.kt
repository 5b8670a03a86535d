/*
 * Wraps one preference item that holds the auth token. Reads return null when nothing is stored,
 * and passing null to setAuthToken is ignored rather than clearing the stored token.
 */
package app.auth.repository

import app.preferences.PreferenceItem
import com.torvera.android.entity.AuthToken

class AuthTokenStore(private val authTokenPref: PreferenceItem<AuthToken>) {

    fun getAuthToken(): AuthToken? = if (hasAuthToken()) {
        authTokenPref.get()
    } else {
        null
    }

    fun setAuthToken(authToken: AuthToken?) {
        authToken?.let(authTokenPref::set)
    }

    fun hasAuthToken(): Boolean = authTokenPref.exists

    fun clearAuthToken() {
        authTokenPref.remove()
    }
}
