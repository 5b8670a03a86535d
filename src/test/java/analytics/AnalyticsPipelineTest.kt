/*
 * Checks the analytics pipeline end to end under Robolectric, against a local MockWebServer whose
 * address replaces the API base URL through a system property. The first test sends logs, a screen
 * event and page views through the Koin-provided Analytics. It flushes until five events and a
 * seen-feed-items request arrive, then checks how each was serialized and enriched. The second
 * test drives OutActivityLogs directly over a DatabaseLogStore, with scripted send results, to
 * check batching, retry and dropping. Both read the global Koin context, which is stopped after
 * each test.
 */
package analytics

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.analytics.LogEventEnricher
import app.analytics.outputs.OutActivityLogs
import app.crash.report.MessageErrorListener
import app.puree.store.DatabaseLogStore
import com.torvera.android.analyticscontract.puree.logs.ActivityTabVisitLog
import com.torvera.android.analyticscontract.puree.logs.AppShortcutUseLog
import com.torvera.android.analyticscontract.puree.logs.FeedItemSeenLog
import com.torvera.android.analyticscontract.snowplow.data.InteractedUserContext
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext
import com.torvera.android.analyticscontract.snowplow.events.AuthorProfileCookbooksViewEvent
import com.torvera.android.entity.AnalyticsSubmissionErrorCode
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.PureeOutputResult
import com.torvera.android.entity.Via
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import mockwebserver3.Dispatcher
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import mockwebserver3.RecordedRequest
import network.ApiEnvironment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import puree.PureeKmpHelper

