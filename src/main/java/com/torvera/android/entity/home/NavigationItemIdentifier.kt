package com.torvera.android.entity.home

/**
 * What identifies a navigation destination: the route of a destination that has one, else the resource id of a
 * legacy one.
 */
sealed class NavigationItemIdentifier {
    data class RouteIdentifier(val route: String) : NavigationItemIdentifier()

    data class LegacyResIdentifier(val resId: Int) : NavigationItemIdentifier()
}
