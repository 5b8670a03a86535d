/*
 * Checks that the switch-account guide's log-out ends the session. The test stores a token, queues
 * one empty 204 reply on the mock server and builds the guide's view model from Koin with a
 * saved-state handle. It then sends the log-out event and checks two things: the one request goes
 * to the authorizations path, and the token store ends up empty once the main looper has run.
 */
package premium

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.auth.repository.AuthTokenStore
import com.torvera.android.entity.AuthToken
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.premium.switchaccountguide.SwitchAccountGuideViewEvent
import com.torvera.android.premium.switchaccountguide.SwitchAccountGuideViewModel
import mockwebserver3.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit
import testsupport.MockServerTest

@RunWith(AndroidJUnit4::class)
class SwitchAccountGuideTest : MockServerTest() {
    // purchased on another account: the guide's log-out ends this account's session
    @Test
    fun logoutFromTheGuideEndsTheSession() {
        koin.get<AuthTokenStore>().setAuthToken(AuthToken("7", "token-7"))
        // The one queued reply answers the log-out request. takeRequest below waits up to five
        // seconds for it, and the !! fails the test if no request came.
        server.enqueue(MockResponse(code = 204))
        val args = SavedStateHandle(mapOf("findMethod" to LegacyFindMethod.SETTINGS))
        val guide = koin.get<SwitchAccountGuideViewModel> { parametersOf(args) }

        guide.onViewEvent(SwitchAccountGuideViewEvent.OnLogoutButtonClicked)
        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        val tokens = koin.get<AuthTokenStore>()
        val end = System.currentTimeMillis() + 5000
        // The request can arrive before the token is cleared, so the loop idles the main looper
        // every 10 ms until the store returns null, for at most five seconds. After that the
        // assertion decides.
        while (tokens.getAuthToken() != null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals("/v32/me/authorizations", request.url.encodedPath)
        assertNull(tokens.getAuthToken())
    }
}
