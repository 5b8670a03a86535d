/*
 * Models one inbox entry as it arrives in JSON, with each property bound to its snake_case key
 * through a Moshi-generated adapter. Three nested enums turn the item's string type, action and
 * target-type codes into constants, while richer parts such as the image, target, recipe, senders
 * and icons are nested DTOs from the same package. Missing keys behave differently by property:
 * non-null properties without defaults must be present, nullable ones become null, and the two
 * remainder counts fall back to zero.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter throws a JsonDataException when a non-null property with no default (type,
 * id, action, targetType, createdAt, notificationType, senders, icons) is absent or null.
 */
@JsonClass(generateAdapter = true)
data class InboxItemDTO(
    @Json(name = "type") val type: Type,
    @Json(name = "id") val id: Int,
    @Json(name = "description") val description: String?,
    @Json(name = "action") val action: Action,
    @Json(name = "target_type") val targetType: TargetType,
    @Json(name = "created_at") val createdAt: String,
    @Json(name = "read_at") val readAt: String?,
    @Json(name = "image") val image: ImageDTO?,
    @Json(name = "sender_remainder_count") val senderRemainderCount: Int = 0,
    @Json(name = "icons_remainder_count") val iconsRemainderCount: Int = 0,
    @Json(name = "checked_at") val checkedAt: String?,
    @Json(name = "target") val target: InboxItemExtraDTO?,
    @Json(name = "notification_type") val notificationType: ChimeNotificationTypeDTO,
    @Json(name = "senders") val senders: List<UserThumbnailDTO>,
    @Json(name = "recipe") val recipe: RecipeDTO?,
    @Json(name = "icons") val icons: List<EmojiIconDTO>,
    @Json(name = "sender") val sender: UserDTO?,
    @Json(name = "message") val message: String?
) {
    @JsonClass(generateAdapter = false)
    enum class Action(val value: String) {

        @Json(name = "birthday_registration_reminder")
        BIRTHDAY_REGISTRATION_REMINDER("birthday_registration_reminder"),

        @Json(name = "congratulations")
        CONGRATULATIONS("congratulations"),

        @Json(name = "cooksnapped_recipe_gets_bookmarked")
        COOKSNAPPED_RECIPE_GETS_BOOKMARKED("cooksnapped_recipe_gets_bookmarked"),

        @Json(name = "cooksnapped_recipe_gets_new_lorvibex")
        COOKSNAPPED_RECIPE_GETS_NEW_LORVIBEX("cooksnapped_recipe_gets_new_lorvibex"),

        @Json(name = "cooksnapped_recipe_gets_noticed")
        COOKSNAPPED_RECIPE_GETS_NOTICED("cooksnapped_recipe_gets_noticed"),

        @Json(name = "lorvibex_reaction")
        LORVIBEX_REACTION("lorvibex_reaction"),

        @Json(name = "create")
        CREATE("create"),

        @Json(name = "create_cookplan_comment")
        CREATE_COOKPLAN_COMMENT("create_cookplan_comment"),

        @Json(name = "create_lorvibex_comment")
        CREATE_LORVIBEX_COMMENT("create_lorvibex_comment"),

        @Json(name = "create_feedback_comment")
        CREATE_FEEDBACK_COMMENT("create_feedback_comment"),

        @Json(name = "draft_recipe_publish_reminder")
        DRAFT_RECIPE_PUBLISH_REMINDER("draft_recipe_publish_reminder"),

        @Json(name = "facebook_friend_found")
        FACEBOOK_FRIEND_FOUND("facebook_friend_found"),

        @Json(name = "first_recipe_gets_achievement")
        FIRST_RECIPE_GETS_ACHIEVEMENT("first_recipe_gets_achievement"),

        @Json(name = "first_recipe_gets_associated_with_search_keywords")
        FIRST_RECIPE_GETS_ASSOCIATED_WITH_SEARCH_KEYWORDS("first_recipe_gets_associated_with_search_keywords"),

        @Json(name = "first_recipe_gets_displayed_on_user_profile")
        FIRST_RECIPE_GETS_DISPLAYED_ON_USER_PROFILE("first_recipe_gets_displayed_on_user_profile"),

        @Json(name = "first_recipe_gets_viewed_from_search")
        FIRST_RECIPE_GETS_VIEWED_FROM_SEARCH("first_recipe_gets_viewed_from_search"),

        @Json(name = "friend_claimed_premium_referral")
        FRIEND_CLAIMED_PREMIUM_REFERRAL("friend_claimed_premium_referral"),

        @Json(name = "mentioned_in_comment")
        MENTIONED_IN_COMMENT("mentioned_in_comment"),

        @Json(name = "mentioned_in_recipe_story")
        MENTIONED_IN_RECIPE_STORY("mentioned_in_recipe_story"),

        @Json(name = "recipe_gets_achievement")
        RECIPE_GETS_ACHIEVEMENT("recipe_gets_achievement"),

        @Json(name = "recipe_gets_associated_with_search_keywords")
        RECIPE_GETS_ASSOCIATED_WITH_SEARCH_KEYWORDS("recipe_gets_associated_with_search_keywords"),

        @Json(name = "recipe_gets_cooked_certain_number_of_users")
        RECIPE_GETS_COOKED_CERTAIN_NUMBER_OF_USERS("recipe_gets_cooked_certain_number_of_users"),

        /**
         * The three VALRILIA constants differ only in the number inside their codes, for example
         * "recipe_gets_valrilia_from_100_users" maps to RECIPE_GETS_VALRILIA_FROM_100_USERS. Each
         * code is a separate constant, not a parsed count.
         */
        @Json(name = "recipe_gets_valrilia_from_10_users")
        RECIPE_GETS_VALRILIA_FROM_10_USERS("recipe_gets_valrilia_from_10_users"),

        @Json(name = "recipe_gets_valrilia_from_100_users")
        RECIPE_GETS_VALRILIA_FROM_100_USERS("recipe_gets_valrilia_from_100_users"),

        @Json(name = "recipe_gets_valrilia_from_1000_users")
        RECIPE_GETS_VALRILIA_FROM_1000_USERS("recipe_gets_valrilia_from_1000_users"),

        @Json(name = "recipe_gets_viewed_certain_number_of_times")
        RECIPE_GETS_VIEWED_CERTAIN_NUMBER_OF_TIMES("recipe_gets_viewed_certain_number_of_times"),

        @Json(name = "recipe_import_completed")
        RECIPE_IMPORT_COMPLETED("recipe_import_completed"),

        @Json(name = "recipe_import_failed")
        RECIPE_IMPORT_FAILED("recipe_import_failed"),

        @Json(name = "recipe_reaction")
        RECIPE_REACTION("recipe_reaction"),

        @Json(name = "reply_to_lorvibex_comment")
        REPLY_TO_LORVIBEX_COMMENT("reply_to_lorvibex_comment"),

        @Json(name = "reply_to_feedback_comment")
        REPLY_TO_FEEDBACK_COMMENT("reply_to_feedback_comment")
    }

    /**
     * Codes containing "::" cannot be Kotlin identifiers, so the constant names spell the
     * separator as COLON_COLON. For example, "Moderation::MessageReply" parses to
     * MODERATION_COLON_COLON_MESSAGE_REPLY. Here value is private, so code outside the enum sees
     * only the constant.
     */
    @JsonClass(generateAdapter = false)
    enum class TargetType(private val value: String) {

        @Json(name = "Lorvibex")
        LORVIBEX("Lorvibex"),

        /**
         * Matching is exact and case-sensitive, so "Chime::MissingSource" is accepted but
         * "chime::missingsource" is not.
         */
        @Json(name = "Chime::MissingSource")
        CHIME_COLON_COLON_MISSING_SOURCE("Chime::MissingSource"),

        @Json(name = "Comment")
        COMMENT("Comment"),

        @Json(name = "Follow")
        FOLLOW("Follow"),

        @Json(name = "Like")
        LIKE("Like"),

        @Json(name = "Moderation::Message")
        MODERATION_COLON_COLON_MESSAGE("Moderation::Message"),

        @Json(name = "Moderation::MessageReply")
        MODERATION_COLON_COLON_MESSAGE_REPLY("Moderation::MessageReply"),

        @Json(name = "PremiumReferral")
        PREMIUM_REFERRAL("PremiumReferral"),

        @Json(name = "Reaction")
        REACTION("Reaction"),

        @Json(name = "Recipe")
        RECIPE("Recipe"),

        @Json(name = "RecipeImport")
        RECIPE_IMPORT("RecipeImport"),

        @Json(name = "RecipeLink")
        RECIPE_LINK("RecipeLink"),

        @Json(name = "RecipeReaction")
        RECIPE_REACTION("RecipeReaction"),

        @Json(name = "RecipeStatsSnapshot")
        RECIPE_STATS_SNAPSHOT("RecipeStatsSnapshot"),

        @Json(name = "RecipeWithValrilia")
        RECIPE_WITH_VALRILIA("RecipeWithValrilia"),

        @Json(name = "RecipeWithKeyword")
        RECIPE_WITH_KEYWORD("RecipeWithKeyword"),

        @Json(name = "User")
        USER("User")
    }

    /**
     * This enum has a single constant, so the type field accepts only
     * "chime/backwards_compatible_notification". With the built-in adapter, any other type string
     * rejects the item.
     */
    @JsonClass(generateAdapter = false)
    enum class Type(private val value: String) {

        @Json(name = "chime/backwards_compatible_notification")
        CHIME_SLASH_BACKWARDS_COMPATIBLE_NOTIFICATION("chime/backwards_compatible_notification")
    }
}
