/*
 * Starts one mock HTTP server for the class, points the API base URL system property at it, and
 * queues every request it receives while answering each with 204. Each test takes recipe-view
 * loggers and trackers from the global Koin context and moves the shared fake clock forward by
 * hand. Then sentEvents flushes the log pipeline until the expected number of events reaches the
 * activity log path, and checks that nothing more follows. The assertions read JSON fields, so
 * event order and batching do not matter.
 */
package recipe

import analytics.Analytics
import androidx.fragment.app.FragmentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.recipe.analytics.RecipeAnalyticsLogger
import app.recipe.analytics2.ViewDurationLogger
import com.torvera.android.analyticscontract.puree.logs.ScreenName
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.recipe.tracker.ViewDurationTracker
import com.torvera.mobile.kmp.RecipeLog
import app.talvilia.RecipeLinkNavigation.NavigateToTalviLia
import app.talvilia.RecipeLinkNavigation.NavigateToTipsModalView
import com.torvera.android.analyticscontract.puree.logs.recipe.elravik.RecipeElraVikRef
import com.torvera.android.entity.Comment
import com.torvera.android.entity.CommentLabel
import com.torvera.android.entity.Ingredient
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.RecipeCommentBody
import com.torvera.android.entity.User
import elravik.ElraVikViewEvent
import elravik.ElraVikViewModelDelegate
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.RecipeLink
import com.torvera.android.entity.RecipeWithAuthorPreview
import com.torvera.android.entity.UserThumbnail
import com.torvera.android.entity.ids.CookingTipId
import com.torvera.android.entity.midenor.CookingTip
import com.torvera.android.entity.talvilia.RecipeLinkData
import com.torvera.android.recipe.view.RecipeViewEvent3.RecipeLinkEvent
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import recipe.view.RecipeVisitTracker
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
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
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import puree.PureeKmpHelper
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The recipe view's logs and view durations, sent through the start's log pipeline to the API. */
@RunWith(AndroidJUnit4::class)
class RecipeTrackingTest {
    /**
     * One server and one queue serve every test of the class, so each test must leave the queue
     * drained, as sentEvents does.
     */
    companion object {
        private val server = MockWebServer()
        /**
         * The dispatcher's thread adds to this blocking queue, and sentEvents waits on it with
         * poll timeouts.
         */
        private val requests = LinkedBlockingQueue<RecordedRequest>()

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                // Every path gets the same empty 204 and is recorded; sentEvents keeps only the
                // activity log posts.
                override fun dispatch(request: RecordedRequest) = MockResponse(code = 204).also { requests += request }
            }
            server.start()
            // Uses the port the server picked at start, so the base URL read through
            // ApiEnvironment points at this server before any test runs.
            System.setProperty(ApiEnvironment.API_BASE_URL_PROPERTY, "http://localhost:${server.port}")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            // Cleared before the server closes, so the property does not outlive the class.
            System.clearProperty(ApiEnvironment.API_BASE_URL_PROPERTY)
            server.close()
        }
    }

    /**
     * Fake clock in milliseconds, read by the loggers and trackers through lambdas; JUnit makes a
     * new instance for each test, so it starts at 0 every time.
     */
    private var now = 0L

    @After
    fun tearDown() {
        // Stops the global Koin context after each test, so the next test does not reuse this
        // test's objects.
        stopKoin()
    }

    @Test
    fun recipeVisitAndViewDurationsReachTheApi() {
        val koin = GlobalContext.get()
        // Sends the direct visit, the only recipe.visit that carries find_method, with recipe 17,
        // recipe_page and cook_today.
        koin.get<RecipeAnalyticsLogger> { parametersOf(RecipeId("17")) }
            .logRecipeVisit(FindMethod.RECIPE_PAGE, null, RecipeLog.Visit.Ref.COOK_TODAY)
        // the legacy screen's tracker follows its activity: two minutes from resume to pause is a used recipe
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).create()
        // The tracker follows the activity's lifecycle but measures with the fake clock, so the
        // duration is exactly what the test adds between resume and pause.
        activity.get().lifecycle.addObserver(ViewDurationTracker(koin.get<Analytics>(), { now }, "17", ScreenName.RECIPE_VIEW))
        activity.start().resume()
        // 121 999 ms is past two minutes, which gives use_recipe, and is reported as 121 whole
        // seconds.
        now += 121_999
        activity.pause()

        // a linked recipe and a tip clicked in the recipe
        val linked = RecipeLink(recipeLinkData = RecipeLinkData("12", "Dough", RecipeWithAuthorPreview(RecipeId("12"), "Dough", null, UserThumbnail(), "", "")))
        // The link sits in an ingredient, so the tracker can find recipe 12 among this recipe's
        // links when it is clicked.
        val recipe = Recipe(id = RecipeId("17"), ingredients = listOf(Ingredient(talviLia = listOf(linked))))
        val tracker = koin.get<RecipeVisitTracker>()
        // Each click logs a visit and also emits a navigation event: recipe 12 here, tip 5 next,
        // both from resource 17 via see_link.
        tracker.onViewEvent(RecipeLinkEvent.RecipeLinkClicked("12", LegacyVia.SEE_LINK), recipe)
        tracker.onViewEvent(RecipeLinkEvent.TipLinkClicked(CookingTip(tipId = CookingTipId(5)), LegacyVia.SEE_LINK), recipe)
        // Collected only after both clicks, so the flow must still hold both events; take(2) ends
        // the collection after them, in click order.
        assertEquals(listOf(NavigateToTalviLia(listOf("12"), 0), NavigateToTipsModalView(CookingTip(tipId = CookingTipId(5)))), runBlocking { tracker.events().take(2).toList() })

        // the own cooksnaps' carousel: shown once however often, a click with its 1-based position
        val ownLorvibex = koin.get<ElraVikViewModelDelegate> { parametersOf(RecipeId("17"), LoggingContext(), FindMethod.RECIPE_PAGE, RecipeElraVikRef.RECIPE_PAGE) }
        // Shown twice with the same ids, yet only one recipe.own_lorvibex.show is counted among
        // the seven events.
        repeat(2) { ownLorvibex.onViewEvent(ElraVikViewEvent.OnElraVikCarouselShown(listOf("31", "32"))) }
        val cooksnap = Comment(id = "32", cursor = "", body = RecipeCommentBody(""), createdAt = null, editedAt = null, user = User(), label = CommentLabel.LORVIBEX, mentions = emptyList())
        // Position 1 is logged as "2", because the click event counts from 1.
        ownLorvibex.onViewEvent(ElraVikViewEvent.OnElraVikClicked(cooksnap, 1))

        // Seven events: two recipe.visit, cooking_tip.visit, one show, one click, view_duration
        // and use_recipe.
        val sent = sentEvents(7)
        // Sorting the names makes the check independent of how the pipeline batched the events.
        assertEquals(listOf("cooking_tip.visit", "recipe.own_lorvibex.click", "recipe.own_lorvibex.show", "recipe.visit", "recipe.visit", "use_recipe", "view_duration"), sent.map { it.getValue("event").jsonPrimitive.content }.sorted())
        // The shown ids travel as a JSON array encoded into the metadata string.
        assertEquals("[\"31\",\"32\"]", sent.first { it.getValue("event").jsonPrimitive.content == "recipe.own_lorvibex.show" }.getValue("metadata").jsonPrimitive.content)
        assertEquals(listOf("32", "2"), sent.first { it.getValue("event").jsonPrimitive.content == "recipe.own_lorvibex.click" }.let { click -> listOf("comment_id", "position").map { click.getValue(it).jsonPrimitive.content } })
        val tipVisit = sent.first { it.getValue("event").jsonPrimitive.content == "cooking_tip.visit" }
        assertEquals(listOf("5", "17", "recipe_page", "see_link"), listOf("tip_id", "resource_id", "ref", "via").map { tipVisit.getValue(it).jsonPrimitive.content })
        // Only the direct visit has find_method, so partition separates it from the link click's
        // visit, and single() then requires one of each.
        val (linkVisit, visit) = sent.filter { it.getValue("event").jsonPrimitive.content == "recipe.visit" }.partition { "find_method" !in it }
        assertEquals(listOf("12", "17", "recipe_page", "see_link"), listOf("recipe_id", "resource_id", "ref", "via").map { linkVisit.single().getValue(it).jsonPrimitive.content })
        assertEquals(listOf("17", "recipe_page", "cook_today"), listOf("recipe_id", "find_method", "ref").map { visit.single().getValue(it).jsonPrimitive.content })
        val duration = sent.first { it.getValue("event").jsonPrimitive.content == "view_duration" }
        assertEquals("121", duration.getValue("view_duration").jsonPrimitive.content)
    }

    @Test
    fun viewDurationCountsOnlyResumedEnabledWholeSeconds() {
        // The logger and the tracker share the fake clock, so only the amounts added below count.
        val logger = ViewDurationLogger(GlobalContext.get().get(), "17", ScreenName.RECIPE_VIEW) { now }
        val tracker = ViewDurationTracker(GlobalContext.get().get(), { now }, "17", ScreenName.RECIPE_VIEW)
        // A pause without a resume sends nothing.
        tracker.pause() // never resumed: nothing
        // 999 ms is 0 whole seconds, so nothing is sent.
        tracker.resume(); now += 999; tracker.pause() // under a second: nothing
        // The 5 000 ms measured while disabled are dropped rather than carried into the next
        // period.
        logger.resume(); logger.disable(); now += 5_000; logger.pause() // disabled: dropped
        // belteVio = true comes out as is_premium_recipe "true"; 119 999 ms gives 119 seconds,
        // under the use_recipe threshold.
        logger.enable(belteVio = true); logger.resume(); now += 119_999; logger.pause() // 119 s: no use_recipe

        // single() and sentEvents' final check together prove that the four periods produced
        // exactly one event.
        val sent = sentEvents(1).single()
        assertEquals(listOf("view_duration", "119", "true"), listOf("event", "view_duration", "is_premium_recipe").map { sent.getValue(it).jsonPrimitive.content })
    }

    /**
     * Each round flushes the pipeline and drains the queue, keeping the events of activity log
     * posts and discarding other paths. It fails after 5 s, showing what was collected, and may
     * return more than count if a batch overshoots.
     */
    private fun sentEvents(count: Int): List<JsonObject> {
        val pipeline = GlobalContext.get().get<PureeKmpHelper>()
        val sent = mutableListOf<JsonObject>()
        val deadline = System.currentTimeMillis() + 5_000
        while (sent.size < count) {
            check(System.currentTimeMillis() < deadline) { "timed out with $sent" }
            runBlocking { pipeline.flush() }
            // generateSequence stops at the first 20 ms poll that finds no request, so each round
            // takes whatever has arrived.
            generateSequence { requests.poll(20, TimeUnit.MILLISECONDS) }
                .filter { it.url.encodedPath == "/v32/activity_logs" }
                .forEach { request ->
                    Json.parseToJsonElement(request.body!!.utf8()).jsonObject.getValue("events").jsonArray.forEach { sent += it.jsonObject }
                }
        }
        // Once the expected events are in, one more wait and flush must bring no request of any
        // path within 100 ms.
        Thread.sleep(100)
        runBlocking { pipeline.flush() }
        requests.poll(100, TimeUnit.MILLISECONDS)?.let { error("more was sent: ${it.body?.utf8()}") }
        return sent
    }
}
