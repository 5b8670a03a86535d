/*
 * Checks what the app does when every request is refused with 401. The dispatcher answers all
 * calls that way and records each one as method plus path in requests. Each test stores a token
 * and caches a guest or registered user. It then runs requireFreshUser off the main thread while
 * pumping the main looper, and checks the local session afterwards. The registered case also waits
 * for the token to go and expects a DELETE to /authorizations. It then lets the remaining calls
 * and main-thread work drain before the test ends.
 */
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
import mockwebserver3.RecordedRequest
import okhttp3.OkHttpClient
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.CompletableFuture
import java.util.concurrent.LinkedBlockingQueue
import testsupport.MockServerTest

@RunWith(AndroidJUnit4::class)
class UnauthorizedSessionTest : MockServerTest() {
    /**
     * A thread-safe queue, because dispatch runs on the server's thread while the test reads it.
     */
    private val requests = LinkedBlockingQueue<String>()

    // the server no longer knows the session: every call is refused as unauthorized
    override val dispatcher = object : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse {
            requests += "${request.method} ${request.url.encodedPath}"
            return MockResponse(code = 401, body = """{"code":"unauthorized","message":"expired","error_contexts":[]}""")
        }
    }

    private fun signIn(registered: Boolean) {
        koin.get<AuthTokenStore>().setAuthToken(AuthToken("7", "token-7"))
        koin.get<CurrentUserRepository>().cacheUser(koin.get<PreferencesStore>().userPreference.get().copy(registered = registered))
    }

    private fun callTheApi() {
        // runCatching swallows the expected failure, so the future always completes and the loop
        // below ends; the loop runs any main-thread work the call posts meanwhile.
        val call = CompletableFuture.supplyAsync { runBlocking { runCatching { koin.get<CurrentUserRepository>().requireFreshUser() } } }
        while (!call.isDone) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
    }

    private fun awaitSignedOut(tokens: AuthTokenStore) {
        val until = System.currentTimeMillis() + 5_000
        // Stops at the 5 second deadline even if the token stays; the assertion after the call
        // then fails.
        while (tokens.hasAuthToken() && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
    }

    // the refused sign-out call asks to sign out once more, on the main thread: that ends before Koin stops
    private fun awaitCallsEnded() {
        val calls = koin.get<OkHttpClient>().dispatcher
        val until = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper()
            // Done only when OkHttp has no running or queued calls and the main looper has nothing
            // left to run.
            if (calls.runningCallsCount() + calls.queuedCallsCount() == 0 && ShadowLooper.shadowMainLooper().isIdle) break
            Thread.sleep(5)
        }
    }

    // a signed-in guest whose token is refused loses the local session
    @Test
    fun refusedGuestSessionIsCleared() {
        signIn(registered = false)
        callTheApi()
        assertFalse(koin.get<AuthTokenStore>().hasAuthToken())
        assertNull(koin.get<CurrentUserCache>().getCurrentUser())
    }

    // a registered user whose token is refused is signed out: the server is told, the session is cleaned up
    @Test
    fun refusedRegisteredUserIsSignedOut() {
        signIn(registered = true)
        callTheApi()
        val tokens = koin.get<AuthTokenStore>()
        awaitSignedOut(tokens)
        assertFalse(tokens.hasAuthToken())
        assertTrue(requests.toList().toString(), requests.any { it.startsWith("DELETE") && it.endsWith("/authorizations") })
        awaitCallsEnded()
    }
}
