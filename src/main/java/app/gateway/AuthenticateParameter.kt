/*
 * Holds an authorization code and a state string, passed together for authentication.
 */
package app.gateway

data class AuthenticateParameter(
    val authorizationCode: String,
    val state: String
)
