package onboarding

import android.os.Bundle
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import apistub.ApiStandIn
import app.auth.repository.AuthTokenStore
import app.auth.repository.PhoneNumberVerificationRepository
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.app.home.HomeActivity
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import navigation.NavGraphDirections
import navigation.Destinations
import network.ApiEnvironment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The SMS code check, opened as the SMS sign-up opens it, against the API stand-in (which keeps the code it sends). */
@RunWith(AndroidJUnit4::class)
class SmsVerificationScreenTest {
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

    private var screen: ActivityController<NavWrapperActivity>? = null

    @After
    fun tearDown() {
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    // O5: the code sent to a new phone is typed digit by digit; a wrong code shows the server's message, the right one
    // signs the phone's new account in and goes home
    @Test
    fun theSentCodeSignsThePhoneInAndGoesHome() {
        val koin = GlobalContext.get()
        val code = runBlocking { koin.get<PhoneNumberVerificationRepository>().requestVerificationCode("81", "090-1234-5678") }
        val sent = standIn.store.phoneVerifications.values.single { it.uuid.toString() == code.uuid }.code
        // as the sign-up opens it: its action's arguments, in the screen host
        val direction = NavGraphDirections.actionPhoneNumberVerification(code.uuid)
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), Destinations.smsVerification, direction.arguments)
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screen = it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        val digits = (1..6).map { activity.findViewById<EditText>(activity.resources.getIdentifier("smsCodeEditText$it", "id", activity.packageName)) }
        val verify = activity.findViewById<TextView>(R.id.verifyButton)

        val wrong = if (sent == "123456") "654321" else "123456"
        digits.forEachIndexed { index, field -> field.setText(wrong[index].toString()) }
        verify.performClick()
        waitUntil { activity.findViewById<TextView>(R.id.statusText).text.toString() == "The code is not the one sent" }
        ShadowDialog.getLatestDialog().dismiss()
        assertNull(koin.get<AuthTokenStore>().getAuthToken())

        digits.forEachIndexed { index, field -> field.setText(sent[index].toString()) }
        verify.performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val signedIn = standIn.store.users.values.single { it.identity == "phone:+819012345678" }
        assertEquals(signedIn.id.toString(), koin.get<AuthTokenStore>().getAuthToken()!!.userId)
    }
}
