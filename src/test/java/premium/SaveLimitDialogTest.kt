package premium

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.auth.repository.AuthTokenStore
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.AuthToken
import com.torvera.android.entity.CurrentUser
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.premium.BillingPlatform
import com.torvera.android.entity.premium.LastSubscription
import com.torvera.android.entity.premium.SubscriptionStatus
import com.torvera.android.premium.savelimit.dialog.SaveLimitReachedDialog
import com.torvera.android.repository.currentuser.CurrentUserRepository
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import navigation.Destinations
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.FreshStandInTest

@RunWith(AndroidJUnit4::class)
class SaveLimitDialogTest : FreshStandInTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** The save-limit dialog, opened in the screen host as the home graph's destination with its limit. */
    private fun openDialog(limit: Int): NavHostFragment {
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.saveLimitReached, bundleOf("limit" to limit)
        )
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
    }

    private fun NavHostFragment.dialogView(): View? =
        childFragmentManager.fragments.filterIsInstance<SaveLimitReachedDialog>().singleOrNull()?.view

    private fun NavHostFragment.waitForTitle(title: String) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (dialogView()?.findViewById<TextView>(R.id.title)?.text?.toString() == title) return
            Thread.sleep(10)
        }
        throw AssertionError("\"$title\" not shown: ${dialogView()?.findViewById<TextView>(R.id.title)?.text}")
    }

    /** "upgrade" opens the standard paywall with the via that [expected] names; the test waits for its plan. */
    private fun NavHostFragment.upgradeOpensThePaywall(expected: LegacyVia) {
        dialogView()!!.findViewById<View>(R.id.upgradeButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Destinations.standardPaywall, navController.currentDestination!!.id)
        @Suppress("DEPRECATION")
        assertEquals(expected, navController.currentBackStackEntry!!.arguments!!.getSerializable("via"))
        compose.waitUntil(5000) { compose.onAllNodesWithText("No ads").fetchSemanticsNodes().isNotEmpty() }
    }

    // a free user who reached the limit is told so; "upgrade" opens the paywall for the limit reached
    @Test
    fun limitReachedOpensThePaywall() {
        val host = openDialog(limit = 50)
        host.waitForTitle("You've reached your save limit")
        host.upgradeOpensThePaywall(LegacyVia.SAVE_LIMIT_REACHED_ON_SAVING)
    }

    // a former subscriber is asked to resubscribe, and the paywall opens for the resubscription
    @Test
    fun formerSubscriberIsAskedToResubscribe() {
        koin.get<AuthTokenStore>().setAuthToken(AuthToken("7", "token-7"))
        // cached as the program caches a fetched user: its subscription status goes to the premium checks
        koin.get<CurrentUserRepository>().cacheUser(
            CurrentUser(
                UserId(7), "Ann", null, null, null, null, 0, 0, 0, 0, "http://localhost/users/7", null, "ann", 0, 0,
                false, null, null,
                LastSubscription(status = SubscriptionStatus.UNSUBSCRIBED_FROM_PAYING, expireAt = DateTime(2026, 1, 31, 12, 0),
                    billingPlatform = BillingPlatform.GOOGLE_PLAY_BILLING),
                true, false, false
            )
        )
        val host = openDialog(limit = 50)
        host.waitForTitle("Your Premium has ended")
        host.upgradeOpensThePaywall(LegacyVia.SAVE_LIMIT_RESUBSCRIBE_ON_SAVING)
    }

    // without a limit the free message shows; "not now" closes the dialog
    @Test
    fun notNowClosesTheDialog() {
        val host = openDialog(limit = 0)
        host.waitForTitle("You can't save more recipes")
        host.dialogView()!!.findViewById<View>(R.id.dismissButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.dialogView() == null)
    }
}
