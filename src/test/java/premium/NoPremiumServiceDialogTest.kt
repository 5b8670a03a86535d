package premium

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.torvera.android.premium.nopremiumserviceavailable.dialog.NoPremiumServiceAvailableDialog
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.AppTest

@RunWith(AndroidJUnit4::class)
class NoPremiumServiceDialogTest : AppTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    // the blocker tells that no premium service is available; "got it" closes it through its view model's effect
    @Test
    fun blockerShowsAndClosesOnGotIt() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().also { screens += it }.get()
        NoPremiumServiceAvailableDialog().show(activity.supportFragmentManager, "blocker")
        shadowOf(Looper.getMainLooper()).idle()

        compose.onNodeWithText("Premium is not available here").assertExists()
        compose.onNodeWithText("Got it").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("blocker"))
    }
}
