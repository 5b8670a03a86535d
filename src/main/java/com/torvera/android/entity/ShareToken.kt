/*
 * Holds a share token with its id and type; hasToken treats an empty token string as absent.
 */
package com.torvera.android.entity

data class ShareToken(
    val id: String = "",
    val type: String = "",
    val token: String = ""
) {
    fun hasToken(): Boolean = this.token.isNotEmpty()

    companion object {
        fun empty(): ShareToken = ShareToken()
    }
}
