package app.paging

import com.torvera.android.entity.Extra
import paging.Page
import paging.PageFetcher
import paging.mapper.OffsetPageDataMapper

class OffsetPageFromExtraFetcher<ContentType>(
    private val extraPageFetcher: suspend (Int) -> Extra<List<ContentType>>
) : PageFetcher<Int, ContentType> {
    override suspend fun fetchPage(pageKey: Int): Page<Int, List<ContentType>> {
        val response = extraPageFetcher(pageKey)
        // The mapper receives the requested offset alongside the response to relate it to the next
        // page.
        val data = OffsetPageDataMapper.map(pageKey, response)
        // The page value is the response's resultValue.
        return Page(data = data, value = response.resultValue)
    }
}
