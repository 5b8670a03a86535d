package data

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.auth.repository.AuthTokenStore
import com.torvera.android.entity.AuthToken
import com.torvera.android.entity.AuthorizationResult
import com.torvera.android.repository.jpsessionmigration.JpSessionMigrationRepository
import com.torvera.android.repository.jpsessionmigration.JpSessionMigrationRepository.TokenMigrationException
import kotlinx.coroutines.runBlocking
import mockwebserver3.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLog
import testsupport.MockServerTest

@RunWith(AndroidJUnit4::class)
class JpSessionMigrationTest : MockServerTest() {
    // the legacy session is swapped for a new token, which is stored; the push registration (no
    // Firebase here) fails to the error listener and the migration still completes
    @Test
    fun legacySessionIsSwappedForAStoredToken() = runBlocking {
        val user = """{"id":7,"href":"https://example.com/users/7","staff":false,"torvera_id":"cook7","type":"private_user",
            "premium":false,"bookmarks_count":0,"registered":true,"is_ps_ready_user":false,"is_2d7s_user":false}"""
        server.enqueue(MockResponse(code = 201, body = """{"result":{"type":"authorization","authorization":
            {"type":"access_token","token":"new-token","user_id":7,"user":$user}}}"""))

        val result = koin.get<JpSessionMigrationRepository>().migrateJpSession("refresh", "device", "sig", "payload")

        assertEquals(AuthorizationResult.Code.CREATED, result.code)
        assertEquals(AuthToken("7", "new-token"), koin.get<AuthTokenStore>().getAuthToken())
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
        val repository = koin.get<JpSessionMigrationRepository>()

        val refused = runCatching { repository.migrateJpSession("refresh", "device", "sig", "payload") }.exceptionOrNull()
        val failed = runCatching { repository.migrateJpSession("refresh", "device", "sig", "payload") }.exceptionOrNull()

        assertEquals(422, (refused as TokenMigrationException).statusCode)
        assertTrue(refused.isUnretryable)
        assertEquals(500, (failed as TokenMigrationException).statusCode)
        assertFalse(failed.isUnretryable)
        assertFalse(koin.get<AuthTokenStore>().hasAuthToken())
    }
}
