/*
 * Opens the screen host with an intent from NavWrapperActivity.createIntent, which names a
 * destination of the home graph and an argument bundle. The test checks that its nav host lands on
 * that destination and that the dialog shown there renders the argument in its title.
 */
package home

import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sellevik.android.recipe.search.restoftheworld.R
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
class NavWrapperTest : AppTest() {
    // the screen host opens the home graph's destination that its extras name, with the arguments they carry
    @Test
    fun opensTheDestinationOfItsExtras() {
        // The "pricing" value is carried as the destination's argument and is expected back in the
        // dialog title.
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.freeTrialExpiryReminder, bundleOf("pricing" to "Rp 49.000")
        )
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        // Runs the main-thread work queued during setup, so the nav host's navigation has finished
        // before it is read.
        ShadowLooper.idleMainLooper()

        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        assertEquals(Destinations.freeTrialExpiryReminder, host.navController.currentDestination!!.id)
        // The reminder is shown as a DialogFragment in the nav host's child fragments; single()
        // fails if there are none or more than one.
        val reminder = host.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        val title = reminder.requireView().findViewById<TextView>(R.id.titleView).text.toString()
        // Passing the title as the message makes a failure show the text that was actually
        // rendered.
        assertTrue(title, title.contains("Rp 49.000"))
    }
}
