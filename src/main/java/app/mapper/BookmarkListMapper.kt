/*
 * Converts a bookmark list response into a paginated list of bookmarks, mapping each item with the
 * response's shared extra block.
 */
package app.mapper

import com.torvera.android.entity.Bookmark
import com.torvera.android.entity.Extra
import com.torvera.android.openapi.data.BookmarkWithLorvibexCommentsResultDTO
import com.torvera.android.openapi.data.OffsetPaginationExtraDTO

class BookmarkListMapper(
    private val bookmarkMapper: BookmarkMapper,
    private val offsetPaginationExtraMapper: OffsetPaginationExtraMapper,
) {
    fun toBookmarks(bookmarks: BookmarkWithLorvibexCommentsResultDTO): Extra<List<Bookmark>> = with(bookmarks) {
        result.map { bookmarkDTO ->
            bookmarkMapper.toBookmark(bookmarkDTO, extra)
        }.let {
            // Only the total count and links of the extra go into the pagination wrapper.
            offsetPaginationExtraMapper.toOffsetPaginationExtra(it, OffsetPaginationExtraDTO(extra.totalCount, extra.links))
        }
    }
}
