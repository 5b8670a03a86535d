/*
 * Maps a navigation destination to an identifier, preferring its route string and falling back to
 * its numeric resource id when no route is set.
 */
package navigation

import androidx.navigation.NavDestination
import com.torvera.android.entity.home.NavigationItemIdentifier

internal fun NavDestination.toNavigationItemIdentifier(): NavigationItemIdentifier {
    if (route != null) {
        return NavigationItemIdentifier.RouteIdentifier(
            route = route ?: throw IllegalStateException("Required value was null.")
        )
    } else {
        return NavigationItemIdentifier.LegacyResIdentifier(
            resId = id
        )
    }
}
