/*
 * Sealed outcome of authentication, either Authenticated or Failed, with no payload.
 */
package app.gateway

sealed class AuthenticateResult {
    data object Authenticated : AuthenticateResult()
    data object Failed : AuthenticateResult()
}
