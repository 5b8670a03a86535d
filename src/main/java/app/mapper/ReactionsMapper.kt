/*
 * Converts reaction data between API DTOs and app entities. It builds reacter lists with
 * pagination and per-emoji counts, maps outgoing reaction requests and resource types, and filters
 * flat reaction lists down to a single resource. The myselfId supplier is called for each reacter,
 * so the current-user flag reflects whoever is signed in at mapping time. Follow state is looked
 * up in the follower and followee id lists carried in the same response's extra.
 */
package app.mapper

import com.torvera.android.entity.Extra
import com.torvera.android.entity.Image
import com.torvera.android.entity.Relationship
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.reactions.Reacter
import com.torvera.android.entity.reactions.ReactersExtraInfo
import com.torvera.android.entity.reactions.ReactersInfo
import com.torvera.android.entity.reactions.ReactionItem
import com.torvera.android.entity.reactions.ReactionResourceType
import com.torvera.android.entity.reactions.ReactionsCount
import com.torvera.android.openapi.data.CursorPaginationWithReactersAndFollowExtraDTO
import com.torvera.android.openapi.data.ReactersResultDTO
import com.torvera.android.openapi.data.ReactionCountDTO
import com.torvera.android.openapi.data.ReactionDTO
import com.torvera.android.openapi.data.ReactionRequestBodyDTO
import com.torvera.android.openapi.data.ReactionRequestBodyWrapperDTO
import com.torvera.android.openapi.data.ReactionResourceTypeDTO
import com.torvera.android.openapi.data.UserReacterDTO

class ReactionsMapper(
    private val imageMapper: ImageMapper,
    private val myselfId: () -> UserId?,
) {
    /**
     * A missing image, name, recipe count or location falls back to an empty Image, an empty
     * string or zero. With no signed-in user, isMyself is false.
     */
    private fun toReacter(dto: UserReacterDTO, extra: CursorPaginationWithReactersAndFollowExtraDTO): Reacter {
        return Reacter(
            id = dto.id,
            image = dto.image?.let { imageMapper.mapImage(it) } ?: Image(),
            name = dto.name ?: "",
            publishedRecipesCount = dto.recipeCount ?: 0,
            torveraId = dto.torveraId,
            isMyself = myselfId()?.let { it.value == dto.id.toLong() } ?: false,
            relationship = Relationship(
                isFollowedByMe = dto.id in extra.followeeUserIds,
                isMyFollower = dto.id in extra.followerUserIds,
            ),

            publishedValriliaCount = dto.publishedValriliaCount,
            publishedTipsCount = dto.publishedTipsCount,
            location = dto.location ?: "",
        )
    }

    private fun toReactionsCount(dto: ReactionCountDTO): ReactionsCount {
        return ReactionsCount(
            emoji = dto.emoji ?: "",
            count = dto.count,
        )
    }

    fun toReactionRequestBody(reaction: String) = ReactionRequestBodyWrapperDTO(
        reaction = ReactionRequestBodyDTO(reaction),
    )

    fun toReactionResourceTypeDTO(entity: ReactionResourceType) = when (entity) {
        is ReactionResourceType.Recipe -> ReactionResourceTypeDTO.RECIPE
        is ReactionResourceType.Tip -> ReactionResourceTypeDTO.TIP
        is ReactionResourceType.Lorvibex -> ReactionResourceTypeDTO.LORVIBEX
        is ReactionResourceType.Comment -> ReactionResourceTypeDTO.COMMENT
    }

    /**
     * totalCount is set to 0 here rather than read from the response. hasNext follows from whether
     * the response carries a next cursor, so a null cursor marks the last page.
     */
    fun toReactersInfo(dto: ReactersResultDTO): ReactersInfo {
        return ReactersInfo(
            result = Extra(
                result = dto.result.map { toReacter(it, dto.extra) },
                totalCount = 0,
                nextCursor = dto.extra.nextCursor,
                hasNext = dto.extra.nextCursor != null,
            ),
            extra = toReactersExtraInfo(dto),
        )
    }

    fun toReactersExtraInfo(dto: ReactersResultDTO): ReactersExtraInfo {
        return ReactersExtraInfo(
            reactionsCounts = dto.extra.reactionCounts.map { toReactionsCount(it) },
            totalReactersCount = dto.extra.totalReactersCount,
        )
    }

    /**
     * With a resource type, an entry must match both the type and the id. With null, only the id
     * is compared, so entries of different types that share an id all pass. For example, both
     * recipe 42 and comment 42 survive a null-type filter for id 42.
     */
    fun filterReactionCounts(
        data: List<ReactionCountDTO>,
        resourceTypeDTO: ReactionResourceTypeDTO?,
        resourceId: Long,
    ): List<ReactionCountDTO> {
        return data.filter {
            if (resourceTypeDTO != null) {
                it.reactableType == resourceTypeDTO && it.reactableId == resourceId
            } else {
                it.reactableId == resourceId
            }
        }
    }

    /**
     * Uses the same matching rule as filterReactionCounts, applied to individual reactions rather
     * than counts.
     */
    fun filterReactions(
        data: List<ReactionDTO>,
        resourceTypeDTO: ReactionResourceTypeDTO?,
        resourceId: Long,
    ): List<ReactionDTO> {
        return data.filter {
            if (resourceTypeDTO != null) {
                it.reactableType == resourceTypeDTO && it.reactableId == resourceId
            } else {
                it.reactableId == resourceId
            }
        }
    }

    /**
     * A null emoji becomes an empty string both in the item and in the isSelected query, so the
     * predicate is always called with a non-null key.
     */
    fun toReactionItems(reactions: List<ReactionCountDTO>, isSelected: (String) -> Boolean): List<ReactionItem> {
        return reactions.map {
            ReactionItem(
                reaction = it.emoji ?: "",
                count = it.count,
                isSelected = isSelected(it.emoji ?: ""),
            )
        }
    }
}
