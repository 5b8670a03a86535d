package analytics

import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.bookmark.RatingDialogHelper
import bookmark.BookmarkRepository
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.inappbrowser.InAppBrowserBundle
import com.torvera.android.inappbrowser.InAppBrowserFragmentArgs
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import locale.settings.LocaleConfigurationRepository
import mockwebserver3.Dispatcher
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import mockwebserver3.RecordedRequest
import navigation.Destinations
import network.ApiEnvironment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import puree.PureeKmpHelper
import java.util.concurrent.LinkedBlockingQueue
import testsupport.MainLooperAfterCompose

/** Misc feature tracking: what the rating prompt, the in-app browser, the hall of fame and the login wall log reaches the API. */
@RunWith(AndroidJUnit4::class)
class FeatureTrackingTest {
    companion object {
        private val server = MockWebServer()
        private val logs = LinkedBlockingQueue<String>()

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = when (request.url.encodedPath) {
                    "/v32/activity_logs" -> MockResponse(code = 204).also { logs += request.body!!.utf8() }
                    "/v32/premium/hall_of_fame_entries" -> MockResponse(body = """{"result":[],"extra":{"total_count":0,"links":{},"filters":[]}}""")
                    else -> MockResponse(code = 404)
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

    // the login wall is a Compose screen: its composition runs on the test's recomposer, which the rule disposes of at the
    // test's end
    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    // runs the main looper once the Compose rule has let its recomposer go, so that nothing it posts then is dropped by
    // the test's end (Compose's main dispatcher is one per JVM: a post dropped there stops it for every later test)
    @get:Rule(order = 0)
    val afterCompose = MainLooperAfterCompose()

    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        screens.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        logs.clear()
        stopKoin()
    }

    /** The events sent to the log collector until [done] holds for them. */
    private fun sentEvents(done: (List<JsonObject>) -> Boolean): List<JsonObject> {
        val events = mutableListOf<JsonObject>()
        val deadline = System.currentTimeMillis() + 5_000
        while (!done(events)) {
            check(System.currentTimeMillis() < deadline) { "timed out: $events" }
            shadowOf(Looper.getMainLooper()).idle()
            runBlocking { GlobalContext.get().get<PureeKmpHelper>().flush() }
            generateSequence { logs.poll() }.forEach { body ->
                events += Json.parseToJsonElement(body).jsonObject.getValue("events").jsonArray.map { it.jsonObject }
            }
            Thread.sleep(10)
        }
        return events
    }

    private fun List<JsonObject>.named(event: String) = filter { it["event"]?.jsonPrimitive?.content == event }

    private fun open(destination: Int, args: Bundle): NavWrapperActivity {
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), destination, args)
        return Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
    }

    // the rate-the-app prompt, as the recipe view asks for it after a second bookmark: an unhappy user closes the
    // feedback dialog; the question, the answer and the close are logged
    @Test
    fun theRatingPromptLogsTheQuestionAndEachAnswer() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { screens += it }.get()
        repeat(2) { GlobalContext.get().get<BookmarkRepository>().incrementStoredCount() }
        GlobalContext.get().get<RatingDialogHelper>().tryShowRatingPrompt(activity, NavController(activity))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()

        val rating = sentEvents { it.named("rating_dialog").size == 3 }.named("rating_dialog")
        assertEquals(listOf(1 to "ask_feeling", 3 to "unhappy", 8 to "close"),
            rating.map { it.getValue("event_id").jsonPrimitive.content.toInt() to it.getValue("event_name").jsonPrimitive.content })
    }

    // the in-app browser: a page of the site that has loaded is logged with its path
    @Test
    fun theInAppBrowserLogsAPageThatHasLoaded() {
        val locale = GlobalContext.get().get<LocaleConfigurationRepository>().localeCode
        val page = "http://localhost:${server.port}/$locale/webview/premium"
        val activity = open(Destinations.inAppBrowser, InAppBrowserFragmentArgs(InAppBrowserBundle(page)).toBundle())
        val webView = activity.findViewById<WebView>(R.id.webView)
        shadowOf(webView).webViewClient.onPageFinished(webView, page)

        val loaded = sentEvents { it.named("in_app_browser.loaded").isNotEmpty() }.named("in_app_browser.loaded").single()
        assertEquals("/$locale/webview/premium" to page, loaded.getValue("path").jsonPrimitive.content to loaded.getValue("url").jsonPrimitive.content)
    }

    // the hall of fame: its "learn more" opens the web page about it, logged as a visit of the cooksnap intro page
    // from the hall of fame
    @Test
    fun theHallOfFamesLearnMoreOpensItsPageLoggedAsAnIntroPageVisit() {
        val activity = open(Destinations.hallOfFame, Bundle())
        activity.findViewById<TextView>(R.id.learnMoreTextView)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        assertEquals(R.id.webFragment, navController.currentDestination?.id)

        val visit = sentEvents { it.named("lorvibex.intro_page.visit").isNotEmpty() }.named("lorvibex.intro_page.visit").single()
        assertEquals("hall_of_fame", visit.getValue("ref").jsonPrimitive.content)
    }

    // the login wall, opened as the launcher opens it for a signed-out user, logs that it was shown
    @Test
    fun theLoginWallLogsThatItWasShown() {
        open(R.id.solsaNiaFragment, Bundle())

        val shown = sentEvents { it.named("login_wall.shown").isNotEmpty() }.named("login_wall.shown").single()
        assertEquals("false", shown.getValue("is_jp_migrated_user").jsonPrimitive.content)
    }
}
