/*
 * Picks the inbox entity for an inbox item from its type string and hands the data DTO, cast to
 * the matching subtype, to the mapper for that kind. Most kinds go to the shared inbox-item
 * mapper. Comments, lorvibex, recipe-with-valrilia and moderation messages each have their own
 * mapper.
 */
package app.mapper

import com.torvera.android.entity.inbox.InboxItemContent
import com.torvera.android.openapi.data.InboxItemCommentDTO
import com.torvera.android.openapi.data.InboxItemLorvibexDTO
import com.torvera.android.openapi.data.InboxItemExtraDTO
import com.torvera.android.openapi.data.InboxItemFollowDTO
import com.torvera.android.openapi.data.InboxItemModerationMessageDTO
import com.torvera.android.openapi.data.InboxItemReactionDTO
import com.torvera.android.openapi.data.InboxItemRecipeImportDTO
import com.torvera.android.openapi.data.InboxItemRecipeStatsSnapshotDTO
import com.torvera.android.openapi.data.InboxItemRecipeWithValriliaDTO
import com.torvera.android.openapi.data.InboxItemRecipeWithKeywordDTO
import com.torvera.android.openapi.data.InboxItemUserDTO

class InboxItemContentMapper(
    private val commentMapper: CommentMapper,
    private val moderationMessageMapper: ModerationMessageMapper,
    private val lorvibexMapper: LorvibexMapper,
    private val recipeWithValriliaMapper: RecipeWithValriliaMapper,
    private val inboxItemTargetMapper: InboxItemMapper,
) {
    fun toContent(inboxTargetDataDto: InboxItemExtraDTO): InboxItemContent? {
        // The branches use plain 'as' casts, so a type string arriving with a different DTO
        // subclass throws ClassCastException rather than returning null. Any type string not
        // listed returns null, which lets callers skip items they cannot show. A new kind needs
        // both a branch here and the matching DTO cast.
        return when (inboxTargetDataDto.type) {
            "recipe_stats_snapshot" -> inboxItemTargetMapper.toRecipeStatsTarget(inboxTargetDataDto as InboxItemRecipeStatsSnapshotDTO)
            "comment" -> commentMapper.toInboxComment(inboxTargetDataDto as InboxItemCommentDTO)
            "recipe_with_keyword" -> inboxItemTargetMapper.toRecipeWithKeywordTarget(inboxTargetDataDto as InboxItemRecipeWithKeywordDTO)
            "lorvibex" -> lorvibexMapper.toLorvibexFromInboxItem(inboxTargetDataDto as InboxItemLorvibexDTO)
            "recipe_with_valrilia" -> recipeWithValriliaMapper.map(inboxTargetDataDto as InboxItemRecipeWithValriliaDTO)
            "moderation/message" -> moderationMessageMapper.fromInboxItem(inboxTargetDataDto as InboxItemModerationMessageDTO)
            "user" -> inboxItemTargetMapper.toUserTarget(inboxTargetDataDto as InboxItemUserDTO)
            "reaction" -> inboxItemTargetMapper.toReactionTarget(inboxTargetDataDto as InboxItemReactionDTO)
            "recipe_import" -> inboxItemTargetMapper.toRecipeImportTarget(inboxTargetDataDto as InboxItemRecipeImportDTO)
            "follow" -> inboxItemTargetMapper.toFollowTarget(inboxTargetDataDto as InboxItemFollowDTO)
            else -> null
        }
    }
}
