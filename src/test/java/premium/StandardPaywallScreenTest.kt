package premium

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.fragment.NavHostFragment
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.premiumbilling.BillingActivity
import com.torvera.android.premium.standardpaywall.StandardPaywallArgs
import androidx.test.core.app.ActivityScenario
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import mockwebserver3.Dispatcher
import mockwebserver3.MockResponse
import mockwebserver3.RecordedRequest
import puree.PureeKmpHelper
import java.util.concurrent.LinkedBlockingQueue
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.MainLooperAfterCompose
import testsupport.MockServerTest

@RunWith(AndroidJUnit4::class)
class StandardPaywallScreenTest : MockServerTest() {
    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    // runs the main looper after the Compose rule's teardown, so that nothing its screens post then is dropped
    @get:Rule(order = 0)
    val afterCompose = MainLooperAfterCompose()

    private val logs = LinkedBlockingQueue<String>()

    override val dispatcher = object : Dispatcher() {
        override fun dispatch(request: RecordedRequest) = when (request.url.encodedPath) {
            "/v32/payment/google_iab/premium_service_skus" -> MockResponse(code = 200, body = """{"result":[{"type":"payment/google_iab/premium_service_sku",
                "id":"premium_monthly","highlight":"popular","eligible_offer_ids":[]}],"extra":{"eligible_for_free_trial":false}}""")
            "/v32/activity_logs" -> MockResponse(code = 204).also { logs += request.body!!.utf8() }
            else -> MockResponse(code = 404)
        }
    }

    private fun openPaywall(): NavHostFragment {
        // as the PAYWALL deep link opens it: the screen host with the standard paywall and its arguments
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.standardPaywall,
            StandardPaywallArgs(LegacyFindMethod.DEEPLINK, LegacyVia.DEEPLINK).toBundle()
        )
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        shadowOf(Looper.getMainLooper()).idle()
        compose.waitUntil(5000) { compose.onAllNodesWithText("No ads").fetchSemanticsNodes().isNotEmpty() }
        return host
    }

    // the standard paywall, opened through the screen host as the PAYWALL deep link opens it, shows the
    // features and the API's plan; subscribing hands the plan to the purchase runner
    @Test
    fun paywallShowsThePlanAndSubscribesThroughTheRunner() {
        val host = openPaywall()
        compose.onNodeWithText("Cook more with Premium").assertExists()
        // the store gives no price for the plan here, so none is made up
        compose.onNodeWithText("Subscribe for  a month").performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(host.requireActivity()).nextStartedActivityForResult.intent
        assertEquals(BillingActivity::class.java.name, started.component!!.className)
        assertEquals("/v32/payment/google_iab/premium_service_skus", server.takeRequest().url.encodedPath)
    }

    // "already purchased" opens the switch-account guide, which tells how to reach the purchase
    @Test
    fun alreadyPurchasedOpensTheSwitchAccountGuide() {
        val host = openPaywall()
        compose.onNodeWithText("Already purchased?").performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(Destinations.switchAccountGuide, host.navController.currentDestination!!.id)
        compose.onNodeWithText("Purchased on another account?").assertExists()
        compose.onNodeWithText("Log out").assertExists()
    }

    /** The events sent to the API's activity logs until [done] holds for them. */
    private fun sentEvents(done: (List<JsonObject>) -> Boolean): List<JsonObject> {
        val events = mutableListOf<JsonObject>()
        val deadline = System.currentTimeMillis() + 5_000
        while (!done(events)) {
            check(System.currentTimeMillis() < deadline) { "timed out: $events" }
            shadowOf(Looper.getMainLooper()).idle()
            runBlocking { koin.get<PureeKmpHelper>().flush() }
            generateSequence { logs.poll() }.forEach { body ->
                events += Json.parseToJsonElement(body).jsonObject.getValue("events").jsonArray.map { it.jsonObject }
            }
            Thread.sleep(10)
        }
        return events
    }

    // the paywall's opening, the subscribe click and the purchase the store ends cancelled reach the API's
    // activity logs, each in its premium-service and its older form, with the plan and where the paywall was opened from
    // (the legacy enums by their names, as Gson writes them)
    @Test
    fun theSubscribeStepsAreLoggedToTheApi() {
        val host = openPaywall()
        compose.onNodeWithText("Subscribe for  a month").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(host.requireActivity()).nextStartedActivityForResult.intent
        // the purchase runner the paywall started: no Play Store here, so the purchase ends cancelled
        ActivityScenario.launchActivityForResult<BillingActivity>(started).use { scenario ->
            var finished = false
            val end = System.currentTimeMillis() + 5000
            while (!finished && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
                scenario.onActivity { finished = it.isFinishing }
            }
            assertTrue("the runner ends", finished)
        }

        fun List<JsonObject>.named(event: String) = filter { it["event"]?.jsonPrimitive?.content == event }
        val events = sentEvents { it.named("subscription.cancelled").isNotEmpty() }
        val steps = listOf(
            "premium_service_paywall.shown", "subscription.paywall.open", "premium_service_paywall.purchase.click",
            "subscription.press_subscribe_button", "subscription.cancelled",
        )
        assertEquals(steps, events.map { it.getValue("event").jsonPrimitive.content }.filter { it in steps })
        events.filter { it.getValue("event").jsonPrimitive.content in steps }.forEach {
            assertEquals(it.toString(), "DEEPLINK", it.getValue("via").jsonPrimitive.content)
            assertEquals(it.toString(), "DEEPLINK", it.getValue("find_method").jsonPrimitive.content)
        }
        assertEquals("premium_monthly", events.named("subscription.press_subscribe_button").single().getValue("premium_sku").jsonPrimitive.content)
        assertEquals("premium_monthly", events.named("subscription.cancelled").single().getValue("premium_sku").jsonPrimitive.content)
    }
}
