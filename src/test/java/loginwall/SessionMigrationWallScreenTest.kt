/*
 * Checks the session-migration wall under Robolectric by launching NavWrapperActivity directly on
 * jpSessionMigrationWallFragment with an empty Bundle, waiting for its error text in Compose, then
 * tapping Retry and reading the NavHostFragment's current destination.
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
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.MockServerTest

@RunWith(AndroidJUnit4::class)
class SessionMigrationWallScreenTest : MockServerTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    // the session-migration wall, opened as the gateway sends a user whose session failed to migrate, explains the
    // failure; retry goes on to the e-mail login
    @Test
    fun theWallExplainsTheFailureAndRetryGoesToTheLogin() {
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), R.id.jpSessionMigrationWallFragment, Bundle())
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        // Polls for up to 5000 ms, since composition can lag behind the looper idle; a timeout
        // fails the test.
        compose.waitUntil(5000) { compose.onAllNodesWithText("An error occurred. Please try again.").fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText("Retry").performClick()
        // Retry's navigation is posted to the main looper, so the looper is drained before the
        // destination is read.
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // With ?. a missing destination fails as an unequal null instead of a
        // NullPointerException.
        assertEquals(R.id.providerLoginFragment, host.navController.currentDestination?.id)
    }
}
