/*
 * Maps an organize-statuses response into a paged list of OrganizeStatus items. Each polymorphic
 * item DTO is dispatched by its concrete class to one of three converters, and item types it does
 * not know are dropped. Paging metadata is built by OffsetPaginationExtraMapper from the same
 * response's extra.
 */
package app.mapper

import com.torvera.android.entity.Extra
import com.torvera.android.entity.ids.BookmarkFolderId
import com.torvera.android.entity.organizestatuses.OrganizeStatus
import com.torvera.android.entity.organizestatuses.OrganizeStatusBookmarkItem
import com.torvera.android.entity.organizestatuses.OrganizeStatusFolderItem
import com.torvera.android.entity.organizestatuses.OrganizeStatusGoToItem
import com.torvera.android.openapi.data.OrganizeStatusesBookmarkDTO
import com.torvera.android.openapi.data.OrganizeStatusesBookmarkFolderDTO
import com.torvera.android.openapi.data.OrganizeStatusesDTO
import com.torvera.android.openapi.data.OrganizeStatusesGotoDTO
import com.torvera.android.openapi.data.OrganizeStatusesItemDTO

class OrganizeStatusesMapper(
    private val offsetPaginationExtraMapper: OffsetPaginationExtraMapper
) {
    /**
     * Returns null for any subtype not listed here, so the caller's mapNotNull skips that item
     * instead of failing.
     */
    private fun toOrganizeStatus(dto: OrganizeStatusesItemDTO): OrganizeStatus? =
        when (dto) {
            is OrganizeStatusesBookmarkDTO -> dto.toBookmarkItem()
            is OrganizeStatusesGotoDTO -> dto.toGoToItem()
            is OrganizeStatusesBookmarkFolderDTO -> dto.toBookmarkFolderItem()
            else -> null
        }

    private fun OrganizeStatusesBookmarkDTO.toBookmarkItem() = OrganizeStatusBookmarkItem(
        isAdded = added,
        recipeCount = recipeCount,
        savedFolderCount = savedFolderCount
    )

    /**
     * The raw folder id is wrapped in BookmarkFolderId, and the folder name is passed through
     * unchanged.
     */
    private fun OrganizeStatusesBookmarkFolderDTO.toBookmarkFolderItem() = OrganizeStatusFolderItem(
        id = BookmarkFolderId(bookmarkFolderId),
        name = bookmarkFolderName,
        isAdded = added,
        recipeCount = recipeCount
    )

    private fun OrganizeStatusesGotoDTO.toGoToItem() = OrganizeStatusGoToItem(
        isAdded = added,
        upperLimit = upperLimit,
        recipeCount = recipeCount
    )

    /**
     * Dropped items do not change totalCount, so the returned list can be shorter than the count
     * the extra reports.
     */
    fun toOrganizeStatusesExtra(dto: OrganizeStatusesDTO): Extra<List<OrganizeStatus>> =
        offsetPaginationExtraMapper.toOffsetPaginationExtra(dto.result.mapNotNull { toOrganizeStatus(it) }, dto.extra)

}
