package search

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.search6.SearchFiltersRepository
import com.torvera.android.entity.search.filters.SearchFilters
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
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
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import app.feedback.ui.FeedbackAction
import app.feedback.ui.FeedbackEvent
import com.torvera.android.entity.search.feedback.SearchResultsMetadata
import com.torvera.android.search.filterhistory.FilterHistoryEvent
import com.torvera.android.search.filterhistory.SearchFilterHistoryViewEvent
import com.torvera.android.search.filterhistory.SearchFilterHistoryViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.yield
import search.feedback.SearchFeedbackViewModel
import java.util.concurrent.TimeUnit
import search.filterhistory.SearchFilterHistoryRepository
import java.net.ServerSocket

@RunWith(AndroidJUnit4::class)
class SearchPartTest {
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

    @After
    fun tearDown() {
        server.close()
        stopKoin()
    }

    // S7: the filters' keyword history keeps one row per trimmed keyword, matches what is typed, and deletes
    @Test
    fun filterKeywordHistoryKeepsTrimmedKeywordsOnceAndDeletesThem() = runBlocking {
        val history: SearchFilterHistoryRepository = GlobalContext.get().get()
        history.addOrUpdateSearchFilter(" egg")
        history.addOrUpdateSearchFilterList(listOf("egg ", "milk"))

        assertEquals(listOf("egg", "milk"), history.getSearchFilterHistories("").first().map { it.query }.sorted())
        assertEquals(listOf("milk"), history.getSearchFilterHistories("mi").first().map { it.query })
        history.removeSearchFilter("egg ")
        assertEquals(listOf("milk"), history.getSearchFilterHistories("").first().map { it.query })
    }

    // S7: the count under the chosen filters: ingredient lists joined, only set flags sent; "120+" read as 120
    @Test
    fun filtersAskTheCountWithTheirIngredientsAndReadTheShownText() = runBlocking {
        server.start(port)
        server.enqueue(MockResponse(body = """{"total_count":"120+"}"""))
        val filters: SearchFiltersRepository = GlobalContext.get().get()

        val count = filters.getRecipesSearchCount("soup", SearchFilters(withIngredients = listOf("egg", "leek"), havePhotoInSteps = true))

        assertEquals(120, count.value)
        assertEquals("120+", count.text)
        val url = server.takeRequest().url
        assertEquals("egg,leek", url.queryParameter("included_ingredients"))
        assertEquals(null, url.queryParameter("excluded_ingredients"))
        assertEquals("true", url.queryParameter("must_have_photo_in_steps"))
    }

    // S7: a submitted filter query becomes its comma-separated keywords, kept in the history and handed back
    @Test
    fun submittedFilterQueryIsKeptAsKeywordsAndHandedBack() = runBlocking {
        val viewModel: SearchFilterHistoryViewModel = GlobalContext.get().get()
        val event = async { viewModel.events.first() }
        yield()
        viewModel.onViewEvent(SearchFilterHistoryViewEvent.SearchQuerySubmitted("egg, green onion,"))
        idleUntil { event.isCompleted }

        assertEquals(FilterHistoryEvent.NavigateBackWithResult(listOf("egg", "green onion")), event.await())
        assertEquals(listOf("egg", "green onion"), viewModel.state.value.keywords.first().map { it.query }.sorted())
    }

    // S9: the feedback text goes to the server with the metadata of the results, then the screen is dismissed
    @Test
    fun feedbackIsSentWithTheResultsMetadata() = runBlocking {
        server.start(port)
        server.enqueue(MockResponse(code = 204))
        val viewModel: SearchFeedbackViewModel = GlobalContext.get().get { parametersOf(SearchResultsMetadata("soup", "30", "2", "popular")) }
        val action = async { viewModel.events.first() }

        viewModel.onViewEvent(FeedbackEvent.SendClicked("too few vegan recipes"))
        val body = server.takeRequest(5, TimeUnit.SECONDS)!!.body!!.utf8()
        idleUntil { action.isCompleted }

        assertEquals(FeedbackAction.Dismiss, action.await())
        assertEquals(
            """{"search_feedback":{"query":"soup","per_page":"30","page":"2","feedback":"too few vegan recipes","order":"popular"}}""",
            body
        )
    }

    // runs the main looper (view models' scope) until the condition holds
    private suspend fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            delay(5)
        }
    }
}
