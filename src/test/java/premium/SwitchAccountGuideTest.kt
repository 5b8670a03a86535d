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
import mockwebserver3.MockWebServer
import network.ApiEnvironment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Shadows.shadowOf
import java.net.ServerSocket
import java.util.concurrent.TimeUnit

@RunWith(AndroidJUnit4::class)
class SwitchAccountGuideTest {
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

    // purchased on another account: the guide's log-out ends this account's session
    @Test
    fun logoutFromTheGuideEndsTheSession() {
        val koin = GlobalContext.get()
        koin.get<AuthTokenStore>().setAuthToken(AuthToken("7", "token-7"))
        server.enqueue(MockResponse(code = 204))
        val args = SavedStateHandle(mapOf("findMethod" to LegacyFindMethod.SETTINGS))
        val guide = koin.get<SwitchAccountGuideViewModel> { parametersOf(args) }

        guide.onViewEvent(SwitchAccountGuideViewEvent.OnLogoutButtonClicked)
        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        val tokens = koin.get<AuthTokenStore>()
        val end = System.currentTimeMillis() + 5000
        while (tokens.getAuthToken() != null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals("/v32/me/authorizations", request.url.encodedPath)
        assertNull(tokens.getAuthToken())
    }
}
