package paging.mapper

import com.torvera.android.entity.Extra
import paging.PageKey

/**
 * The keys of a cursor-addressed page: the next cursor while the response has a next page.
 */
object CursorPageDataMapper {
    fun map(cursor: String, extra: Extra<*>): PageKey<String> =
        PageKey(value = cursor, previousPageKey = null, nextPageKey = extra.nextCursor.takeIf { extra.hasNext })
}
