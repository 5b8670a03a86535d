/*
 * Enumerates the ways a paywall can be closed.
 */
package com.torvera.android.entity.premium

enum class PaywallCloseMethod {
    CLOSE_ICON,
    CLOSE_ICON_ON_END,
    BACK_ICON
}
