package premium

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import billing2.BillingRequestData
import com.torvera.android.entity.LegacyVia
import app.premium.onboarding.PremiumOnboardingFragmentArgs
import com.torvera.android.premiumbilling.BillingActivity
import com.torvera.android.ui.views.navigation.NavWrapperActivity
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
class PremiumOnboardingScreenTest {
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

    // premium onboarding, opened as the gateway opens it: its first page introduces premium, "next" turns to the plan,
    // and subscribing hands the plan, tagged as premium onboarding's, to the purchase runner
    @Test
    fun onboardingTurnsToThePlanAndSubscribesThroughTheRunner() {
        server.enqueue(MockResponse(code = 200, body = """{"result":[{"type":"payment/google_iab/premium_service_sku",
            "id":"premium_monthly","highlight":"popular","eligible_offer_ids":[]}],"extra":{"eligible_for_free_trial":false}}"""))
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.premiumOnboarding, PremiumOnboardingFragmentArgs().toBundle()
        )
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        compose.waitUntil(5000) { compose.onAllNodesWithText("Welcome to Premium").fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText("Next").performClick()
        compose.waitUntil(5000) { compose.onAllNodesWithText("Subscribe for  a month").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Subscribe for  a month").performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(BillingActivity::class.java.name, started.component!!.className)
        val request = started.getParcelableExtra<BillingRequestData>("billing_bundle")!!
        assertEquals("premium_monthly", request.skuId.value)
        assertEquals(LegacyVia.PREMIUM_ONBOARDING, request.via)
    }
}
