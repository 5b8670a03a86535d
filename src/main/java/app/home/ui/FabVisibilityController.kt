/*
 * Copies the bottom navigation bar's visibility onto the main FAB and the optional plan FAB on
 * each destination change. Because it reads the bar's current value, it matches the new
 * destination only if the bar has already been updated for that change.
 */
package app.home.ui

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import androidx.navigation.NavController
import androidx.navigation.NavDestination

class FabVisibilityController(
    private val bottomNavigationView: BottomNavigationView,
    private val fabView: FloatingActionButton,
    private val planFabView: ComposeView?,
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        fabView.visibility = if (bottomNavigationView.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        // When planFabView is null, this step is skipped.
        planFabView?.visibility = if (bottomNavigationView.visibility != View.VISIBLE) View.GONE else View.VISIBLE
    }
}
