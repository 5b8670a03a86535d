/*
 * Checks the Firebase Analytics user properties that app startup publishes for a signed-out user.
 * The test polls until the startup work has set them, then compares them with values taken from
 * the same Koin objects the app uses, so that no provider name or locale is hard-coded.
 */
package home

import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.analytics.FirebaseAnalytics
import locale.settings.LocaleConfigurationRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import usercredentials.UserCredentialsProvider

@RunWith(AndroidJUnit4::class)
class AnalyticsInstrumentationTest {
    @After
    fun tearDown() {
        // Koin is started by each test's Application, so it is stopped here to let the next test's
        // Application start it again.
        stopKoin()
    }

    // the start's analytics initializer hands the signed-out user's properties to the analytics service
    @Test
    fun theStartPublishesTheUsersProperties() {
        val firebase = FirebaseAnalytics.getInstance(ApplicationProvider.getApplicationContext())
        val koin = GlobalContext.get()
        val until = System.currentTimeMillis() + 5_000
        // The presence of "is_ps_ready_user" is taken as the sign that publishing has happened.
        // The loop waits at most 5000 ms in 20 ms sleeps, so a missing property makes the
        // assertions fail rather than hang.
        while (firebase.userProperties["is_ps_ready_user"] == null && System.currentTimeMillis() < until) Thread.sleep(20)
        val credentials = koin.get<UserCredentialsProvider>().buildUserCredentials()
        assertEquals(credentials.providerName, firebase.userProperties["provider"])
        assertEquals("false", firebase.userProperties["user_logged_in"])
        assertEquals("ps_never", firebase.userProperties["premium_status"])
        assertEquals(koin.get<LocaleConfigurationRepository>().localeCode, firebase.userProperties["region"])
    }
}
