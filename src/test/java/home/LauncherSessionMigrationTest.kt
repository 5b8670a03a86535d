package home

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.auth.repository.AuthTokenStore
import app.gateway.JpSessionMigrationUseCase
import app.gateway.JpSessionMigrationUseCase.MigrationResult
import com.torvera.android.entity.AuthToken
import kotlinx.coroutines.runBlocking
import mockwebserver3.Dispatcher
import mockwebserver3.MockResponse
import mockwebserver3.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import storage.KeyValueStore
import java.util.concurrent.CompletableFuture
import java.util.concurrent.LinkedBlockingQueue
import org.robolectric.shadows.ShadowLooper
import testsupport.MockServerTest

@RunWith(AndroidJUnit4::class)
class LauncherSessionMigrationTest : MockServerTest() {
    private val migrationAnswers = LinkedBlockingQueue<MockResponse>()
    private val migrationBodies = LinkedBlockingQueue<String>()
    private val user = """{"id":7,"href":"https://example.com/users/7","staff":false,"torvera_id":"cook7","type":"private_user",
        "premium":false,"bookmarks_count":2,"registered":true,"is_ps_ready_user":false,"is_2d7s_user":false}"""

    override val dispatcher = object : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse =
            if (request.url.encodedPath.endsWith("/authorizations/migrate/android"))
                migrationAnswers.take().also { migrationBodies += request.body!!.utf8() }
            else MockResponse(code = 200, body = """{"result":$user}""")
    }

    // the launcher's session migration: nothing stored needs none; stored legacy credentials are swapped for a token
    // and cleared; a refusal that can be retried keeps them, one that cannot clears them
    @Test
    fun legacyCredentialsAreMigratedOnceAtTheLaunch() {
        val useCase = koin.get<JpSessionMigrationUseCase>()
        // as the launcher runs it: off the main thread, which keeps serving the billing client and the stores
        fun migration(): MigrationResult {
            val result = CompletableFuture.supplyAsync { runBlocking { useCase() } }
            while (!result.isDone) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(5)
            }
            return result.get()
        }
        val legacy = koin.get<KeyValueStore>()
        val tokens = koin.get<AuthTokenStore>()
        assertEquals(MigrationResult.NotRequired, migration())

        legacy.accessToken = "legacy-token"
        legacy.userId = "legacy-7"
        migrationAnswers += MockResponse(code = 500, body = "{}")
        assertEquals(MigrationResult.RetriableFailure, migration())
        assertEquals("legacy-token", legacy.accessToken)

        migrationAnswers += MockResponse(code = 201, body = """{"result":{"type":"authorization","authorization":
            {"type":"access_token","token":"new-token","user_id":7,"user":$user}}}""")
        assertEquals(MigrationResult.Success, migration())
        assertEquals(AuthToken("7", "new-token"), tokens.getAuthToken())
        // the stored user id goes with the token
        assertEquals(true, "\"legacy-7\"" in migrationBodies.last())
        assertNull(legacy.accessToken)
        assertNull(legacy.userId)
        // with a token the migration is not needed any more
        assertEquals(MigrationResult.NotRequired, migration())

        tokens.clearAuthToken()
        legacy.accessToken = "legacy-token"
        migrationAnswers += MockResponse(code = 422, body = """{"code":"migration_failed","message":"no","error_contexts":[]}""")
        assertEquals(MigrationResult.Failed, migration())
        assertNull(legacy.accessToken)
    }
}
