/*
 * Turns a page fetcher into a Flow of PagingData, keyed either by String cursors starting from an
 * empty key or by Int page numbers starting at 1. Each public entry point builds a Pager from a
 * PagingConfig, and the Pager's factory makes a NetworkPagingSource with the given logger. The
 * Pager's flow is cached in the caller's scope and then, if a transformer is given, wrapped by it.
 * The extra-fetcher variants first adapt a suspend function returning Extra into a PageFetcher.
 */
package paging

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import com.torvera.android.coreandroid.paging.NetworkPagingSource
import com.torvera.android.entity.Extra
import app.crash.report.MessageErrorListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import app.paging.CursorPageFromExtraFetcher
import app.paging.OffsetPageFromExtraFetcher
import app.paging2.PagingDataFlowTransformer

/**
 * logger is passed to every paging source this class creates.
 */
class NetworkPager(private val logger: MessageErrorListener) {

    companion object

    /**
     * The factory lambda makes a new paging source each time Paging asks for one, which Paging
     * needs after every invalidation.
     */
    private fun <ContentType : Any> createStringPager(
        pageFetcher: PageFetcher<String, List<ContentType>>,
        pageSize: Int,
        prefetchDistance: Int
    ): Pager<String, ContentType> =
        Pager(
            PagingConfig(
                pageSize,
                prefetchDistance
            )
        ) { createStringPagingSource(pageFetcher) }

    private fun <ContentType : Any> createStringPagingSource(
        pageFetcher: PageFetcher<String, List<ContentType>>,
    ): PagingSource<String, ContentType> =
        NetworkPagingSource(pageFetcher = pageFetcher, initialPageKey = "", logger)

    /**
     * With the defaults, pageSize is 20 and prefetchDistance is also 20. PagingConfig's default
     * initial load size is three pages, so the first request asks for 60 items.
     */
    fun <ContentType : Any> pagingWithExtraFetcher(
        extraPageFetcher: suspend (String?) -> Extra<List<ContentType>>,
        cachedInScope: CoroutineScope,
        pagingDataFlowTransformer: PagingDataFlowTransformer<ContentType>? = null,
        pageSize: Int = 20,
        prefetchDistance: Int = pageSize
    ) = pagingFlow(
        pageFetcher = CursorPageFromExtraFetcher(extraPageFetcher),
        cachedInScope = cachedInScope,
        pagingDataFlowTransformer = pagingDataFlowTransformer,
        pageSize = pageSize,
        prefetchDistance = prefetchDistance
    )

    /**
     * cachedIn comes before the transformer, so the transformer wraps the cached, scope-bound
     * flow; with no transformer, the cached flow is returned as it is.
     */
    fun <ContentType : Any> pagingFlow(
        pageFetcher: PageFetcher<String, List<ContentType>>,
        cachedInScope: CoroutineScope,
        pagingDataFlowTransformer: PagingDataFlowTransformer<ContentType>?,
        pageSize: Int,
        prefetchDistance: Int
    ): Flow<PagingData<ContentType>> = createStringPager(
        pageFetcher = pageFetcher,
        pageSize = pageSize,
        prefetchDistance = prefetchDistance
    ).flow.cachedIn(cachedInScope)
        .let { flow ->
            pagingDataFlowTransformer?.bind(flow) ?: flow
        }

    private fun <ContentType : Any> createIntPager(
        pageFetcher: PageFetcher<Int, List<ContentType>>,
        pageSize: Int,
        prefetchDistance: Int
    ): Pager<Int, ContentType> =
        Pager(
            PagingConfig(
                pageSize,
                prefetchDistance
            )
        ) { createIntPagingSource(pageFetcher) }

    /**
     * The first page requested is 1, not 0.
     */
    private fun <ContentType : Any> createIntPagingSource(
        pageFetcher: PageFetcher<Int, List<ContentType>>
    ): PagingSource<Int, ContentType> =
        NetworkPagingSource(
            pageFetcher = pageFetcher, initialPageKey = 1, logger
        )

    /**
     * Uses the same defaults and steps as pagingWithExtraFetcher, with OffsetPageFromExtraFetcher
     * adapting the Int-keyed function.
     */
    fun <ContentType : Any> pagingWithIntExtraFetcher(
        extraPageFetcher: suspend (Int) -> Extra<List<ContentType>>,
        cachedInScope: CoroutineScope,
        pagingDataFlowTransformer: PagingDataFlowTransformer<ContentType>? = null,
        pageSize: Int = 20,
        prefetchDistance: Int = pageSize
    ) = pagingFlowByPage(
        pageFetcher = OffsetPageFromExtraFetcher(extraPageFetcher),
        cachedInScope = cachedInScope,
        pagingDataFlowTransformer = pagingDataFlowTransformer,
        pageSize = pageSize,
        prefetchDistance = prefetchDistance
    )

    fun <ContentType : Any> pagingFlowByPage(
        pageFetcher: PageFetcher<Int, List<ContentType>>,
        cachedInScope: CoroutineScope,
        pagingDataFlowTransformer: PagingDataFlowTransformer<ContentType>?,
        pageSize: Int,
        prefetchDistance: Int
    ): Flow<PagingData<ContentType>> =
        createIntPager(
            pageFetcher = pageFetcher,
            pageSize = pageSize,
            prefetchDistance = prefetchDistance
        ).flow.cachedIn(cachedInScope)
            .let { flow ->
                pagingDataFlowTransformer?.bind(flow) ?: flow
            }
}
