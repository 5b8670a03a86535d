/*
 * Adapts a suspend cursor-based call into a PageFetcher. load passes the cursor through, lets
 * CursorPageDataMapper derive the next key from the cursor and the Extra response, and returns the
 * response's result list.
 */
package app.paging

import com.torvera.android.entity.Extra
import paging.Page
import paging.PageFetcher
import paging.mapper.CursorPageDataMapper

class CursorPageFromExtraFetcher<ContentType>(
    private val extraPageFetcher: suspend (cursor: String) -> Extra<List<ContentType>>
) : PageFetcher<String, List<ContentType>> {
    override suspend fun load(pageKey: String): Page<String, List<ContentType>> {
        val response = extraPageFetcher.invoke(pageKey)
        val key = CursorPageDataMapper.map(pageKey, response)
        return Page(key = key, data = response.result)
    }
}
