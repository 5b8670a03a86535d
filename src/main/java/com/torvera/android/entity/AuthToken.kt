/*
 * Pairs a user id with a token that may be null.
 */
package com.torvera.android.entity

data class AuthToken(
    val userId: String,
    val token: String?
)
