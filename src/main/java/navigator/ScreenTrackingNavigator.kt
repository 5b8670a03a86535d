package navigator

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import app.navigation.NavigationBreadcrumbLogger
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * HomeActivity's screen navigator: shows the home graph's fragment destinations in the activity's
 * nav host (`R.id.navigationHostFragment`), and reports each destination it reaches to the crash
 * reporter's breadcrumbs.
 */
@Navigator.Name("fragment")
internal class ScreenTrackingNavigator(
    activity: FragmentActivity,
    navController: NavController,
    breadcrumbRecorder: NavigationBreadcrumbLogger,
) : FragmentNavigator(
    activity,
    activity.supportFragmentManager.findFragmentById(R.id.navigationHostFragment)!!.childFragmentManager,
    R.id.navigationHostFragment
) {
    init {
        navController.addOnDestinationChangedListener(breadcrumbRecorder)
    }
}
