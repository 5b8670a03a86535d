package data

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.auth.repository.AuthTokenStore
import com.torvera.android.entity.AuthToken
import com.torvera.android.entity.AuthorizationResult
import com.torvera.android.repository.jpsessionmigration.JpSessionMigrationRepository
import com.torvera.android.repository.jpsessionmigration.JpSessionMigrationRepository.TokenMigrationException
import kotlinx.coroutines.runBlocking
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import network.ApiEnvironment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.shadows.ShadowLog
import java.net.ServerSocket

@RunWith(AndroidJUnit4::class)
class JpSessionMigrationTest {
    companion object {
        // the start builds the API client over the base-URL setting, so it names the local server's port
        // before the Application starts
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

    // the legacy session is swapped for a new token, which is stored; the push registration (no
    // Firebase here) fails to the error listener and the migration still completes
    @Test
    fun legacySessionIsSwappedForAStoredToken() = runBlocking {
        val user = """{"id":7,"href":"https://example.com/users/7","staff":false,"torvera_id":"cook7","type":"private_user",
            "premium":false,"bookmarks_count":0,"registered":true,"is_ps_ready_user":false,"is_2d7s_user":false}"""
        server.enqueue(MockResponse(code = 201, body = """{"result":{"type":"authorization","authorization":
            {"type":"access_token","token":"new-token","user_id":7,"user":$user}}}"""))

        val result = GlobalContext.get().get<JpSessionMigrationRepository>().migrateJpSession("refresh", "device", "sig", "payload")

        assertEquals(AuthorizationResult.Code.CREATED, result.code)
        assertEquals(AuthToken("7", "new-token"), GlobalContext.get().get<AuthTokenStore>().getAuthToken())
        val request = server.takeRequest()
        assertEquals("/v32/authorizations/migrate/android", request.url.encodedPath)
        assertTrue(request.body!!.utf8().contains(""""refresh_token":"refresh""""))
        assertTrue(ShadowLog.getLogsForTag("Crashlytics").any { it.throwable is IllegalStateException })
    }

    // an error status becomes TokenMigrationException, unretryable only for migration_failed
    @Test
    fun refusedMigrationThrowsTokenMigrationException() = runBlocking {
        server.enqueue(MockResponse(code = 422, body = """{"code":"migration_failed","message":"no","error_contexts":[]}"""))
        server.enqueue(MockResponse(code = 500, body = "{}"))
        val repository = GlobalContext.get().get<JpSessionMigrationRepository>()

        val refused = runCatching { repository.migrateJpSession("refresh", "device", "sig", "payload") }.exceptionOrNull()
        val failed = runCatching { repository.migrateJpSession("refresh", "device", "sig", "payload") }.exceptionOrNull()

        assertEquals(422, (refused as TokenMigrationException).statusCode)
        assertTrue(refused.isUnretryable)
        assertEquals(500, (failed as TokenMigrationException).statusCode)
        assertFalse(failed.isUnretryable)
        assertFalse(GlobalContext.get().get<AuthTokenStore>().hasAuthToken())
    }
}
