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
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import navigation.Destinations
import network.ApiEnvironment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.net.ServerSocket

@RunWith(AndroidJUnit4::class)
class StandardPaywallScreenTest {
    companion object {
        private val port = ServerSocket(0).use { it.localPort }

        @BeforeClass
        @JvmStatic
        fun pointTheApiAtTheLocalServer() {
            System.setProperty(ApiEnvironment.API_BASE_URL_PROPERTY, "http://localhost:$port")
        }

        @AfterClass
        @JvmStatic
        fun clearTheSetting() {
            System.clearProperty(ApiEnvironment.API_BASE_URL_PROPERTY)
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start(port)
    }

    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        // each screen is closed, and the main looper run, before the test ends
        screens.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        server.close()
        stopKoin()
    }

    private fun openPaywall(): NavHostFragment {
        server.enqueue(MockResponse(code = 200, body = """{"result":[{"type":"payment/google_iab/premium_service_sku",
            "id":"premium_monthly","highlight":"popular","eligible_offer_ids":[]}],"extra":{"eligible_for_free_trial":false}}"""))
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
}
