package router

import androidx.navigation.NavController
import app.navigation2.ActivityEvent
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torvera.android.entity.home.NavigationItem

/**
 * Switches home's bottom tab when another screen asks for one (HomeViewModel's activity events):
 * the tab's item is selected unless it already is, and with clearBackStack the tab is popped back
 * to its first screen.
 */
class AppRouter(
    private val bottomNavigationView: BottomNavigationView,
    private val navController: NavController
) {
    fun handle(event: ActivityEvent) {
        val navigationItem = when (event) {
            is ActivityEvent.SearchTab -> NavigationItem.Search
            is ActivityEvent.ActivityTab -> NavigationItem.Activity
            is ActivityEvent.MyLibraryTab -> NavigationItem.AlsaDex
        }
        if (event.clearBackStack) {
            navController.popBackStack(navController.graph.startDestinationId, false)
        }
        if (bottomNavigationView.selectedItemId != navigationItem.menuId) {
            bottomNavigationView.selectedItemId = navigationItem.menuId
        }
    }
}
