package premium

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.app.home.HomeActivity
import com.torvera.android.entity.Image
import com.torvera.android.entity.onboarding.LimitedPromoScreen
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.AppTest

@RunWith(AndroidJUnit4::class)
class LimitedPromoScreenTest : AppTest() {
    /** The limited promo, opened in the screen host as the home graph's destination with [arguments]. */
    private fun open(arguments: Bundle): NavWrapperActivity {
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), Destinations.limitedPromo, arguments)
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun NavWrapperActivity.wentHome() =
        assertEquals(HomeActivity::class.java.name, shadowOf(this).nextStartedActivity?.component?.className)

    // the promo shows its message, its button and the time left until its end; its button goes home
    @Test
    fun promoCountsDownAndGoesHome() {
        val promo = LimitedPromoScreen(Image(url = "http://localhost/promo.png"), "<b>Half price</b> today", "#FF8800", "Get it", "Ends in")
        val activity = open(bundleOf("promo" to promo, "expiresAt" to System.currentTimeMillis() + 2 * 3_600_000L + 30_000L))

        assertEquals("Half price today", activity.findViewById<TextView>(R.id.message).text.toString())
        assertEquals("Get it", activity.findViewById<TextView>(R.id.primaryButton).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loadingView).visibility)
        val timeLeft = activity.findViewById<TextView>(R.id.countdownTimer).text.toString()
        assertTrue(timeLeft, timeLeft.startsWith("02:00:"))

        activity.findViewById<View>(R.id.primaryButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.wentHome()
    }

    // a pause (a dialog or the recent apps over it) leaves the countdown going on once the screen is back
    @Test
    fun theCountdownGoesOnAfterAPause() {
        val promo = LimitedPromoScreen(Image(), "Half price", "#FF8800", "Get it", "Ends in")
        val activity = open(bundleOf("promo" to promo, "expiresAt" to System.currentTimeMillis() + 3_600_000L))
        screens.last().pause().resume()
        val shown = activity.findViewById<TextView>(R.id.countdownTimer).text.toString()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        assertNotEquals(shown, activity.findViewById<TextView>(R.id.countdownTimer).text.toString())
    }

    // without a promo (no endpoint gives one) or once it has ended, the screen goes home at once
    @Test
    fun noPromoOrAnEndedOneGoesHome() {
        open(Bundle()).wentHome()
        val promo = LimitedPromoScreen(Image(), "Over", "#000000", "Get it", "Ends in")
        open(bundleOf("promo" to promo, "expiresAt" to System.currentTimeMillis() - 1000L)).wentHome()
    }
}
