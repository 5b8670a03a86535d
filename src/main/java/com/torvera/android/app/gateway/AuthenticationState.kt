/*
 * The outcome of authentication: success, failure, or a redirect carrying the destination to open.
 */
package com.torvera.android.app.gateway

sealed class AuthenticationState {
    object SuccessfulAuthenticate : AuthenticationState()
    data object FailedAuthenticate : AuthenticationState()
    data class RedirectUser(val appDestination: AppDestination) : AuthenticationState()
}
