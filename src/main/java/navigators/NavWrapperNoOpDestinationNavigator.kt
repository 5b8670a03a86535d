package navigators

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

/**
 * NavWrapperActivity's navigator of no-op destinations: navigating to one leaves the wrapper's back stack (and the
 * controller's current destination) as it is.
 */
@Navigator.Name("noop")
class NavWrapperNoOpDestinationNavigator(@Suppress("unused") navController: NavController) : Navigator<NavDestination>() {

    override fun createDestination(): NavDestination = NavDestination(this)

    override fun navigate(destination: NavDestination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Extras?): NavDestination? = null
}
