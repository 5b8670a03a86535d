package com.torvera.android.entity.home

/**
 * Names a navigation destination: by its route where it has one, else by its numeric id.
 */
sealed class NavigationItemIdentifier {
    data class RouteIdentifier(val destinationRoute: String) : NavigationItemIdentifier()
    data class LegacyResIdentifier(val destinationId: Int) : NavigationItemIdentifier()
}
