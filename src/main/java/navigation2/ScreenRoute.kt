package navigation2

import com.torvera.android.entity.home.NavigationItemIdentifier

/**
 * The screen route that can be used to navigate across screens
 *
 * @param baseRoute base path of the screen's route
 * @param args a list of [ScreenArg] that the screen expects for navigation, appended to the route as query parameters
 */
open class ScreenRoute(
    private val baseRoute: String,
    open val args: List<ScreenArg<*>> = listOf()
) {
    /**
     * Turns each arg into a placeholder of its own name, e.g. args a and b give "?a={a}&b={b}"; no
     * args give "".
     */
    private fun buildQuery() = if (args.isNotEmpty()) "?${args.joinToString("&") {
        "${it.argName}={${it.argName}}"
    }}" else ""
    fun toNavigationItemIdentifier(): NavigationItemIdentifier =
        NavigationItemIdentifier.RouteIdentifier(this.fullRoute)
    /**
     * Placeholders stay unfilled, so this is the route pattern rather than a concrete destination.
     */
    val fullRoute: String get() = "$baseRoute${buildQuery()}"
}
