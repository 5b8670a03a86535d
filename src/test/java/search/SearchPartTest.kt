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
}
