/*
 * Robolectric tests for the standard paywall and the paywall sheet, each served one plan by a mock
 * server. openPaywall opens the paywall as the profile's premium button does, then waits for the
 * subscribe button. subscribeAndEnd builds on it: it clicks subscribe, takes the started billing
 * intent and feeds a chosen result back. The remaining tests then check the error dialog, the back
 * stack or a refused second purchase. Views are read straight from the activity, and RecyclerView
 * rows are forced through a manual layout so their text can be listed.
 */
package premium

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Via
import com.torvera.android.entity.premium.PaywallContent
import com.torvera.android.entity.premium.SubscriptionSource
import com.torvera.android.premiumbilling.BillingActivity
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import app.auth.repository.AuthTokenStore
import com.torvera.android.entity.AuthToken
import com.torvera.android.entity.CurrentUser
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.premium.BillingPlatform
import com.torvera.android.entity.premium.LastSubscription
import com.torvera.android.entity.premium.SubscriptionStatus
import com.torvera.android.repository.currentuser.CurrentUserRepository
import mockwebserver3.MockResponse
import org.joda.time.DateTime
import org.junit.Assert.assertNull
import navigation.Destinations
import navigation.NavGraphDirections
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.MockServerTest
import testsupport.waitFor
import android.view.View
import billing2.BillingRequestData
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import paywall.PayWallArgs

@RunWith(AndroidJUnit4::class)
class MainPaywallScreenTest : MockServerTest() {
    /**
     * The order matters: queue the reply, start the host, idle, consume the request, then poll for
     * the button.
     */
    private fun openPaywall(): NavWrapperActivity {
        // One reply with a single premium_monthly SKU; a second request in the same test would
        // find nothing queued.
        server.enqueue(MockResponse(code = 200, body = """{"result":[{"type":"payment/google_iab/premium_service_sku",
            "id":"premium_monthly","highlight":"popular","eligible_offer_ids":[]}],"extra":{"eligible_for_free_trial":false}}"""))
        // as the profile's premium button opens it: the paywall's destination with NavGraphDirections.actionPaywall's arguments
        val directions = NavGraphDirections.actionPaywall(
            FindMethod.PROFILE, Via.USER_PROFILE, "", PaywallContent.TEASER, SubscriptionSource.CTA_AGNOSTIC
        )
        // The arguments come from the generated action, so the paywall gets the same bundle keys
        // as in the app.
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.paywall, directions.arguments
        )
        // setup() runs the activity up to resumed, and the controller is added to screens.
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        // takeRequest blocks until the plan request arrives and removes it, so later tests cannot
        // read it again.
        server.takeRequest()
        // the plan's request answered, the paywall renders it
        repeat(20) { if (activity.subscribeButton().isShown) return activity; Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        return activity
    }

    /**
     * The subscribe button is looked up on the activity's whole view tree each time.
     */
    private fun NavWrapperActivity.subscribeButton(): Button = findViewById(R.id.subscribeButton)

    /**
     * A RecyclerView only has child views after layout, so the list is measured and laid out by
     * hand.
     */
    private fun NavWrapperActivity.rows(): List<String> {
        val list = findViewById<RecyclerView>(R.id.list)
        list.measure(0, 0)
        // With a 5000 px tall frame, all the rows the tests check fit; rows past that height would
        // not become children.
        list.layout(0, 0, 1080, 5000)
        // Each child must be a TextView, or the cast fails the test.
        return (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
    }

    // the profile's paywall shows the teaser's header, the premium features and the API's plan; subscribing hands
    // the plan to the purchase runner
    @Test
    fun paywallShowsThePlanAndSubscribesThroughTheRunner() {
        val activity = openPaywall()
        val rows = activity.rows()
        // Rows follow display order: the teaser header first, the store note last.
        assertEquals("Get the most popular recipes with Premium", rows.first())
        assertTrue(rows.contains("No ads"))
        assertEquals("Manage your subscription in the store", rows.last())

        activity.subscribeButton().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(BillingActivity::class.java.name, started.component!!.className)
    }

    // the paywall sheet: the features and the API's plan; the plan's row hands it to the purchase runner
    @Test
    fun paywallSheetSubscribesItsPlanThroughTheRunner() {
        server.enqueue(MockResponse(code = 200, body = """{"result":[{"type":"payment/google_iab/premium_service_sku",
            "id":"premium_monthly","highlight":"popular","eligible_offer_ids":[]}],"extra":{"eligible_for_free_trial":false}}"""))
        // PayWallArgs carry the via and find method; the via is expected back on the billing
        // request.
        val arguments = PayWallArgs(LegacyVia.PREMIUM_ONBOARDING, LegacyFindMethod.YOU_TAB_SAVED).toBundle()
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), Destinations.payWallDialog, arguments)
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet is a dialog, so its list is found through the latest dialog, not the activity.
        val sheet = ShadowDialog.getLatestDialog().findViewById<View>(R.id.payWallRecyclerView)
        waitFor(sheet, "No ads")
        // The view waitFor returns for the label is the one clicked.
        waitFor(sheet, "Subscribe for  a month").performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(BillingActivity::class.java.name, started.component!!.className)
        val request = started.getParcelableExtra<BillingRequestData>("billing_bundle")!!
        assertEquals("premium_monthly", request.skuId.value)
        assertEquals(LegacyVia.PREMIUM_ONBOARDING, request.via)
    }

    /**
     * Returns the activity after the result has been delivered and the looper idled, so callers
     * can inspect dialogs and navigation at once.
     */
    private fun subscribeAndEnd(resultCode: Int, result: Intent?): NavWrapperActivity {
        val activity = openPaywall()
        activity.subscribeButton().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(request, resultCode, result)
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    // a purchase the runner refuses shows its message
    @Test
    fun refusedPurchaseShowsTheError() {
        // Code 3 with an error extra; the message dialog shows the extra's text.
        subscribeAndEnd(3, Intent().putExtra("errorMessageKey", "The store refused"))
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
        assertEquals("The store refused", message.text.toString())
    }

    // a completed (and confirmed) purchase closes the paywall: it leaves the host's back stack
    @Test
    fun completedPurchaseClosesThePaywall() {
        val activity = subscribeAndEnd(Activity.RESULT_OK, null)
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // Checks the whole back stack, not just the top, so the paywall must be gone entirely.
        assertTrue(host.navController.currentBackStack.value.none { it.destination.id == Destinations.paywall })
    }

    // a subscriber whose subscription runs is told he has premium already; no second purchase starts
    @Test
    fun aRunningSubscriptionIsNotBoughtAgain() {
        // The user is signed in and cached with a SUBSCRIBED last subscription before the paywall
        // opens, so the paywall sees the cached status.
        koin.get<AuthTokenStore>().setAuthToken(AuthToken("7", "token-7"))
        koin.get<CurrentUserRepository>().cacheUser(
            CurrentUser(
                UserId(7), "Ann", null, null, null, null, 0, 0, 0, 0, "http://localhost/users/7", null, "ann", 0, 0,
                true, null, null,
                LastSubscription(status = SubscriptionStatus.SUBSCRIBED, expireAt = DateTime(2027, 1, 31, 12, 0),
                    billingPlatform = BillingPlatform.GOOGLE_PLAY_BILLING),
                true, false, false
            )
        )
        val activity = openPaywall()
        activity.subscribeButton().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // With a running subscription, clicking subscribe starts no activity for a result.
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        // The title is read from appcompat's alertTitle view.
        val title = ShadowDialog.getLatestDialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle)
        assertEquals("You already have Premium", title.text.toString())
    }
}
