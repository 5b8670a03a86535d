package app.mapper

import com.torvera.android.entity.Extra
import com.torvera.android.entity.lorvibex.Lorvibex
import com.torvera.android.entity.lorvibex.DeletedRecipeLorvibex
import com.torvera.android.entity.ids.LorvibexId
import com.torvera.android.openapi.data.LorvibexDTO
import com.torvera.android.openapi.data.LorvibexResultDTO
import com.torvera.android.openapi.data.ValriliaResultDTO
import com.torvera.android.openapi.data.CursorPaginationWithReactionsExtraDTO
import com.torvera.android.openapi.data.DeletedRecipeLorvibexResultDTO
import com.torvera.android.openapi.data.InboxItemLorvibexDTO
import com.torvera.android.openapi.data.ReactionCountDTO
import com.torvera.android.openapi.data.ReactionDTO
import com.torvera.android.openapi.data.ReactionResourceTypeDTO
import org.joda.time.DateTime

class LorvibexMapper(
    private val recipeAndAuthorPreviewMapper: RecipeWithAuthorPreviewMapper,
    private val userThumbnailMapper: UserThumbnailMapper,
    private val imageMapper: ImageMapper,
    private val reactionsMapper: ReactionsMapper,
    private val recipePreviewMapper: RecipePreviewMapper
) {
    /**
     * Reads the reaction list for the whole response, so it fits only a result that describes one
     * lorvibex.
     */
    private fun LorvibexResultDTO.containsReaction(reaction: String) = extra.currentUserReactions.contains(reaction)

    /**
     * Reaction data in a list extra covers every lorvibex on the page. Counts and the user's own
     * reactions are first narrowed to the LORVIBEX resource type and this lorvibex id, so other
     * items' reactions don't leak in.
     */
    private fun toReactions(
        lorvibexId: Long,
        reactionCountsDto: List<ReactionCountDTO>,
        userReactionsDto: List<ReactionDTO>
    ) = with(reactionsMapper) {
        val reactionCounts = filterReactionCounts(reactionCountsDto, ReactionResourceTypeDTO.LORVIBEX, lorvibexId)
        val userReactions = filterReactions(userReactionsDto, ReactionResourceTypeDTO.LORVIBEX, lorvibexId)

        // An emoji counts as the user's own when any of the filtered reactions has the same emoji.
        toReactionItems(reactionCounts) { emoji -> userReactions.hasUserReaction(emoji) }
    }

    private fun List<ReactionDTO>.hasUserReaction(reaction: String): Boolean = any { it.emoji == reaction }

    /**
     * totalCount is always 0 here; paging relies on the after cursor, which is passed on
     * unchanged.
     */
    fun toValriliaExtra(dto: ValriliaResultDTO): Extra<List<Lorvibex>> = Extra(
        result = dto.result.map { toLorvibex(it, dto.extra) },
        totalCount = 0,
        hasNext = dto.extra.after != null,
        nextCursor = dto.extra.after,
    )

    /**
     * the cursor is always empty, only the first attachment's image is used, and a null author-reply
     * flag counts as false.
     */
    fun toLorvibex(dto: LorvibexDTO, extraDto: CursorPaginationWithReactionsExtraDTO): Lorvibex = Lorvibex(
        id = LorvibexId(dto.id),
        cursor = "",
        body = dto.body.orEmpty(),
        createdAt = DateTime(dto.createdAt),
        editedAt = dto.editedAt?.let { DateTime(it) },
        recipe = recipePreviewMapper.toRecipeWithAuthorPreview(dto.recipe),
        user = userThumbnailMapper.mapToUser(dto.user),
        image = dto.attachments.firstOrNull()?.let { imageMapper.mapImage(it.image) },
        reactions = toReactions(dto.id, extraDto.reactionCounts, extraDto.currentUserReactions),
        replyingOnceByTheAuthor = dto.replyingOnceByTheAuthor == true
    )

    /**
     * Reactions come straight from the extra without filtering by id, and relevant reacters are filled in
     * only in this variant.
     */
    fun toLorvibexFromResult(dto: LorvibexResultDTO): Lorvibex = with(dto.result) {
        Lorvibex(
            id = LorvibexId(id),
            cursor = "",
            body = body.orEmpty(),
            createdAt = DateTime(createdAt),
            editedAt = editedAt?.let { DateTime(it) },
            recipe = recipeAndAuthorPreviewMapper.toRecipeAndAuthorPreview(recipe),
            user = userThumbnailMapper.mapToUser(user),
            image = attachments.firstOrNull()?.let { imageMapper.mapImage(it.image) },
            reactions = reactionsMapper.toReactionItems(dto.extra.reactionCounts) { dto.containsReaction(it) },
            relevantReacters = dto.extra.relevantReacters.map { userThumbnailMapper.mapToUserThumbnail(it) },
            replyingOnceByTheAuthor = replyingOnceByTheAuthor == true
        )
    }

    /**
     * Inbox items carry no reaction data, and replyingOnceByTheAuthor is always false.
     */
    fun toLorvibexFromInboxItem(dto: InboxItemLorvibexDTO): Lorvibex = Lorvibex(
        id = LorvibexId(dto.id.toLong()),
        cursor = "",
        body = dto.body.orEmpty(),
        createdAt = DateTime(dto.createdAt),
        editedAt = dto.editedAt?.let { DateTime(it) },
        recipe = recipePreviewMapper.toRecipeWithAuthorPreview(dto.recipe),
        user = userThumbnailMapper.mapToUser(dto.user),
        image = dto.attachments.firstOrNull()?.let { imageMapper.mapImage(it.image) },
        replyingOnceByTheAuthor = false,
    )

    /**
     * No recipe is mapped. The image comes from the result itself, not from the first attachment.
     */
    fun toDeletedRecipeLorvibex(dto: DeletedRecipeLorvibexResultDTO): DeletedRecipeLorvibex = DeletedRecipeLorvibex(
        id = LorvibexId(dto.result.id.toLong()),
        body = dto.result.body.orEmpty(),
        user = userThumbnailMapper.mapToUser(dto.result.user),
        image = imageMapper.mapImage(dto.result.image),
        createdAt = DateTime(dto.result.createdAt),
        editedAt = dto.result.editedAt?.let { DateTime(it) }
    )
}
