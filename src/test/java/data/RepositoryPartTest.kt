package data

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.mapper.OffsetPaginationExtraMapper
import app.openapi.InboxApi
import app.paging.OffsetPageFromExtraFetcher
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
import java.net.ServerSocket

@RunWith(AndroidJUnit4::class)
class RepositoryPartTest {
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

    @After
    fun tearDown() {
        server.close()
        stopKoin()
    }

    // numbered pages: the next page while the answer's links name one, none after the last
    @Test
    fun offsetPagesAskForTheNextPageAndStopAtTheLast() = runBlocking {
        server.start(port)
        val api: InboxApi = GlobalContext.get().get()
        val mapper = OffsetPaginationExtraMapper()
        val fetcher = OffsetPageFromExtraFetcher { page ->
            api.getInboxItems(page = page).let { mapper.toInboxItemsExtra(it.result, it.extra) }
        }
        server.enqueue(MockResponse(body = """{"result":[],"extra":{"total_count":2,"links":{"next":{"page":2,"href":"/inbox_items?page=2"}}}}"""))
        server.enqueue(MockResponse(body = """{"result":[],"extra":{"total_count":2,"links":{}}}"""))

        assertEquals(2, fetcher.load(1).key.nextPageKey)
        assertEquals(null, fetcher.load(2).key.nextPageKey)
        assertEquals("1", server.takeRequest().url.queryParameter("page"))
        assertEquals("2", server.takeRequest().url.queryParameter("page"))
    }
}
