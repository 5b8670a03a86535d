/*
 * Converts inbox API responses into domain InboxItem lists and maps item types in both directions.
 * toInboxItems runs each result through toInboxItem, which asks toInboxItemType for a domain type
 * and drops the item when that is null, then hands the surviving items and the response's extra
 * data to the pagination mapper. toInboxItem leaves target content, senders and recipe to the
 * injected mappers and converts only ids and timestamps itself. The forward table toInboxItemType
 * and the reverse table toChimeNotificationType must be edited together, and each exhaustive when
 * stops compiling once its enum gains an unhandled constant.
 */
package app.mapper

import com.torvera.android.entity.Extra
import com.torvera.android.entity.User
import com.torvera.android.entity.ids.InboxItemId
import com.torvera.android.entity.inbox.InboxItem
import com.torvera.android.entity.inbox.InboxItem.InboxItemType
import com.torvera.android.entity.inbox.InboxItemAction
import com.torvera.android.openapi.data.ChimeNotificationTypeDTO
import com.torvera.android.openapi.data.InboxItemDTO
import com.torvera.android.openapi.data.InboxItemsResultDTO
import org.joda.time.DateTime

class InboxMapper(
    private val inboxTargetDataMapper: InboxItemContentMapper,
    private val userThumbnailMapper: UserThumbnailMapper,
    private val userMapper: UserMapper2,
    private val recipeMapper: RecipeMapper,
    private val offsetPaginationExtraMapper: OffsetPaginationExtraMapper,
) {
    @Suppress("CyclomaticComplexMethod")
    private fun toInboxItemType(chimeType: ChimeNotificationTypeDTO) = when (chimeType) {
        ChimeNotificationTypeDTO.NEW_FOLLOWER_GROUPED -> InboxItemType.NEW_FOLLOWER
        ChimeNotificationTypeDTO.RECIPE_REACTION_GROUPED -> InboxItemType.RECIPE_REACTION
        ChimeNotificationTypeDTO.RECEIVED_MODERATION_MESSAGE -> InboxItemType.MODERATION_MESSAGE
        ChimeNotificationTypeDTO.RECEIVED_MODERATION_MESSAGE_REPLY -> InboxItemType.MODERATION_MESSAGE_REPLY
        ChimeNotificationTypeDTO.CREATE_LORVIBEX_COMMENT -> InboxItemType.CREATE_LORVIBEX_COMMENT
        ChimeNotificationTypeDTO.CREATE_FEEDBACK_COMMENT -> InboxItemType.CREATE_FEEDBACK_COMMENT
        ChimeNotificationTypeDTO.REPLY_TO_LORVIBEX_COMMENT -> InboxItemType.REPLY_TO_LORVIBEX_COMMENT
        ChimeNotificationTypeDTO.REPLY_TO_FEEDBACK_COMMENT -> InboxItemType.REPLY_TO_FEEDBACK_COMMENT
        ChimeNotificationTypeDTO.MENTIONED_IN_COMMENT -> InboxItemType.MENTIONED_IN_COMMENT
        ChimeNotificationTypeDTO.COOKSNAPPED_RECIPE_GETS_NEW_LORVIBEX -> InboxItemType.COOKSNAPPED_RECIPE_GETS_NEW_LORVIBEX
        ChimeNotificationTypeDTO.COOKSNAPPED_RECIPE_GETS_BOOKMARKED -> InboxItemType.COOKSNAPPED_RECIPE_GETS_BOOKMARKED
        ChimeNotificationTypeDTO.COOKSNAPPED_RECIPE_GETS_NOTICED -> InboxItemType.COOKSNAPPED_RECIPE_GETS_NOTICED
        ChimeNotificationTypeDTO.MENTIONED_IN_RECIPE_STORY -> InboxItemType.MENTIONED_IN_RECIPE_STORY
        ChimeNotificationTypeDTO.LORVIBEX_REACTION_GROUPED -> InboxItemType.LORVIBEX_REACTION
        ChimeNotificationTypeDTO.DRAFT_RECIPE_PUBLISH_REMINDER -> InboxItemType.DRAFT_RECIPE_PUBLISH_REMINDER
        ChimeNotificationTypeDTO.CONGRATULATIONS -> InboxItemType.CONGRATULATIONS
        ChimeNotificationTypeDTO.FIRST_RECIPE_GETS_VIEWED_FROM_SEARCH_GROUPED -> InboxItemType.FIRST_RECIPE_GETS_VIEWED_FROM_SEARCH_GROUPED
        ChimeNotificationTypeDTO.FIRST_RECIPE_GETS_ACHIEVEMENT -> InboxItemType.FIRST_RECIPE_GETS_ACHIEVEMENT
        ChimeNotificationTypeDTO.FIRST_RECIPE_GETS_ASSOCIATED_WITH_SEARCH_KEYWORDS -> InboxItemType.FIRST_RECIPE_GETS_ASSOCIATED_WITH_SEARCH_KEYWORDS
        ChimeNotificationTypeDTO.FIRST_RECIPE_GETS_DISPLAYED_ON_USER_PROFILE -> InboxItemType.FIRST_RECIPE_GETS_DISPLAYED_ON_USER_PROFILE

        // Only the grouped achievement type reaches the inbox; the plain RECIPE_GETS_ACHIEVEMENT
        // constant is in the skip list below and maps to null.
        ChimeNotificationTypeDTO.RECIPE_GETS_ACHIEVEMENT_GROUPED -> InboxItemType.RECIPE_GETS_ACHIEVEMENT_GROUPED
        ChimeNotificationTypeDTO.RECIPE_GETS_ASSOCIATED_WITH_SEARCH_KEYWORDS -> InboxItemType.RECIPE_GETS_ASSOCIATED_WITH_SEARCH_KEYWORDS
        ChimeNotificationTypeDTO.RECIPE_GETS_VIEWED_CERTAIN_NUMBER_OF_TIMES -> InboxItemType.RECIPE_GETS_VIEWED_CERTAIN_NUMBER_OF_TIMES
        ChimeNotificationTypeDTO.RECIPE_GETS_COOKED_CERTAIN_NUMBER_OF_USERS -> InboxItemType.RECIPE_GETS_COOKED_CERTAIN_NUMBER_OF_USERS
        ChimeNotificationTypeDTO.BIRTHDAY_REGISTRATION_REMINDER -> InboxItemType.BIRTHDAY_REGISTRATION_REMINDER
        ChimeNotificationTypeDTO.RECIPE_IMPORT_COMPLETED -> InboxItemType.RECIPE_IMPORT_COMPLETED
        ChimeNotificationTypeDTO.RECIPE_IMPORT_FAILED -> InboxItemType.RECIPE_IMPORT_FAILED
        ChimeNotificationTypeDTO.RECIPE_GETS_VALRILIA_FROM_10_USERS -> InboxItemType.RECIPE_GETS_VALRILIA_FROM_10_USERS
        ChimeNotificationTypeDTO.RECIPE_GETS_VALRILIA_FROM_100_USERS -> InboxItemType.RECIPE_GETS_VALRILIA_FROM_100_USERS
        ChimeNotificationTypeDTO.RECIPE_GETS_VALRILIA_FROM_1000_USERS -> InboxItemType.RECIPE_GETS_VALRILIA_FROM_1000_USERS

        // These types are skipped in the inbox
        ChimeNotificationTypeDTO.FRIEND_CLAIMED_PREMIUM_REFERRAL,
        ChimeNotificationTypeDTO.RECIPE_GETS_ACHIEVEMENT,
        -> null
    }

    private fun toInboxItem(inboxItemDTO: InboxItemDTO): InboxItem? {
        // A missing target leaves content null rather than failing the item.
        val content = inboxItemDTO.target?.let {
            inboxTargetDataMapper.toContent(it)
        }
        // The sender falls back in order: the full sender via userMapper, then the first thumbnail
        // in senders, then a blank User(). Example: sender null and senders [A, B] gives A as
        // sender, while the senders field below still holds both A and B.
        val user: User =
            inboxItemDTO.sender?.let { userMapper.mapUser(it) }
                ?: inboxItemDTO.senders.firstOrNull()?.let { userThumbnailMapper.mapToUser(it) }
                ?: User()
        // Resolved after content and sender, so those mappers have already run even for items this
        // method then returns null for.
        val inboxItemType: InboxItemType? = toInboxItemType(inboxItemDTO.notificationType)

        return if (inboxItemType != null) {
            // The numeric id is widened to Long, action is parsed from the name of the DTO's type
            // constant, createdAt and a non-null readAt become Joda DateTime while a null readAt
            // stays null, and reactionsEmojis keeps each icon's value in the order received.
            InboxItem(
                id = InboxItemId(inboxItemDTO.id.toLong()),
                sender = user,
                content = content,
                inboxItemType = inboxItemType,
                action = inboxItemDTO.type.name.let { InboxItemAction.parse(it) },
                createdAt = DateTime(inboxItemDTO.createdAt),
                senders = inboxItemDTO.senders.map { userThumbnailMapper.mapToUser(it) },
                description = inboxItemDTO.description,
                message = inboxItemDTO.message,
                recipe = inboxItemDTO.recipe?.let { recipeMapper.mapRecipe(it) },
                readAt = inboxItemDTO.readAt?.let { DateTime(it) },
                senderRemainderCount = inboxItemDTO.senderRemainderCount,
                reactionsEmojis = inboxItemDTO.icons.map { it.value },
                reactionsRemainderCount = inboxItemDTO.iconsRemainderCount,
            )
        } else {
            // This null is what lets mapNotNull in toInboxItems remove the item from the page.
            null
        }
    }

    @Suppress("CyclomaticComplexMethod")
    fun toChimeNotificationType(inboxItemType: InboxItemType) = when (inboxItemType) {
        InboxItemType.NEW_FOLLOWER -> ChimeNotificationTypeDTO.NEW_FOLLOWER_GROUPED
        InboxItemType.RECIPE_REACTION -> ChimeNotificationTypeDTO.RECIPE_REACTION_GROUPED
        InboxItemType.LORVIBEX_REACTION -> ChimeNotificationTypeDTO.LORVIBEX_REACTION_GROUPED
        InboxItemType.MODERATION_MESSAGE -> ChimeNotificationTypeDTO.RECEIVED_MODERATION_MESSAGE
        InboxItemType.MODERATION_MESSAGE_REPLY -> ChimeNotificationTypeDTO.RECEIVED_MODERATION_MESSAGE_REPLY
        InboxItemType.CREATE_LORVIBEX_COMMENT -> ChimeNotificationTypeDTO.CREATE_LORVIBEX_COMMENT
        InboxItemType.CREATE_FEEDBACK_COMMENT -> ChimeNotificationTypeDTO.CREATE_FEEDBACK_COMMENT
        InboxItemType.REPLY_TO_LORVIBEX_COMMENT -> ChimeNotificationTypeDTO.REPLY_TO_LORVIBEX_COMMENT
        InboxItemType.REPLY_TO_FEEDBACK_COMMENT -> ChimeNotificationTypeDTO.REPLY_TO_FEEDBACK_COMMENT
        InboxItemType.MENTIONED_IN_COMMENT -> ChimeNotificationTypeDTO.MENTIONED_IN_COMMENT
        InboxItemType.MENTIONED_IN_RECIPE_STORY -> ChimeNotificationTypeDTO.MENTIONED_IN_RECIPE_STORY
        InboxItemType.COOKSNAPPED_RECIPE_GETS_NEW_LORVIBEX -> ChimeNotificationTypeDTO.COOKSNAPPED_RECIPE_GETS_NEW_LORVIBEX
        InboxItemType.COOKSNAPPED_RECIPE_GETS_BOOKMARKED -> ChimeNotificationTypeDTO.COOKSNAPPED_RECIPE_GETS_BOOKMARKED
        InboxItemType.COOKSNAPPED_RECIPE_GETS_NOTICED -> ChimeNotificationTypeDTO.COOKSNAPPED_RECIPE_GETS_NOTICED
        InboxItemType.DRAFT_RECIPE_PUBLISH_REMINDER -> ChimeNotificationTypeDTO.DRAFT_RECIPE_PUBLISH_REMINDER
        InboxItemType.CONGRATULATIONS -> ChimeNotificationTypeDTO.CONGRATULATIONS
        InboxItemType.FIRST_RECIPE_GETS_VIEWED_FROM_SEARCH_GROUPED -> ChimeNotificationTypeDTO.FIRST_RECIPE_GETS_VIEWED_FROM_SEARCH_GROUPED
        InboxItemType.FIRST_RECIPE_GETS_ACHIEVEMENT -> ChimeNotificationTypeDTO.FIRST_RECIPE_GETS_ACHIEVEMENT
        InboxItemType.FIRST_RECIPE_GETS_ASSOCIATED_WITH_SEARCH_KEYWORDS ->
            ChimeNotificationTypeDTO.FIRST_RECIPE_GETS_ASSOCIATED_WITH_SEARCH_KEYWORDS
        InboxItemType.FIRST_RECIPE_GETS_DISPLAYED_ON_USER_PROFILE -> ChimeNotificationTypeDTO.FIRST_RECIPE_GETS_DISPLAYED_ON_USER_PROFILE

        InboxItemType.RECIPE_GETS_ACHIEVEMENT_GROUPED -> ChimeNotificationTypeDTO.RECIPE_GETS_ACHIEVEMENT_GROUPED
        InboxItemType.RECIPE_GETS_ASSOCIATED_WITH_SEARCH_KEYWORDS -> ChimeNotificationTypeDTO.RECIPE_GETS_ASSOCIATED_WITH_SEARCH_KEYWORDS
        InboxItemType.RECIPE_GETS_VIEWED_CERTAIN_NUMBER_OF_TIMES -> ChimeNotificationTypeDTO.RECIPE_GETS_VIEWED_CERTAIN_NUMBER_OF_TIMES
        InboxItemType.RECIPE_GETS_COOKED_CERTAIN_NUMBER_OF_USERS -> ChimeNotificationTypeDTO.RECIPE_GETS_COOKED_CERTAIN_NUMBER_OF_USERS
        InboxItemType.BIRTHDAY_REGISTRATION_REMINDER -> ChimeNotificationTypeDTO.BIRTHDAY_REGISTRATION_REMINDER
        InboxItemType.RECIPE_IMPORT_COMPLETED -> ChimeNotificationTypeDTO.RECIPE_IMPORT_COMPLETED
        InboxItemType.RECIPE_IMPORT_FAILED -> ChimeNotificationTypeDTO.RECIPE_IMPORT_FAILED
        InboxItemType.RECIPE_GETS_VALRILIA_FROM_10_USERS -> ChimeNotificationTypeDTO.RECIPE_GETS_VALRILIA_FROM_10_USERS
        InboxItemType.RECIPE_GETS_VALRILIA_FROM_100_USERS -> ChimeNotificationTypeDTO.RECIPE_GETS_VALRILIA_FROM_100_USERS
        InboxItemType.RECIPE_GETS_VALRILIA_FROM_1000_USERS -> ChimeNotificationTypeDTO.RECIPE_GETS_VALRILIA_FROM_1000_USERS
    }

    /**
     * Skipped items are removed before the pagination extra is built, so the list can be shorter
     * than the page the server sent: 20 results with 2 skipped types yield 18 items, passed
     * alongside dto.extra.
     */
    fun toInboxItems(dto: InboxItemsResultDTO): Extra<List<InboxItem>> =
        dto.result.mapNotNull { toInboxItem(it) }.let { mappedItems ->
            offsetPaginationExtraMapper.toInboxItemsExtra(mappedItems, dto.extra)
        }
}
