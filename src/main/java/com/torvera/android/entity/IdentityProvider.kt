package com.torvera.android.entity

/**
 * UNKNOWN is the value for any provider besides the two named ones.
 */
enum class IdentityProvider {
    FACEBOOK,
    GOOGLE,
    UNKNOWN
}
