/*
 * Turns an OAuth redirect URI into an AuthenticateParameter only when its scheme equals the app's
 * package name and its host is oauth2redirect; any other URI, or null, gives null.
 */
package app.gateway

import android.content.Context
import android.net.Uri

class OAuthRedirectParser(private val context: Context) {
    fun parseAuthorizationResponse(uri: Uri?): AuthenticateParameter? {
        val packageName = context.applicationContext.packageName
        return if (uri != null && uri.scheme == packageName && uri.host == "oauth2redirect") {
            // A missing code or state becomes an empty string rather than rejecting the URI.
            AuthenticateParameter(
                uri.getQueryParameter("code") ?: "",
                uri.getQueryParameter("state") ?: ""
            )
        } else {
            null
        }
    }
}
