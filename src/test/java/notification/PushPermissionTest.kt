package notification

import android.Manifest
import android.app.Application
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import analytics.Analytics
import app.home.PushPermissionObserver
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import mockwebserver3.Dispatcher
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import mockwebserver3.RecordedRequest
import network.ApiEnvironment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import puree.PureeKmpHelper
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The push permission (IN12, A2): home logs on each start whether notices may be shown. */
@RunWith(AndroidJUnit4::class)
class PushPermissionTest {
    companion object {
        private val server = MockWebServer()
        private val logs = LinkedBlockingQueue<String>()

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = MockResponse(code = 204).also {
                    if (request.url.encodedPath == "/v32/activity_logs") logs += request.body!!.utf8()
                }
            }
            server.start()
            System.setProperty(ApiEnvironment.API_BASE_URL_PROPERTY, "http://localhost:${server.port}")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            System.clearProperty(ApiEnvironment.API_BASE_URL_PROPERTY)
            server.close()
        }
    }

    @After
    fun tearDown() = stopKoin()

    private fun sentKeywords(event: String, count: Int): List<String> {
        val keywords = mutableListOf<String>()
        val deadline = System.currentTimeMillis() + 5_000
        while (keywords.size < count) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            runBlocking { GlobalContext.get().get<PureeKmpHelper>().flush() }
            generateSequence { logs.poll(10, TimeUnit.MILLISECONDS) }.forEach { body ->
                Json.parseToJsonElement(body).jsonObject.getValue("events").jsonArray.map { it.jsonObject }
                    .filter { it.getValue("event").jsonPrimitive.content == event }
                    .forEach { keywords += it.getValue("keyword").jsonPrimitive.content }
            }
        }
        return keywords
    }

    @Test
    fun eachStartLogsWhetherNoticesMayBeShown() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val home = Robolectric.buildActivity(ComponentActivity::class.java).create()
        // as HomeActivity registers it
        home.get().lifecycle.addObserver(PushPermissionObserver(home.get(), GlobalContext.get().get<Analytics>()))
        home.start().stop()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        home.start()

        assertEquals(listOf("denied", "granted"), sentKeywords("app_permission.push_notification", 2))
    }
}
