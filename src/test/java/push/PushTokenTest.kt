/*
 * Checks that the push listener service, given a new device token while an auth token is stored,
 * POSTs that token to the devices path of a local MockWebServer. The companion starts one server
 * for the whole class, answers every call with 204, and sets the API base-URL system property to
 * its address before any test runs. Koin is stopped after each test, so the next test starts
 * without the previous container.
 */
package push

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.auth.repository.AuthTokenStore
import com.torvera.android.app.pushnotifications.PushNotificationListenerService
import com.torvera.android.entity.AuthToken
import mockwebserver3.Dispatcher
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import mockwebserver3.RecordedRequest
import network.ApiEnvironment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import java.util.concurrent.TimeUnit

/** A new device token handed to the push service is registered with the backend for the signed-in cook. */
@RunWith(AndroidJUnit4::class)
class PushTokenTest {
    companion object {
        private val server = MockWebServer()

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Every request gets an empty 204, so the registration call succeeds whatever path or
            // body it carries.
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = MockResponse(code = 204)
            }
            server.start()
            // Set only after start(), because the port is known only once the server is listening.
            System.setProperty(ApiEnvironment.API_BASE_URL_PROPERTY, "http://localhost:${server.port}")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            // Cleared before closing, so no later test class sees the address of a stopped server.
            System.clearProperty(ApiEnvironment.API_BASE_URL_PROPERTY)
            server.close()
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aNewTokenIsRegisteredForTheSignedInCook() {
        // The stored auth token, with id "2", is what makes a cook signed in when the service
        // registers the device token.
        GlobalContext.get().get<AuthTokenStore>().setAuthToken(AuthToken("2", "token-2"))
        Robolectric.buildService(PushNotificationListenerService::class.java).create().get().onNewToken("device-token-1")

        // Takes requests until one hits the devices path, skipping any other calls made first. If
        // takeRequest returns null after 5 seconds, the sequence ends and first() throws
        // NoSuchElementException, failing the test.
        val request = generateSequence { server.takeRequest(5, TimeUnit.SECONDS) }.first { it.url.encodedPath == "/v32/me/devices" }
        assertEquals("POST", request.method)
        // Checks that the token appears as a quoted string in the request body.
        assertTrue(request.body!!.utf8().contains("\"device-token-1\""))
    }
}
