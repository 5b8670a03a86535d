/*
 * Robolectric tests for the premium promotion sheet. openSheet packs the intercept's texts and a
 * logging context into PromotionalInterceptArgs, starts NavWrapperActivity at the promotional
 * intercept destination with them, and returns the activity with its nav host. sheetView finds the
 * sheet fragment's view among that host's child fragments. One test checks the texts, follows the
 * call to action to the paywall, reads the paywall's arguments and waits for its plan; the other
 * checks that dismissing removes the sheet. Each click is followed by idling the main looper,
 * because the navigation and fragment changes it causes are only posted to it.
 */
package premium

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.Via
import com.torvera.android.entity.premium.PaywallContent
import com.torvera.android.entity.premium.promotions.PremiumInterceptMetadata
import com.torvera.android.premium.promocalltoactions.intercepts.promotionaldialog.PremiumPromotionalAlreTro
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import interceptviewmodel.PromotionalInterceptArgs
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import paywall.PaywallWrapperArgs
import testsupport.FreshStandInTest

@RunWith(AndroidJUnit4::class)
class PromotionalInterceptTest : FreshStandInTest() {
    /** The promotion sheet, opened in the screen host as the home graph's destination with its intercept. */
    private fun openSheet(): Pair<NavWrapperActivity, NavHostFragment> {
        val metadata = PremiumInterceptMetadata(
            title = "Ramen week", image = null, subtitle = "Every ramen recipe, with Premium",
            callToActionButtonText = "See the offer", dismissButtonText = "Maybe later"
        )
        // The legacy RECIPE find method given here is expected to reach the paywall as
        // FindMethod.RECIPE.
        val args = PromotionalInterceptArgs(metadata, LoggingContext(findMethod = LegacyFindMethod.RECIPE))
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.premiumPromotionalIntercept, args.toBundle()
        )
        // setup drives the activity through create, start and resume; the controller is added to
        // screens.
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        // Idling lets the nav host attach its start destination, so the sheet fragment exists
        // before sheetView looks for it.
        shadowOf(Looper.getMainLooper()).idle()
        return activity to activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
    }

    /**
     * singleOrNull gives null when no sheet fragment is attached, which is what the dismiss test
     * checks for.
     */
    private fun NavHostFragment.sheetView(): View? =
        childFragmentManager.fragments.filterIsInstance<PremiumPromotionalAlreTro>().singleOrNull()?.view

    // the promotion sheet shows the intercept's texts; its call to action opens the main paywall for the promo
    @Test
    fun promotionLeadsToThePaywall() {
        val (activity, host) = openSheet()
        val sheet = host.sheetView()!!
        assertEquals("Ramen week", sheet.findViewById<TextView>(R.id.titleTextView).text.toString())
        assertEquals("Every ramen recipe, with Premium", sheet.findViewById<TextView>(R.id.descriptionTextView).text.toString())
        // The button's label is checked inside apply before the same view is clicked.
        sheet.findViewById<TextView>(R.id.goToPaywallButton).apply { assertEquals("See the offer", text.toString()) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(Destinations.paywall, host.navController.currentDestination!!.id)
        // The paywall's arguments are read from the current back-stack entry and decoded with
        // PaywallWrapperArgs.fromBundle.
        val paywall = PaywallWrapperArgs.fromBundle(host.navController.currentBackStackEntry!!.arguments!!)
        assertEquals(FindMethod.RECIPE, paywall.findMethod)
        assertEquals(Via.PS_PROMO_POPUP_BANNER, paywall.via)
        assertEquals(PaywallContent.TEASER, paywall.content)
        // the paywall's plan loads before the test ends
        repeat(250) {
            // This polls up to 250 times with a 20 ms sleep and a looper idle each round, about 5
            // seconds in all, and returns once the subscribe button is shown.
            if (activity.findViewById<View>(R.id.subscribeButton)?.isShown == true) return
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // This is reached only when all 250 rounds pass without the subscribe button being shown.
        throw AssertionError("the paywall's plan did not load")
    }

    // "maybe later" closes the sheet
    @Test
    fun dismissClosesTheSheet() {
        val (_, host) = openSheet()
        host.sheetView()!!.findViewById<View>(R.id.dismissButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.sheetView() == null)
    }
}
