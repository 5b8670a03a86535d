/*
 * Adapts a PageFetcher to the Paging library. Each load fetches one page by key and wraps its data
 * and neighbouring keys in a Page. Failures become Error results, which are logged.
 */
package com.torvera.android.coreandroid.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import paging.PageFetcher

class NetworkPagingSource<PageKeyType : Any, ContentType : Any>(
    private val pageFetcher: PageFetcher<PageKeyType, List<ContentType>>,
    private val initialPageKey: PageKeyType,
    private val logger: MessageErrorListener
) : PagingSource<PageKeyType, ContentType>() {

    /**
     * This is constant true, so jumpingSupported is always enabled.
     */
    private val canLoadMore = true

    override val jumpingSupported: Boolean
        get() = canLoadMore

    /**
     * A refresh always restarts from the initial key and ignores the current state.
     */
    override fun getRefreshKey(state: PagingState<PageKeyType, ContentType>): PageKeyType? = initialPageKey

    override suspend fun load(params: LoadParams<PageKeyType>): LoadResult<PageKeyType, ContentType> {
        // The first load has no key, so it starts from initialPageKey.
        val pageKey = params.key ?: initialPageKey

        val result = suspendRunCatching { pageFetcher.load(pageKey) }
        val pageData = result.getOrNull()
        val error = result.exceptionOrNull()

        val loadResult = when {
            // A null next key ends the paging.
            pageData != null -> LoadResult.Page(pageData.data, pageData.key.previousPageKey, pageData.key.nextPageKey)
            error != null -> LoadResult.Error(error)
            else -> LoadResult.Error(NetworkPagingSourceUnknownState())
        }
        if (loadResult is LoadResult.Error<*, *>) {
            logger.onError(loadResult.throwable)
        }
        return loadResult
    }

    private class NetworkPagingSourceUnknownState : Throwable()
}
