/*
 * Robolectric tests for the seasonal promo dialog in two of its modes. open puts the mode under
 * "content" and the origin "home" into the bundle, starts NavWrapperActivity at the promo
 * destination, and returns the activity with its nav host. dialogView finds the dialog fragment's
 * view among the host's child fragments. The DURING test checks the title and button, clicks the
 * button and expects the loading view plus a started HomeActivity on the Premium item. The POST
 * test checks the title and that closing removes the dialog.
 */
package premium

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.app.home.HomeActivity
import com.torvera.android.entity.home.NavigationItem
import com.torvera.android.entity.home.ramadanpromo.RamadanPromoDialogMode
import com.torvera.android.home.ramadanpromo.RamadanPromoDialogFragment
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.AppTest

@RunWith(AndroidJUnit4::class)
class SeasonalPromoDialogTest : AppTest() {
    /** The seasonal promo, opened in the screen host as the home graph's dialog with its content. */
    private fun open(content: RamadanPromoDialogMode): Pair<NavWrapperActivity, NavHostFragment> {
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.ramadanPromo, bundleOf("content" to content, "origin" to "home")
        )
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        // Idling lets the nav host attach the dialog fragment before dialogView looks for it.
        shadowOf(Looper.getMainLooper()).idle()
        return activity to activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
    }

    /**
     * This returns null when no promo fragment is attached.
     */
    private fun NavHostFragment.dialogView(): View? =
        childFragmentManager.fragments.filterIsInstance<RamadanPromoDialogFragment>().singleOrNull()?.view

    // during the season the promo shows its content; its button shows the progress and goes home for premium
    @Test
    fun promoGoesToPremium() {
        val (activity, host) = open(RamadanPromoDialogMode.DURING)
        val view = host.dialogView()!!
        assertEquals("Ramadan Kareem", view.findViewById<TextView>(R.id.dialogTitleTextView).text.toString())
        assertEquals("Go to Premium", view.findViewById<TextView>(R.id.dialogPositiveCtaButton).text.toString())

        view.findViewById<View>(R.id.dialogPositiveCtaButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The view captured before the click is reused, so the loading view is checked on the same
        // dialog.
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.dialogLoadingView).visibility)
        // nextStartedActivity takes the next intent recorded by the shadow activity, here the one
        // the button started.
        val home = shadowOf(activity).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        // The suppression covers the deprecated getParcelable(String) call below.
        @Suppress("DEPRECATION")
        assertEquals(NavigationItem.Premium, home.extras!!.getParcelable<NavigationItem>("navigationItem"))
    }

    // after the season the promo says so; closing dismisses it
    @Test
    fun closeDismissesThePromo() {
        val (_, host) = open(RamadanPromoDialogMode.POST)
        val view = host.dialogView()!!
        assertEquals("Eid Mubarak", view.findViewById<TextView>(R.id.dialogTitleTextView).text.toString())
        view.findViewById<View>(R.id.dialogCloseButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After close and an idle, the promo fragment is no longer among the host's children.
        assertTrue(host.dialogView() == null)
    }
}
