/*
 * Holds an OAuth token with an optional user name, email and uid.
 */
package com.torvera.android.entity

data class OAuthAccountInfo(
    private val userName: String?,
    private val email: String?,
    private val token: String,
    private val uid: String?
)
