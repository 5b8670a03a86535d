package premium

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import apistub.ApiStandIn
import billing2.BillingRequestData
import com.torvera.android.premiumbilling.BillingActivity
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import navigation.Destinations
import network.ApiEnvironment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(AndroidJUnit4::class)
class PremiumHomeScreenTest {
    companion object {
        private lateinit var standIn: ApiStandIn

        @BeforeClass
        @JvmStatic
        fun startTheStandIn() {
            standIn = ApiStandIn().start()
            System.setProperty(ApiEnvironment.API_BASE_URL_PROPERTY, standIn.baseUrl)
        }

        @AfterClass
        @JvmStatic
        fun stopTheStandIn() {
            System.clearProperty(ApiEnvironment.API_BASE_URL_PROPERTY)
            standIn.stop()
        }
    }

    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        // each screen is closed, and the main looper run, before the test ends
        screens.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
    }

    private fun View.find(text: String): View? = when {
        this is TextView && this.text.toString() == text && isShown -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) }
        else -> null
    }

    private fun View.texts(): List<String> = when (this) {
        is TextView -> if (isShown) listOf(text.toString()) else emptyList()
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    private fun waitFor(root: View, text: String): View {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            root.find(text)?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("\"$text\" not shown; shown: ${root.texts()}")
    }

    private fun openPremiumHome(): NavWrapperActivity {
        // as the PREMIUM deep link opens it outside the JP region: the premium home in the screen host
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), Destinations.premiumHome, android.os.Bundle())
        return Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
    }

    // PB4: a user who never had premium sees the API's plan on the premium home; subscribing hands that plan to the
    // purchase runner
    @Test
    fun premiumHomeOffersThePlanAndSubscribesThroughTheRunner() {
        val activity = openPremiumHome()
        val subscribe = waitFor(activity.window.decorView, "Subscribe to Premium")
        subscribe.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(BillingActivity::class.java.name, started.component!!.className)
        @Suppress("DEPRECATION")
        val request = started.getParcelableExtra<BillingRequestData>("billing_bundle")!!
        assertEquals("premium_monthly", request.skuId.value)
    }
}
