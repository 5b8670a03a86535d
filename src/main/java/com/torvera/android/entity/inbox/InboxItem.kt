/*
 * Models one inbox notification: its senders, the kind of event, the action tied to it,
 * timestamps, an optional recipe and content payload, and reaction summaries. The derived flags
 * classify an item by checking inboxItemType against fixed subsets of InboxItemType, so adding a
 * new type means deciding which of those subsets it joins.
 */
package com.torvera.android.entity.inbox

import com.torvera.android.entity.Recipe
import com.torvera.android.entity.User
import com.torvera.android.entity.ids.InboxItemId
import org.joda.time.DateTime

data class InboxItem(
    val id: InboxItemId,
    val sender: User,
    val content: InboxItemContent? = null,
    val inboxItemType: InboxItemType,
    val action: InboxItemAction,
    val createdAt: DateTime,
    val senders: List<User>,
    val description: String? = null,
    val message: String? = null,
    val recipe: Recipe? = null,
    val readAt: DateTime? = null,
    val senderRemainderCount: Int = 0,
    val reactionsEmojis: List<String>,
    val reactionsRemainderCount: Int,
    val isEnableActionButton: Boolean = true
) {

    /**
     * True for the four create and reply comment types plus a mention in a comment; a mention in a
     * recipe story does not count.
     */
    val isComment: Boolean
        get() = inboxItemType in listOf(
            InboxItemType.CREATE_LORVIBEX_COMMENT,
            InboxItemType.CREATE_FEEDBACK_COMMENT,
            InboxItemType.REPLY_TO_LORVIBEX_COMMENT,
            InboxItemType.REPLY_TO_FEEDBACK_COMMENT,
            InboxItemType.MENTIONED_IN_COMMENT
        )

    /**
     * Covers the three events on a cooksnapped recipe; each access builds a fresh list before the
     * membership check.
     */
    val isCooksnappedRecipeType: Boolean
        get() = inboxItemType in listOf(
            InboxItemType.COOKSNAPPED_RECIPE_GETS_NEW_LORVIBEX,
            InboxItemType.COOKSNAPPED_RECIPE_GETS_BOOKMARKED,
            InboxItemType.COOKSNAPPED_RECIPE_GETS_NOTICED
        )

    /**
     * Depends only on the senders list, not on sender or senderRemainderCount: two entries give
     * true, while one or none give false.
     */
    val hasMultipleSenders: Boolean
        get() = senders.size > 1

    /**
     * A subset of isCooksnappedRecipeType that leaves out GETS_BOOKMARKED, so a bookmark event is
     * cooksnapped but not a Lorvibex recipe event.
     */
    val isLorvibexRecipeEvent: Boolean
        get() = inboxItemType in listOf(
            InboxItemType.COOKSNAPPED_RECIPE_GETS_NEW_LORVIBEX,
            InboxItemType.COOKSNAPPED_RECIPE_GETS_NOTICED
        )

    enum class InboxItemType {
        NEW_FOLLOWER,
        RECIPE_REACTION,
        LORVIBEX_REACTION,
        MODERATION_MESSAGE,
        MODERATION_MESSAGE_REPLY,
        CREATE_LORVIBEX_COMMENT,
        CREATE_FEEDBACK_COMMENT,
        REPLY_TO_LORVIBEX_COMMENT,
        REPLY_TO_FEEDBACK_COMMENT,
        MENTIONED_IN_COMMENT,
        MENTIONED_IN_RECIPE_STORY,
        COOKSNAPPED_RECIPE_GETS_NEW_LORVIBEX,
        COOKSNAPPED_RECIPE_GETS_BOOKMARKED,
        COOKSNAPPED_RECIPE_GETS_NOTICED,
        DRAFT_RECIPE_PUBLISH_REMINDER,
        CONGRATULATIONS,
        FIRST_RECIPE_GETS_VIEWED_FROM_SEARCH_GROUPED,
        FIRST_RECIPE_GETS_ACHIEVEMENT,
        FIRST_RECIPE_GETS_ASSOCIATED_WITH_SEARCH_KEYWORDS,
        FIRST_RECIPE_GETS_DISPLAYED_ON_USER_PROFILE,
        RECIPE_GETS_ACHIEVEMENT_GROUPED,
        RECIPE_GETS_ASSOCIATED_WITH_SEARCH_KEYWORDS,
        RECIPE_GETS_VIEWED_CERTAIN_NUMBER_OF_TIMES,
        RECIPE_GETS_COOKED_CERTAIN_NUMBER_OF_USERS,
        BIRTHDAY_REGISTRATION_REMINDER,
        RECIPE_IMPORT_COMPLETED,
        RECIPE_IMPORT_FAILED,
        RECIPE_GETS_VALRILIA_FROM_10_USERS,
        RECIPE_GETS_VALRILIA_FROM_100_USERS,
        RECIPE_GETS_VALRILIA_FROM_1000_USERS
    }
}