@RunWith(AndroidJUnit4::class)
class AnalyticsPipelineTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    // the start's pipeline sends to the API, which this local server answers
    companion object {
        // Shared by both tests and started once for the class, so the base URL property is set
        // before any test runs.
        private val server = MockWebServer()
        // Every request the server receives lands here; the first test drains it while waiting.
        private val requests = LinkedBlockingQueue<RecordedRequest>()

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Answers every request with an empty 204 and records it.
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = MockResponse(code = 204).also { requests += request }
            }
            server.start()
            // The property is cleared again in stopServer.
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
    fun tearDown() {
        // Stopping Koin lets the next test's start begin it again, since Koin cannot be started
        // twice.
        stopKoin()
    }

    @Test
    fun logsAndScreenEventsSentThroughAnalyticsReachTheApiEnriched() {
        val koin = GlobalContext.get()
        val pipeline = koin.get<PureeKmpHelper>()
        val seenFeedItems = mutableListOf<String>()
        // the start's PureeKmpInitializer has opened the pipeline with both senders

        koin.get<Analytics>().log(AppShortcutUseLog(AppShortcutUseLog.Keyword.LOGIN_SAVED))
        koin.get<Analytics>().log(ActivityTabVisitLog(ActivityTabVisitLog.EventRef.ACTIVITY_TAB, FindMethod.KEYBOARD, Via.BOTTOM_NAVIGATION_CLICK))
        // The dwell id of this event is compared later with the one that was sent.
        val event = AuthorProfileCookbooksViewEvent(InteractedUserContext(42), ScreenContext(name = ScreenContext.Name.AUTHOR_PROFILE_COOKBOOKS))
        // as a screen does: its tracker sends the event when the fragment starts
        val fragment = Fragment()
        // The tracker is registered before the fragment is added, so it is in place when the
        // fragment starts.
        trackScreenView(fragment, ScreenContext.Name.AUTHOR_PROFILE_COOKBOOKS, event)
        // setup() brings the activity to resumed, and commitNow adds the fragment at once, which
        // starts it.
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(fragment, "screen").commitNow()
        // Two page views in order; the second names the first as its previous screen.
        koin.get<Analytics>().trackScreen(EditorScreen.SETTINGS)
        koin.get<Analytics>().trackScreen(EditorScreen.ABOUT)
        // Seen feed items go to a separate endpoint, under the user id in the path.
        koin.get<Analytics>().log(FeedItemSeenLog("2024-05-01T10:00:00Z", 0, "17", "user_published_recipe", "from_your_network"))

        val sent = mutableListOf<JsonObject>()
        // Each round flushes, then drains the requests already received; a poll that waits 10 ms
        // and gets nothing ends the sequence.
        waitFor {
            runBlocking { pipeline.flush() }
            generateSequence { requests.poll(10, TimeUnit.MILLISECONDS) }.forEach { request ->
                when ("${request.method} ${request.url.encodedPath}") {
                    "POST /v32/activity_logs" -> Json.parseToJsonElement(request.body!!.utf8()).jsonObject.getValue("events")
                        .jsonArray.forEach { sent += it.jsonObject }
                    // no user signed in: the user id is UserId()'s
                    "POST /v32/users/0/seen_feed_items" -> seenFeedItems += request.body!!.utf8()
                    else -> error("unexpected ${request.method} ${request.url}")
                }
            }
            // Five activity-log events: two logs, the screen event and two page views. The feed
            // item is counted separately.
            sent.size == 5 && seenFeedItems.isNotEmpty()
        }

        fun sentEvent(name: String) = sent.filter { it.getValue("event").jsonPrimitive.content == name }
        // single fails if the name was sent zero times or more than once.
        val visit = sentEvent("activity.visit").single()
        // the enricher's fields, over the log's own
        assertEquals("35", visit.getValue("os_version").jsonPrimitive.content)
        // Five distinct uuids, so each event carries its own.
        assertEquals(5, sent.map { it.getValue("uuid") }.toSet().size)
        assertTrue(listOf("timestamp", "app_version", "registered", "application_uptime").all { it in visit })
        // Enum values go out in lower snake case, for example ACTIVITY_TAB as activity_tab.
        assertEquals(listOf("activity_tab", "keyboard", "bottom_navigation_click"), listOf("ref", "find_method", "via").map { visit.getValue(it).jsonPrimitive.content })
        val shortcut = sentEvent("app_shortcut.use").single()
        // The wire value is not the enum name: LOGIN_SAVED goes out as saved_guest.
        assertEquals("saved_guest", shortcut.getValue("keyword").jsonPrimitive.content)
        assertTrue("offset" in shortcut)
        val screen = sentEvent("author.profile.cookbooks.view").single()
        assertEquals(42, screen.getValue("interacted_user_context").jsonObject.getValue("user_id").jsonPrimitive.content.toInt())
        val screenContext = screen.getValue("screen_context").jsonObject
        assertEquals("author.profile.cookbooks", screenContext.getValue("name").jsonPrimitive.content)
        assertEquals(event.screenContext.dwellId, screenContext.getValue("dwell_id").jsonPrimitive.content)
        // a page view names the screen tracked before it
        assertEquals(setOf("settings" to "", "about" to "settings"), sentEvent("track_page").map {
            it.getValue("screen_name").jsonPrimitive.content to it.getValue("previous_screen_name").jsonPrimitive.content
        }.toSet())
        // seen feed items go to their own output, unenriched
        val feedItem = Json.parseToJsonElement(seenFeedItems.single()).jsonObject.getValue("seen_feed_items").jsonArray.single().jsonObject
        // Compared as a whole object, so any added field would fail the test.
        assertEquals(buildJsonObject {
            put("timestamp", "2024-05-01T10:00:00Z"); put("index", 0); put("feed_item_id", "17"); put("feed_item_type", "user_published_recipe"); put("origin", "from_your_network")
        }, feedItem)
    }

    @Test
    fun outputsSendFullBatchesKeepFailedOnesAndDropInvalidData() = runBlocking {
        // Scripted answers, one per send in order. A fourth send would make removeFirst throw.
        val results = ArrayDeque(listOf(
            PureeOutputResult.Error(AnalyticsSubmissionErrorCode.NETWORK_ERROR, null),
            PureeOutputResult.Success,
            PureeOutputResult.Error(AnalyticsSubmissionErrorCode.INVALID_DATA_ERROR, null),
        ))
        val batches = mutableListOf<Int>()
        val errors = mutableListOf<Throwable>()
        // sendLogs records each batch's event count before taking the next scripted result.
        val output = OutActivityLogs(
            sendLogs = { payload -> batches += Json.parseToJsonElement(payload).jsonObject.getValue("events").jsonArray.size; results.removeFirst() },
            logger = object : MessageErrorListener {
                override fun onMessage(message: String) = Unit
                // Only errors are kept; one is expected for each scripted error.
                override fun onError(error: Throwable) { errors += error }
            },
        )
        // With two logs per request, three logs give batches of 2, then 1.
        output.logsPerRequest = 2
        val store = DatabaseLogStore(context, "outputs-test.db")
        // Logs received after start are written to the store on the IO scope, so they appear
        // asynchronously.
        output.start(store, CoroutineScope(Dispatchers.IO))
        val enricher = GlobalContext.get().get<LogEventEnricher>()
        // Each log passes through the pipeline's enricher before it is stored, as e0, e1 and e2.
        repeat(3) { output.receive(enricher.decorate(buildJsonObject { put("event", "e$it") })) }
        // Waits until all three are stored, so the batches below see every log.
        waitFor { runBlocking { store.getLogs(output.outputId, 10).size == 3 } }

        assertFalse(output.flush()) // network error: the batch of two stays
        assertTrue(output.flush()) // sent: the same two, now removed
        assertTrue(output.flush()) // invalid data: the last one is dropped, not retried
        // The first batch of two is sent twice, once failing and once on the retry, then the
        // remaining one is sent.
        assertEquals(listOf(2, 2, 1), batches)
        assertEquals(emptyList<Any>(), store.getLogs(output.outputId, 10))
        assertEquals(2, errors.size)
    }

    /**
     * Polls every 20 ms and fails with "timed out" once five seconds pass without the condition
     * holding.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(20)
        }
    }
}
