/*
 * Keeps the fixed set of notification type values that the client handles and hands them out as an
 * array. The list is private, so supportedTypesArray is the only way to read it, and the array
 * keeps the list's order.
 */
package app.openapi.adapters

import com.torvera.android.openapi.data.ChimeNotificationTypeDTO

object ChimeNotificationTypes {
/**
 * Each entry is a generated DTO enum constant. A type left out of this list never appears in what
 * supportedTypesArray returns, so supporting a new type means adding its constant here.
 */
private val supportedTypes = listOf(
    ChimeNotificationTypeDTO.NEW_FOLLOWER_GROUPED,
    ChimeNotificationTypeDTO.RECIPE_REACTION_GROUPED,
    ChimeNotificationTypeDTO.RECEIVED_MODERATION_MESSAGE,
    ChimeNotificationTypeDTO.RECEIVED_MODERATION_MESSAGE_REPLY,
    ChimeNotificationTypeDTO.CREATE_LORVIBEX_COMMENT,
    ChimeNotificationTypeDTO.CREATE_FEEDBACK_COMMENT,
    ChimeNotificationTypeDTO.REPLY_TO_LORVIBEX_COMMENT,
    ChimeNotificationTypeDTO.REPLY_TO_FEEDBACK_COMMENT,
    ChimeNotificationTypeDTO.MENTIONED_IN_COMMENT,
    ChimeNotificationTypeDTO.MENTIONED_IN_RECIPE_STORY,
    ChimeNotificationTypeDTO.COOKSNAPPED_RECIPE_GETS_NEW_LORVIBEX,
    ChimeNotificationTypeDTO.COOKSNAPPED_RECIPE_GETS_BOOKMARKED,
    ChimeNotificationTypeDTO.COOKSNAPPED_RECIPE_GETS_NOTICED,
    ChimeNotificationTypeDTO.LORVIBEX_REACTION_GROUPED,
    ChimeNotificationTypeDTO.DRAFT_RECIPE_PUBLISH_REMINDER,
    ChimeNotificationTypeDTO.CONGRATULATIONS,
    ChimeNotificationTypeDTO.FIRST_RECIPE_GETS_VIEWED_FROM_SEARCH_GROUPED,
    ChimeNotificationTypeDTO.FIRST_RECIPE_GETS_ASSOCIATED_WITH_SEARCH_KEYWORDS,
    ChimeNotificationTypeDTO.FIRST_RECIPE_GETS_DISPLAYED_ON_USER_PROFILE,
    ChimeNotificationTypeDTO.FIRST_RECIPE_GETS_ACHIEVEMENT,
    ChimeNotificationTypeDTO.RECIPE_GETS_ACHIEVEMENT_GROUPED,
    ChimeNotificationTypeDTO.RECIPE_GETS_ASSOCIATED_WITH_SEARCH_KEYWORDS,
    ChimeNotificationTypeDTO.RECIPE_GETS_VIEWED_CERTAIN_NUMBER_OF_TIMES,
    ChimeNotificationTypeDTO.RECIPE_GETS_COOKED_CERTAIN_NUMBER_OF_USERS,
    ChimeNotificationTypeDTO.BIRTHDAY_REGISTRATION_REMINDER,
    ChimeNotificationTypeDTO.RECIPE_IMPORT_COMPLETED,
    ChimeNotificationTypeDTO.RECIPE_IMPORT_FAILED,
    ChimeNotificationTypeDTO.RECIPE_GETS_VALRILIA_FROM_10_USERS,
    ChimeNotificationTypeDTO.RECIPE_GETS_VALRILIA_FROM_100_USERS,
    ChimeNotificationTypeDTO.RECIPE_GETS_VALRILIA_FROM_1000_USERS,
)

/**
 * toTypedArray copies into a fresh array on each call, so a caller that changes the array leaves
 * the list and other callers untouched.
 */
fun supportedTypesArray(): Array<ChimeNotificationTypeDTO> = supportedTypes.toTypedArray()
}
