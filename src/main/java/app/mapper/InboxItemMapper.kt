/*
 * Turns each kind of inbox item DTO into the target the inbox item points to. Most builders
 * produce an InboxItemTarget with the DTO's id as a string and its type, fill only the fields that
 * kind carries, and set href, body and cursor to empty strings with label UNKNOWN. Keyword items
 * instead yield an InboxItemRecipeWithKeywordTarget holding search parameters.
 */
package app.mapper

import com.torvera.android.entity.CommentLabel
import com.torvera.android.entity.inbox.InboxItemRecipeWithKeywordTarget
import com.torvera.android.entity.inbox.InboxItemTarget
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.android.entity.search.SearchResultsDestination
import com.torvera.android.openapi.data.InboxItemFollowDTO
import com.torvera.android.openapi.data.InboxItemReactionDTO
import com.torvera.android.openapi.data.InboxItemRecipeImportDTO
import com.torvera.android.openapi.data.InboxItemRecipeStatsSnapshotDTO
import com.torvera.android.openapi.data.InboxItemRecipeWithKeywordDTO
import com.torvera.android.openapi.data.InboxItemUserDTO
import com.torvera.mobile.kmp.type.FindMethod
import org.joda.time.DateTime

class InboxItemMapper(
    private val imageMapper: ImageMapper,
    private val userMapper: UserThumbnailMapper
) {
    fun toFollowTarget(dto: InboxItemFollowDTO) = InboxItemTarget(
        id = dto.id.toString(),
        type = dto.type,
        href = "",
        createdAt = null,
        body = "",
        cursor = "",
        label = CommentLabel.UNKNOWN
    )

    /**
     * The image is mapped only when the DTO has one; otherwise image is null.
     */
    fun toUserTarget(dto: InboxItemUserDTO) = InboxItemTarget(
        id = dto.id.toString(),
        type = dto.type,
        image = dto.image?.let { imageMapper.mapImage(it) },
        href = "",
        createdAt = null,
        body = "",
        cursor = "",
        label = CommentLabel.UNKNOWN
    )

    /**
     * Only reaction targets carry a user here; createdAt is wrapped in a Joda DateTime, as in
     * recipe import targets.
     */
    fun toReactionTarget(dto: InboxItemReactionDTO) = InboxItemTarget(
        id = dto.id.toString(),
        type = dto.type,
        createdAt = dto.createdAt.let(::DateTime),
        user = userMapper.mapToUser(dto.user),
        href = "",
        body = "",
        cursor = "",
        label = CommentLabel.UNKNOWN
    )

    fun toRecipeImportTarget(dto: InboxItemRecipeImportDTO) = InboxItemTarget(
        id = dto.id.toString(),
        type = dto.type,
        createdAt = dto.createdAt.let(::DateTime),
        href = "",
        body = "",
        cursor = "",
        label = CommentLabel.UNKNOWN
    )

    /**
     * Uses the keyword as the query with FindMethod.UNKNOWN and picks the result tab from order,
     * e.g. RECENT maps to the RECENT destination and DECIDE_IN_CLIENT to DEFAULT; the when has no
     * else, so a new Order value will not compile until it is mapped.
     */
    fun toRecipeWithKeywordTarget(dto: InboxItemRecipeWithKeywordDTO) : InboxItemRecipeWithKeywordTarget {

        val searchQueyParams = SearchQueryParams(
            query = dto.keyword,
            findMethod = FindMethod.UNKNOWN,
            tab = when(dto.order) {
                InboxItemRecipeWithKeywordDTO.Order.DECIDE_IN_CLIENT -> SearchResultsDestination.DEFAULT
                InboxItemRecipeWithKeywordDTO.Order.POPULARITY -> SearchResultsDestination.POPULAR
                InboxItemRecipeWithKeywordDTO.Order.RECENT -> SearchResultsDestination.RECENT
            }
        )

        return InboxItemRecipeWithKeywordTarget(
            searchQueryParams = searchQueyParams
        )
    }

    /**
     * Unlike the other builders this passes no id, so the target takes InboxItemTarget's default
     * id.
     */
    fun toRecipeStatsTarget(dto: InboxItemRecipeStatsSnapshotDTO) = InboxItemTarget(
        type = dto.type,
        href = "",
        createdAt = null,
        body = "",
        cursor = "",
        label = CommentLabel.UNKNOWN
    )
}
