/*
 * Adapts a suspend call keyed by an integer into a PageFetcher. load passes the key through, has
 * OffsetPageDataMapper derive the next key from it and the response, and returns the result list.
 */
package app.paging

import com.torvera.android.entity.Extra
import paging.Page
import paging.PageFetcher
import paging.mapper.OffsetPageDataMapper

class OffsetPageFromExtraFetcher<ContentType>(
    private val extraPageFetcher: suspend (Int) -> Extra<List<ContentType>>
) : PageFetcher<Int, List<ContentType>> {
    override suspend fun load(pageKey: Int): Page<Int, List<ContentType>> {
        val response = extraPageFetcher(pageKey)
        val key = OffsetPageDataMapper.map(pageKey, response)
        return Page(key = key, data = response.result)
    }
}
