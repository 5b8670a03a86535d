/*
 * Maps a library-filters response into LibraryFilter entities wrapped with offset-pagination extra
 * data. mapFilters converts each item according to its DTO subtype. It then hands the resulting
 * list and the raw extra to OffsetPaginationExtraMapper.
 */
package app.mapper

import com.torvera.android.entity.Extra
import com.torvera.android.entity.ids.BookmarkFolderId
import com.torvera.android.entity.libraryfilters.LibraryFilter
import com.torvera.android.entity.libraryfilters.LibraryFilterBookmarkItem
import com.torvera.android.entity.libraryfilters.LibraryFilterFolderItem
import com.torvera.android.entity.libraryfilters.LibraryFilterGoToItem
import com.torvera.android.openapi.data.LibraryFiltersBookmarkDTO
import com.torvera.android.openapi.data.LibraryFiltersBookmarkFolderDTO
import com.torvera.android.openapi.data.LibraryFiltersGotoDTO
import com.torvera.android.openapi.data.LibraryFiltersItemDTO
import com.torvera.android.openapi.data.LibraryFiltersResultDTO

class LibraryFiltersMapper(
    private val offsetPaginationExtraMapper: OffsetPaginationExtraMapper,
) {

    fun mapFilters(result: LibraryFiltersResultDTO): Extra<List<LibraryFilter>> {
        return offsetPaginationExtraMapper.toOffsetPaginationExtra(
            result.result.mapNotNull(::mapFilter),
            result.extra
        )
    }

    /**
     * Dispatches on the runtime subtype. Items of any other subtype map to null and mapNotNull
     * drops them, so unknown filter kinds vanish without error and the list can be shorter than
     * the response's result.
     */
    private fun mapFilter(dto: LibraryFiltersItemDTO): LibraryFilter? =
        when (dto) {
            is LibraryFiltersBookmarkDTO -> mapBookmark(dto)
            is LibraryFiltersGotoDTO -> mapGoTo(dto)
            is LibraryFiltersBookmarkFolderDTO -> mapFolder(dto)
            else -> null
        }

    private fun mapBookmark(dto: LibraryFiltersBookmarkDTO): LibraryFilterBookmarkItem =
        LibraryFilterBookmarkItem(dto.recipeCount)

    private fun mapGoTo(dto: LibraryFiltersGotoDTO): LibraryFilterGoToItem =
        LibraryFilterGoToItem(dto.recipeCount)

    /**
     * Only the folder filter carries an identity: the raw folder id is wrapped in BookmarkFolderId
     * next to its name and recipe count.
     */
    private fun mapFolder(dto: LibraryFiltersBookmarkFolderDTO): LibraryFilterFolderItem =
        LibraryFilterFolderItem(
            recipeCount = dto.recipeCount,
            id = BookmarkFolderId(dto.bookmarkFolderId),
            name = dto.bookmarkFolderName
        )
}
