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
import org.robolectric.Shadows.shadowOf
import java.net.ServerSocket

@RunWith(AndroidJUnit4::class)
class BirthdayPaywallScreenTest {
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

    @After
    fun tearDown() {
        server.close()
        stopKoin()
    }

    // the birthday paywall, opened as the PAYWALL_BIRTHDAY deep link opens it, shows the birthday plan; subscribing
    // hands that plan, with the deep link's find method and via, to the purchase runner
    @Test
    fun birthdayPaywallShowsItsPlanAndSubscribesThroughTheRunner() {
        server.enqueue(MockResponse(code = 200, body = """{"result":[{"type":"payment/google_iab/premium_service_sku",
            "id":"premium_birthday","highlight":"popular","eligible_offer_ids":[]}],"extra":{"eligible_for_free_trial":false}}"""))
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.fensaVo,
            FensaVoFragmentArgs(LegacyFindMethod.DEEPLINK, LegacyVia.DEEPLINK).toBundle()
        )
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        compose.waitUntil(5000) { compose.onAllNodesWithText("Subscribe for  a month").fetchSemanticsNodes().isNotEmpty() }

        // the coupon's button stands above and below the features; the store gives no price here, so none is made up
        compose.onAllNodesWithText("Subscribe for  a month").onFirst().performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(BillingActivity::class.java.name, started.component!!.className)
        val request = started.getParcelableExtra<BillingRequestData>("billing_bundle")!!
        assertEquals("premium_birthday", request.skuId.value)
        assertEquals(LegacyVia.DEEPLINK, request.via)
        assertEquals("birthday_lp", server.takeRequest().url.queryParameter("paywall_via"))
    }
}
