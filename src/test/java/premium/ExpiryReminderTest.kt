package premium

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.premium.expiry.dialog.FreeTrialExpiryReminderDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import androidx.core.os.bundleOf
import testsupport.AppTest

@RunWith(AndroidJUnit4::class)
class ExpiryReminderTest : AppTest() {
    // the reminder shows the price; checking the balance opens the options, whose phone credit lists the carriers
    @Test
    fun reminderLeadsToTheCarriersBalanceCheck() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().also { screens += it }.get()
        val fragments = activity.supportFragmentManager
        // as the home graph's dialog destination opens it: the action's pricing argument
        FreeTrialExpiryReminderDialog().apply { arguments = bundleOf("pricing" to "Rp 49.000") }.show(fragments, "reminder")
        ShadowLooper.idleMainLooper()

        val reminder = fragments.findFragmentByTag("reminder") as DialogFragment
        val title = reminder.requireView().findViewById<TextView>(R.id.titleView).text.toString()
        assertTrue(title, title.contains("Rp 49.000"))
        reminder.requireView().findViewById<View>(R.id.secondaryButton).performClick()
        ShadowLooper.idleMainLooper()

        val options = fragments.findFragmentByTag("CheckBalanceOptionsDialog") as DialogFragment
        // no Gojek app here: its option stays hidden
        assertEquals(View.GONE, options.requireView().findViewById<View>(R.id.goPayTextView).visibility)
        options.requireView().findViewById<View>(R.id.valueView).performClick()
        ShadowLooper.idleMainLooper()

        val carriers = fragments.findFragmentByTag("NetworkProviderListingDialog") as DialogFragment
        assertEquals(6, carriers.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        assertTrue(fragments.findFragmentByTag("reminder") == null)
    }
}
