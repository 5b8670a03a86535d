/*
 * Opens the voluntary-cancellation screen in the navigation wrapper activity for a signed-in user
 * whose last Google Play subscription is cancelling. It checks the greeting, the line that tells
 * when premium ends, and the contact button. The token and the current user are put straight into
 * the Koin-held store and cache before the activity is built, so the screen finds a signed-in user
 * with that subscription. The screen's texts are read from the classic view tree, and the contact
 * button's outcome is read from the shadow activity's started intents.
 */
package premium

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.auth.repository.AuthTokenStore
import app.currentuser.CurrentUserCache
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.AuthToken
import com.torvera.android.entity.CurrentUser
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.premium.BillingPlatform
import com.torvera.android.entity.premium.LastSubscription
import com.torvera.android.entity.premium.SubscriptionStatus
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import navigation.Destinations
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.AppTest

@RunWith(AndroidJUnit4::class)
class VoluntaryCancellationScreenTest : AppTest() {
    /**
     * Collects the text of every TextView under this view, depth first and in child order. A view
     * that is neither a TextView nor a ViewGroup adds nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    // a cancelling subscriber's page greets him, tells when his premium ends, and "contact us" writes to support
    @Test
    fun cancellationPageShowsTheExpiryAndContactsSupport() {
        // the test's own user: signed in, his subscription cancelled and running until its end
        val koin = GlobalContext.get()
        koin.get<AuthTokenStore>().setAuthToken(AuthToken("7", "token-7"))
        koin.get<CurrentUserCache>().setCurrentUser(
            CurrentUser(
                UserId(7), "Ann", null, null, null, null, 0, 0, 0, 0, "http://localhost/users/7", null, "ann", 0, 0,
                true, null, null,
                LastSubscription(status = SubscriptionStatus.CANCELLING, expireAt = DateTime(2027, 1, 31, 12, 0),
                    billingPlatform = BillingPlatform.GOOGLE_PLAY_BILLING),
                true, false, false
            )
        )
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.voluntaryCancellation, android.os.Bundle()
        )
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        val root = activity.window.decorView
        var shown = emptyList<String>()
        // Polls at most 200 times and sleeps 10 ms whenever the greeting is still missing, so the
        // wait is about two seconds plus the idle time. Once the greeting is found, the remaining
        // rounds do nothing.
        repeat(200) {
            if ("Hi Ann, we are sorry to see you go." !in shown) {
                shadowOf(Looper.getMainLooper()).idle()
                shown = root.texts()
                if ("Hi Ann, we are sorry to see you go." !in shown) Thread.sleep(10)
            }
        }
        assertTrue(shown.toString(), "Hi Ann, we are sorry to see you go." in shown)
        // Only the year is checked, not the whole expiry text, so the test does not depend on how
        // the screen formats the day and the time.
        assertTrue(shown.toString(), shown.any { it.startsWith("Your Premium stays on until ") && it.contains("2027") })

        activity.findViewById<View>(R.id.contactUsButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The button starts a chooser rather than the mail intent itself. The mail intent travels
        // inside the chooser as EXTRA_INTENT, and the scheme-specific part of its data is the
        // recipient.
        val chooser = shadowOf(activity).nextStartedActivity
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("support@localhost", email.data!!.schemeSpecificPart)
    }
}
