/*
 * A MockWebServer, started once per class, answers every request with 204 and keeps the bodies
 * posted to the activity-log path in a queue, and a system property points the app's API base URL
 * at it. The tests drive HomeActivity and PushNotificationListenerService under Robolectric, then
 * sentEvents flushes the PureeKmpHelper buffer and parses the queued bodies until enough matching
 * events have arrived. tearDown closes any opened home, drains the main looper and stops Koin, so
 * each test starts from a fresh context while the server and its log queue persist across tests.
 */
package notification

import android.Manifest
import android.app.ActivityManager
import android.app.Application
import android.app.NotificationManager
import android.os.Looper
import android.os.Process
import app.auth.repository.AuthTokenStore
import app.currentuser.CurrentUserCache
import app.plan.repository.MealPlanHintRepository
import com.torvera.android.entity.CurrentUser
import com.torvera.android.entity.ids.UserId
import com.google.firebase.messaging.RemoteMessage
import com.torvera.android.app.home.HomeActivity
import com.torvera.android.app.pushnotifications.PushNotificationListenerService
import com.torvera.android.entity.AuthToken
import kotlinx.serialization.json.JsonObject
import org.robolectric.android.controller.ActivityController
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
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

/** Push tracking: home logs on each start whether notices may be shown; a push's delivery, notice and tap are logged. */
@RunWith(AndroidJUnit4::class)
class PushPermissionTest {
    companion object {
        private val server = MockWebServer()
        /**
         * A blocking queue, because the dispatcher adds to it on the server's own threads while
         * the test polls it from the test thread.
         */
        private val logs = LinkedBlockingQueue<String>()

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                // Every request succeeds with an empty 204; only the bodies posted to
                // /v32/activity_logs are kept for inspection.
                override fun dispatch(request: RecordedRequest) = MockResponse(code = 204).also {
                    if (request.url.encodedPath == "/v32/activity_logs") logs += request.body!!.utf8()
                }
            }
            server.start()
            // The base URL is set once for the class and is cleared again in stopServer.
            System.setProperty(ApiEnvironment.API_BASE_URL_PROPERTY, "http://localhost:${server.port}")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            // Cleared before closing, so later test classes do not pick up the port of a closed
            // server.
            System.clearProperty(ApiEnvironment.API_BASE_URL_PROPERTY)
            server.close()
        }
    }

    private var home: ActivityController<HomeActivity>? = null

    @After
    fun tearDown() {
        // The safe calls make this a no-op when a test never opened home.
        home?.pause()?.stop()?.destroy()
        // Runs the work that destroying home posted to the main thread before Koin, which that
        // work may use, is stopped.
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
    }

    /** The first [count] events sent to the log collector whose name [event] accepts. */
    private fun sentEvents(count: Int, event: (String) -> Boolean): List<JsonObject> {
        val events = mutableListOf<JsonObject>()
        // A 5-second deadline; check throws with the events collected so far when it passes.
        val deadline = System.currentTimeMillis() + 5_000
        while (events.size < count) {
            check(System.currentTimeMillis() < deadline) { "timed out: $events" }
            // Sends whatever the logger has buffered to the server; flush suspends, so runBlocking
            // waits for it.
            runBlocking { GlobalContext.get().get<PureeKmpHelper>().flush() }
            // generateSequence ends at the first null poll, when no body arrives within 10 ms, so
            // each pass drains everything queued so far; each body's "events" array is then
            // filtered by event name.
            generateSequence { logs.poll(10, TimeUnit.MILLISECONDS) }.forEach { body ->
                events += Json.parseToJsonElement(body).jsonObject.getValue("events").jsonArray.map { it.jsonObject }
                    .filter { event(it.getValue("event").jsonPrimitive.content) }
            }
        }
        return events
    }

    /**
     * Reads the "keyword" field of the first count events with exactly this name.
     */
    private fun sentKeywords(event: String, count: Int): List<String> =
        sentEvents(count) { it == event }.map { it.getValue("keyword").jsonPrimitive.content }

    @Test
    fun eachStartLogsWhetherNoticesMayBeShown() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Permission denied for the first start and granted for the second, so the two starts must
        // log "denied" and then "granted", in that order.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val home = Robolectric.buildActivity(HomeActivity::class.java).create().also { this.home = it }
        home.start().stop()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        home.start()

        assertEquals(listOf("denied", "granted"), sentKeywords("app_permission.push_notification", 2))
    }

    // a push: the service logs its delivery and its notice; home, opened by the notice's tap, logs the tap
    @Test
    fun aPushLogsItsDeliveryItsNoticeAndItsTap() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Reports the app's own process as cached, so the push is handled as though the app were
        // not in the foreground.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(ActivityManager.RunningAppProcessInfo().apply {
            pid = Process.myPid()
            processName = app.packageName
            importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
        }))
        // A push of type moderation_message for resource 7, handed straight to the service's
        // onMessageReceived.
        Robolectric.buildService(PushNotificationListenerService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("app@push").setData(mapOf("type" to "moderation_message", "resource_id" to "7", "body" to "About your recipe")).build()
        )
        // Lets the posted work run; single() then requires exactly one active notice.
        shadowOf(Looper.getMainLooper()).idle()
        val notice = app.getSystemService(NotificationManager::class.java).activeNotifications.single().notification

        // a signed-in cook, for whom home sets up its tabs
        GlobalContext.get().get<AuthTokenStore>().setAuthToken(AuthToken("2", "token"))
        GlobalContext.get().get<CurrentUserCache>().setCurrentUser(
            CurrentUser(UserId(2), "Ann", null, null, null, null, 0, 0, 0, 0, "", null, "ann", 0, 0, false, null, null, null, true, false, false)
        )
        GlobalContext.get().get<MealPlanHintRepository>().dismissHint() // a returning cook: no plan tutorial over the message
        // Opens home with the intent saved in the notice's PendingIntent, as a tap on the notice
        // would.
        home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(notice.contentIntent).savedIntent).setup()
        shadowOf(Looper.getMainLooper()).idle()

        // Pairs each push event with its moderation_message_id; delivery, display and tap must
        // appear in that order, all for message 7.
        val events = sentEvents(3) { it.startsWith("push_notification.") }
            .map { it.getValue("event").jsonPrimitive.content to it.getValue("moderation_message_id").jsonPrimitive.content }
        assertEquals(listOf("deliver", "show", "click").map { "push_notification.$it" to "7" }, events)
    }
}
