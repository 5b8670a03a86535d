/*
 * Robolectric tests for the birthday paywall, opened through the screen host at
 * Destinations.fensaVo with deep-link arguments while a mock server answers its plan request.
 * openPaywall queues a one-plan reply, builds and starts the host activity, runs the main looper,
 * then waits for the Compose subscribe label. Each test clicks that label, which starts
 * BillingActivity for a result. The tests then read the started intent, or feed a result back into
 * the activity. Every click must be followed by a looper idle, or the intent and dialog checks
 * would see nothing yet.
 */
package premium

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import billing2.BillingRequestData
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.premium.fensavo.FensaVoFragmentArgs
import com.torvera.android.premiumbilling.BillingActivity
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import mockwebserver3.MockResponse
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import android.app.Activity
import android.content.Intent
import com.sellevik.android.recipe.search.restoftheworld.R
import org.junit.Assert.assertFalse
import testsupport.MockServerTest

@RunWith(AndroidJUnit4::class)
class BirthdayPaywallScreenTest : MockServerTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun openPaywall(): NavWrapperActivity {
        // The only queued reply is a single premium_birthday SKU with no offers and no free trial,
        // so the first request the screen makes gets it.
        server.enqueue(MockResponse(code = 200, body = """{"result":[{"type":"payment/google_iab/premium_service_sku",
            "id":"premium_birthday","highlight":"popular","eligible_offer_ids":[]}],"extra":{"eligible_for_free_trial":false}}"""))
        // The bundle carries LegacyFindMethod.DEEPLINK and LegacyVia.DEEPLINK; the first test
        // expects that via to reach the billing request.
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.fensaVo,
            FensaVoFragmentArgs(LegacyFindMethod.DEEPLINK, LegacyVia.DEEPLINK).toBundle()
        )
        // setup() drives the activity through create, start and resume, and the controller is kept
        // in screens.
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        // Runs the work that starting the host posted to the main thread, such as navigating to
        // the paywall, before Compose is polled.
        shadowOf(Looper.getMainLooper()).idle()
        // Polls the Compose tree for up to 5000 ms; if the label never appears, waitUntil fails
        // the test. The text is matched exactly, double space included.
        compose.waitUntil(5000) { compose.onAllNodesWithText("Subscribe for  a month").fetchSemanticsNodes().isNotEmpty() }
        return activity
    }

    // the birthday paywall, opened as the PAYWALL_BIRTHDAY deep link opens it, shows the birthday plan; subscribing
    // hands that plan, with the deep link's find method and via, to the purchase runner
    @Test
    fun birthdayPaywallShowsItsPlanAndSubscribesThroughTheRunner() {
        val activity = openPaywall()

        // the coupon's button stands above and below the features; the store gives no price here, so none is made up
        compose.onAllNodesWithText("Subscribe for  a month").onFirst().performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Robolectric hands out each activity started for a result once, so this takes the intent
        // the click produced.
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(BillingActivity::class.java.name, started.component!!.className)
        // The request is read from the "billing_bundle" extra, and !! fails the test if the runner
        // got none.
        val request = started.getParcelableExtra<BillingRequestData>("billing_bundle")!!
        assertEquals("premium_birthday", request.skuId.value)
        assertEquals(LegacyVia.DEEPLINK, request.via)
        // takeRequest returns the paywall's plan request, the only one queued; the birthday screen
        // tags it with paywall_via=birthday_lp.
        assertEquals("birthday_lp", server.takeRequest().url.queryParameter("paywall_via"))
    }

    // what the runner reports: a cancelled purchase leaves the paywall as it is, a refused one shows the store's
    // message over it
    @Test
    fun cancelledPurchaseKeepsThePaywallAndRefusedOneShowsTheMessage() {
        val activity = openPaywall()
        // The nav host is held so the current destination can be checked after each result comes
        // back.
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment

        compose.onAllNodesWithText("Subscribe for  a month").onFirst().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Delivers RESULT_CANCELED with no data, as if BillingActivity had closed without a
        // purchase.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Destinations.fensaVo, host.navController.currentDestination!!.id)
        // getLatestDialog may return null; comparing with true makes both "no dialog" and "a
        // hidden dialog" pass.
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)

        compose.onAllNodesWithText("Subscribe for  a month").onFirst().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Result code 3 with an "errorMessageKey" extra is what the paywall turns into a message
        // dialog.
        shadowOf(activity).receiveResult(
            shadowOf(activity).nextStartedActivityForResult.intent, 3, Intent().putExtra("errorMessageKey", "Refused by the store")
        )
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails the test if the latest dialog is not an appcompat AlertDialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Refused by the store", dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        // Even after the error, the paywall stays the current destination.
        assertEquals(Destinations.fensaVo, host.navController.currentDestination!!.id)
    }
}
