/*
 * Checks offset paging against the mock server: the fetcher calls the inbox API for a page, and
 * the mapper turns each reply's extra into the next page key.
 */
package data

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.mapper.OffsetPaginationExtraMapper
import app.openapi.InboxApi
import app.paging.OffsetPageFromExtraFetcher
import kotlinx.coroutines.runBlocking
import mockwebserver3.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import testsupport.MockServerTest

@RunWith(AndroidJUnit4::class)
class RepositoryPartTest : MockServerTest() {
    // numbered pages: the next page while the answer's links name one, none after the last
    @Test
    fun offsetPagesAskForTheNextPageAndStopAtTheLast() = runBlocking {
        val api: InboxApi = koin.get()
        val mapper = OffsetPaginationExtraMapper()
        val fetcher = OffsetPageFromExtraFetcher { page ->
            api.getInboxItems(page = page).let { mapper.toInboxItemsExtra(it.result, it.extra) }
        }
        // The first reply names page 2 under links.next, so load(1) gives 2; the second has empty
        // links, so load(2) gives null.
        server.enqueue(MockResponse(body = """{"result":[],"extra":{"total_count":2,"links":{"next":{"page":2,"href":"/inbox_items?page=2"}}}}"""))
        server.enqueue(MockResponse(body = """{"result":[],"extra":{"total_count":2,"links":{}}}"""))

        assertEquals(2, fetcher.load(1).key.nextPageKey)
        assertEquals(null, fetcher.load(2).key.nextPageKey)
        // Both loads sent their page number as the "page" query parameter, in call order.
        assertEquals("1", server.takeRequest().url.queryParameter("page"))
        assertEquals("2", server.takeRequest().url.queryParameter("page"))
    }
}
