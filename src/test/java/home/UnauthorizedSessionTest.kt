package home

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.auth.repository.AuthTokenStore
import app.currentuser.CurrentUserCache
import app.preferences.PreferencesStore
import com.torvera.android.entity.AuthToken
import com.torvera.android.repository.currentuser.CurrentUserRepository
import kotlinx.coroutines.runBlocking
import mockwebserver3.Dispatcher
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import mockwebserver3.RecordedRequest
import network.ApiEnvironment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.shadows.ShadowLooper
import java.net.ServerSocket
import java.util.concurrent.CompletableFuture
import java.util.concurrent.LinkedBlockingQueue

@RunWith(AndroidJUnit4::class)
class UnauthorizedSessionTest {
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
    private val requests = LinkedBlockingQueue<String>()

    @Before
    fun setUp() {
        // the server no longer knows the session: every call is refused as unauthorized
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests += "${request.method} ${request.url.encodedPath}"
                return MockResponse(code = 401, body = """{"code":"unauthorized","message":"expired","error_contexts":[]}""")
            }
        }
        server.start(port)
    }

    @After
    fun tearDown() {
        server.close()
        stopKoin()
    }

    private fun signIn(registered: Boolean) {
        val koin = GlobalContext.get()
        koin.get<AuthTokenStore>().setAuthToken(AuthToken("7", "token-7"))
        koin.get<CurrentUserRepository>().cacheUser(koin.get<PreferencesStore>().userPreference.get().copy(registered = registered))
    }

    private fun callTheApi() {
        val call = CompletableFuture.supplyAsync { runBlocking { runCatching { GlobalContext.get().get<CurrentUserRepository>().requireFreshUser() } } }
        while (!call.isDone) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
    }

    private fun awaitSignedOut(tokens: AuthTokenStore) {
        val until = System.currentTimeMillis() + 5_000
        while (tokens.hasAuthToken() && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
    }

    // a signed-in guest whose token is refused loses the local session
    @Test
    fun refusedGuestSessionIsCleared() {
        signIn(registered = false)
        callTheApi()
        val koin = GlobalContext.get()
        assertFalse(koin.get<AuthTokenStore>().hasAuthToken())
        assertNull(koin.get<CurrentUserCache>().getCurrentUser())
    }

    // a registered user whose token is refused is signed out: the server is told, the session is cleaned up
    @Test
    fun refusedRegisteredUserIsSignedOut() {
        signIn(registered = true)
        callTheApi()
        val tokens = GlobalContext.get().get<AuthTokenStore>()
        awaitSignedOut(tokens)
        assertFalse(tokens.hasAuthToken())
        assertTrue(requests.toList().toString(), requests.any { it.startsWith("DELETE") && it.endsWith("/authorizations") })
    }
}
