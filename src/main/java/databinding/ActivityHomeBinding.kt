/*
 * Holds direct references to the home screen's views so callers skip repeated lookups: the drawer
 * layout, the coordinator under it, the loading bar, the navigation host, the bottom navigation
 * with its divider, the ComposeView, the editor button with its hint overlay, and the side
 * NavigationView. inflate builds the layout with no parent and hands the root to bind. bind casts
 * that root to the drawer layout and looks up each child by id once. The instance then only
 * returns what bind found.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.ui.views.drawer.FullScreenSwipeableDrawerLayout

/**
 * View binding of the layout activity_home, in the generator's plain form.
 */
class ActivityHomeBinding private constructor(
    private val rootView: FullScreenSwipeableDrawerLayout,
    val drawerLayout: FullScreenSwipeableDrawerLayout,
    val drawerRoot: CoordinatorLayout,
    val loadingIndicator: LinearProgressIndicator,
    val navigationHostFragment: FragmentContainerView,
    val bottomNavigationDivider: View,
    val bottomNavigation: BottomNavigationView,
    val composeView: ComposeView,
    val editorFloatingActionButtonHintOverlayGroup: View,
    val editorFloatingActionButton: FloatingActionButton,
    val navigationView: NavigationView
) : ViewBinding {

    /**
     * Returns the drawer layout, the same object that drawerLayout exposes, because the root is
     * both the binding's root and one of its named views.
     */
    override fun getRoot(): FullScreenSwipeableDrawerLayout = rootView

    companion object {
        /**
         * Inflates with a null parent and does not attach, so the caller must make the root the
         * activity's content or add it somewhere itself.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityHomeBinding =
            bind(inflater.inflate(R.layout.activity_home, null, false))

        /**
         * Throws ClassCastException if the layout's root is not a FullScreenSwipeableDrawerLayout;
         * after that cast each child is found by its id.
         */
        @JvmStatic
        fun bind(rootView: View): ActivityHomeBinding = ActivityHomeBinding(
            rootView as FullScreenSwipeableDrawerLayout,
            rootView,
            rootView.findViewById(R.id.drawerRoot),
            rootView.findViewById(R.id.loadingIndicator),
            rootView.findViewById(R.id.navigationHostFragment),
            rootView.findViewById(R.id.bottomNavigationDivider),
            rootView.findViewById(R.id.bottomNavigation),
            rootView.findViewById(R.id.composeView),
            rootView.findViewById(R.id.editorFloatingActionButtonHintOverlayGroup),
            rootView.findViewById(R.id.editorFloatingActionButton),
            rootView.findViewById(R.id.navigationView)
        )
    }
}
