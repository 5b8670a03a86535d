/*
 * Drives the networking layer against the local server that MockServerTest provides. The InboxApi
 * taken from Koin builds the path, query and headers and maps JSON replies to objects, and its
 * failures surface as TorveraHttpException or NoNetworkConnectionException. NetworkPager is fed a
 * fetcher and read through a PagingDataPresenter until the fetcher reports no next page. The
 * singleton Coil loader is checked for the URL it asks for at a given draw size. Each test
 * enqueues its replies before the call that uses them, because the server hands queued replies out
 * in order, one per request.
 */
package network

import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.auth.repository.AuthTokenStore
import app.openapi.InboxApi
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import com.torvera.android.entity.Image
import com.torvera.android.entity.AuthToken
import com.torvera.android.entity.Extra
import com.torvera.android.networkcontract.NoNetworkConnectionException
import com.torvera.android.networkcontract.TorveraHttpException
import errors.isGotoLimitReached
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import mockwebserver3.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import params.CommaSeparatedList
import paging.NetworkPager
import kotlin.coroutines.EmptyCoroutineContext
import java.util.concurrent.TimeUnit
import testsupport.MockServerTest

@RunWith(AndroidJUnit4::class)
class NetworkPartTest : MockServerTest() {
    // the API interfaces as the program's start registers them, sent to the local server
    private fun inboxApi(): InboxApi {
        // koin.get resolves the instance from the return type, InboxApi.
        return koin.get()
    }

    @Test
    fun callSendsPathQueryAndHeadersAndMapsTheAnswer() = runBlocking {
        val api = inboxApi()
        // The reply must be queued before the call; next page 3 in "links" is what
        // answer.extra.links.next maps to below.
        server.enqueue(MockResponse(body = """{"result":[],"extra":{"total_count":7,"links":{"next":{"page":3,"href":"/inbox_items?page=3"}}}}"""))

        val answer = api.getInboxItems(CommaSeparatedList("comment", "follow"), page = 2)

        val request = server.takeRequest()
        assertEquals("/v32/inbox_items", request.url.encodedPath)
        assertEquals("comment,follow", request.url.queryParameter("notification_types"))
        assertEquals("2", request.url.queryParameter("page"))
        // A parameter the call leaves out is not sent at all, not even as an empty value.
        assertEquals(null, request.url.queryParameter("per_page"))
        // no stored token: the default bearer token
        assertEquals("Bearer YOUR_DEFAULT_ACCESS_TOKEN", request.headers["Authorization"])
        assertEquals("application/json", request.headers["Accept"])
        assertEquals(7, answer.extra.totalCount)
        assertEquals(3, answer.extra.links.next?.page)

        // a token stored through the program's AuthTokenStore is sent with the next call
        koin.get<AuthTokenStore>().setAuthToken(AuthToken("7", "stored-token"))
        server.enqueue(MockResponse(body = """{"result":[],"extra":{"total_count":0,"links":{"next":null}}}"""))
        api.getInboxItems(CommaSeparatedList("comment"), page = 1)
        assertEquals("Bearer stored-token", server.takeRequest().headers["Authorization"])
    }

    @Test
    fun failedCallsBecomeTheAppsExceptions() = runBlocking {
        val api = inboxApi()
        // A 422 with a JSON error body: the test expects its message in errorMessage and its code
        // to make isGotoLimitReached true.
        server.enqueue(MockResponse(code = 422, body = """{"code":"goto_limit_reached","message":"Too many","error_contexts":[]}"""))

        try {
            api.getChimeCounts()
            fail("an error status must throw")
        } catch (e: TorveraHttpException) {
            assertEquals(422, e.httpCode)
            assertEquals("Too many", e.errorMessage)
            assertTrue(e.isGotoLimitReached())
        }

        // With the server closed the connection itself fails, and the client reports that as
        // NoNetworkConnectionException rather than an HTTP error; the empty catch is the
        // assertion.
        server.close()
        try {
            api.getChimeCounts()
            fail("no server must throw")
        } catch (e: NoNetworkConnectionException) {
        }
    }

    @Test
    fun pagerAsksForTheNextPageAndStopsAtTheLast() = runBlocking {
        val asked = mutableListOf<Int>()
        // The scope the pager caches its data in; it runs on Dispatchers.Default and is cancelled
        // at the end so the cached flow stops.
        val scope = CoroutineScope(Dispatchers.Default)
        // Each page yields two items and points to page + 1, but hasNext is true only for pages 1
        // and 2, so page 3 is the last and page 4 must never be asked for; asked therefore ends as
        // [1, 2, 3].
        val flow = koin.get<NetworkPager>().pagingWithIntExtraFetcher(
            extraPageFetcher = { page ->
                asked += page
                Extra(listOf("$page-a", "$page-b"), nextPage = page + 1, hasNext = page < 3)
            },
            cachedInScope = scope,
            pageSize = 2,
            prefetchDistance = 1,
        )
        // Events are ignored; the presenter only has to hold the loaded items so size and get can
        // be read, and reading an index through get is what lets Paging decide to load more.
        val presenter = object : PagingDataPresenter<String>(EmptyCoroutineContext) {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<String>) = Unit
        }
        // collectLatest drops an older PagingData as soon as a newer one arrives.
        val collecting = launch { flow.collectLatest { presenter.collectFrom(it) } }

        withTimeout(10_000) {
            // reading the last item asks for more, as a list scrolled to its end does
            while (presenter.size < 6) {
                if (presenter.size > 0) presenter[presenter.size - 1]
                delay(20)
            }
            // Reading the last item again and waiting 300 ms gives the pager time to ask for a
            // page 4 if it would; the assertion on asked then shows it did not.
            presenter[5]
            delay(300)
        }

        assertEquals(listOf(1, 2, 3), asked)
        assertEquals(listOf("1-a", "1-b", "2-a", "2-b", "3-a", "3-b"), presenter.snapshot().items)
        collecting.cancel()
        scope.cancel()
    }

    // the start's image loader (ImageLoaderInitializer) asks for a picture at the size bucket it is drawn at
    @Test
    fun picturesAreAskedForAtTheirDrawnSize() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // The picture points at the local server, so the loader's fetch arrives there and can be
        // inspected.
        val picture = Image(url = server.url("/photos/1").toString())
        SingletonImageLoader.get(context).enqueue(ImageRequest.Builder(context).data(picture).size(200, 100).build())
        // takeRequest returns null when nothing arrives within 50 ms, so each attempt is short
        // while the loader works on its own threads.
        val asked = awaitMain { server.takeRequest(50, TimeUnit.MILLISECONDS) }
        // A 200 by 100 target is asked for as the 240x240q80 variant, with the size segment and a
        // file name appended to the picture's path.
        assertEquals("/photos/1/240x240q80/photo.webp", asked.url.encodedPath)
    }
}
