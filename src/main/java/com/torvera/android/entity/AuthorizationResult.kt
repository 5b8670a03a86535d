/*
 * Bundles an OK or CREATED code with optional token and account info.
 */
package com.torvera.android.entity

data class AuthorizationResult(
    val code: Code,
    val authorization: AuthToken?,
    val oAuthAccountInfo: OAuthAccountInfo?
) {
    enum class Code {
        OK,
        CREATED
    }
}
