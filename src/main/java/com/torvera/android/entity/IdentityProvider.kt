package com.torvera.android.entity

/**
 * UNKNOWN is the value for any provider besides the named ones.
 */
enum class IdentityProvider {
    FACEBOOK,
    GOOGLE,
    ODNOKLASSNIKI,
    VKONTAKTE,
    UNKNOWN
}
