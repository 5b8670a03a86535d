/*
 * Builds a fragment navigation destination for a route. The base builder creates the destination,
 * and its class name is then set from the given fragment class.
 */
package app.navigation.fragment

import androidx.fragment.app.Fragment
import app.navigation.NavDestinationBuilder
import kotlin.reflect.KClass

class FragmentDestinationBuilder(
    navigator: FragmentNavigator,
    route: String,
    private var fragmentClass: KClass<out Fragment>
) : NavDestinationBuilder<FragmentNavigator.Destination>(navigator, route) {

    override fun build(): FragmentNavigator.Destination =
        super.build().apply {
            setClassName(fragmentClass.java.name)
        }
}
