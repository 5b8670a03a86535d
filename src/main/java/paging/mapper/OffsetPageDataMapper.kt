package paging.mapper

import com.torvera.android.entity.Extra
import paging.PageKey

/**
 * The keys of a numbered page (from 1): the page before it, and the next page while the response has one.
 */
object OffsetPageDataMapper {
    fun map(page: Int, extra: Extra<*>): PageKey<Int> =
        PageKey(value = page, previousPageKey = (page - 1).takeIf { it > 0 }, nextPageKey = extra.nextPage.takeIf { extra.hasNext })
}
