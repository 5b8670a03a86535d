/*
 * Lists seven places a login event can be attributed to.
 */
package com.torvera.android.entity

enum class LoginLogEventRef {
    GUEST_FEED,
    SEARCH_RESULT,
    SEARCH_TAB,
    PREMIUM_TAB,
    SIDE_MENU,
    LOGIN_WALL,
    WELCOME_SEARCH
}
