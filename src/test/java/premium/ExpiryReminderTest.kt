/*
 * Robolectric test that opens the free-trial expiry reminder as a dialog destination in the screen
 * host. It then walks its chain of dialogs: the reminder's secondary button opens the balance
 * options, and their value row opens the carrier list. Each step clicks a view, then idles the
 * main looper so the fragment transactions it posted run. All the dialogs are looked up in the nav
 * host's child fragment manager.
 */
package premium

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.premium.expiry.dialog.FreeTrialExpiryReminderDialog
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import testsupport.AppTest

@RunWith(AndroidJUnit4::class)
class ExpiryReminderTest : AppTest() {
    // the free-trial expiry reminder, opened as the home graph's dialog destination with the action's pricing (its title: home.NavWrapperTest):
    // checking the balance opens the options, whose phone credit lists the carriers
    @Test
    fun reminderLeadsToTheCarriersBalanceCheck() {
        // The "pricing" argument is passed as a plain string bundle entry.
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.freeTrialExpiryReminder, bundleOf("pricing" to "Rp 49.000")
        )
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        ShadowLooper.idleMainLooper()
        // Dialog destinations are added to the nav host's child fragment manager, not to the
        // activity's own.
        val fragments = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager
        // single() fails the test unless exactly one reminder is showing.
        fragments.fragments.filterIsInstance<FreeTrialExpiryReminderDialog>().single()
            .requireView().findViewById<View>(R.id.secondaryButton).performClick()
        ShadowLooper.idleMainLooper()

        // The as-cast fails the test if no fragment carries this tag.
        val options = fragments.findFragmentByTag("CheckBalanceOptionsDialog") as DialogFragment
        // no Gojek app here: its option stays hidden
        assertEquals(View.GONE, options.requireView().findViewById<View>(R.id.goPayTextView).visibility)
        options.requireView().findViewById<View>(R.id.valueView).performClick()
        ShadowLooper.idleMainLooper()

        val carriers = fragments.findFragmentByTag("NetworkProviderListingDialog") as DialogFragment
        // The carrier list's adapter holds six entries.
        assertEquals(6, carriers.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        // By the time the carriers show, the reminder has been dismissed.
        assertTrue(fragments.fragments.none { it is FreeTrialExpiryReminderDialog })
    }
}
