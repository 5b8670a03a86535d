/*
 * Drives the login wall under Robolectric. NavWrapperActivity is launched straight onto the
 * solsaNiaFragment destination, Compose nodes are found by their visible text, and the back stack
 * is read from the host's NavController. Each step that changes the screen is followed by idling
 * the main looper, since navigation and recomposition are posted there and an assert made too
 * early would see the previous destination.
 */
package loginwall

import android.os.Bundle
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.MockServerTest

@RunWith(AndroidJUnit4::class)
class LoginWallScreenTest : MockServerTest() {
    /**
     * An empty Compose rule sets no content of its own; it finds whatever hierarchy the
     * hand-launched activity composes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    // the login wall, opened as the launcher sends a signed-out user's shortcut (the screen host with the
    // solsaNiaFragment destination), shows its sign-up / log-in button, which opens the sign-up (whose page links
    // to the login); back returns to the wall, whose back closes the host
    @Test
    fun loginWallsSignUpOrLogInButtonOpensTheSignUpAndBackCloses() {
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), R.id.solsaNiaFragment, Bundle())
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        // Polls for up to 5000 ms because the first composition can lag behind the looper idle; a
        // timeout throws and fails the test.
        compose.waitUntil(5000) { compose.onAllNodesWithText("Sign up or log in").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Your recipes, all in one place").assertExists()

        compose.onNodeWithText("Sign up or log in").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        assertEquals(R.id.accountRegistrationFragment, navController.currentDestination!!.id)
        // The first back pops the registration screen; the second finds only the wall's start
        // destination, so the activity finishes, which isFinishing reports without further idling.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.solsaNiaFragment, navController.currentDestination!!.id)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
