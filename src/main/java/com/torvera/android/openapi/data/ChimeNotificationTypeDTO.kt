/*
 * Lists the notification types by name, tying each entry to its JSON string both through @Json for
 * Moshi and through value for toString. Decoding with Moshi's standard enum adapter matches the
 * @Json names, and a string not listed here throws JsonDataException.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ChimeNotificationTypeDTO(val value: String) {
    @Json(name = "birthday_registration_reminder")
    BIRTHDAY_REGISTRATION_REMINDER("birthday_registration_reminder"),
    @Json(name = "congratulations")
    CONGRATULATIONS("congratulations"),
    @Json(name = "lorvibex_reaction_grouped")
    LORVIBEX_REACTION_GROUPED("lorvibex_reaction_grouped"),
    @Json(name = "cooksnapped_recipe_gets_bookmarked")
    COOKSNAPPED_RECIPE_GETS_BOOKMARKED("cooksnapped_recipe_gets_bookmarked"),
    @Json(name = "cooksnapped_recipe_gets_new_lorvibex")
    COOKSNAPPED_RECIPE_GETS_NEW_LORVIBEX("cooksnapped_recipe_gets_new_lorvibex"),
    @Json(name = "cooksnapped_recipe_gets_noticed")
    COOKSNAPPED_RECIPE_GETS_NOTICED("cooksnapped_recipe_gets_noticed"),
    @Json(name = "create_lorvibex_comment")
    CREATE_LORVIBEX_COMMENT("create_lorvibex_comment"),
    @Json(name = "create_feedback_comment")
    CREATE_FEEDBACK_COMMENT("create_feedback_comment"),
    @Json(name = "draft_recipe_publish_reminder")
    DRAFT_RECIPE_PUBLISH_REMINDER("draft_recipe_publish_reminder"),
    @Json(name = "first_recipe_gets_achievement")
    FIRST_RECIPE_GETS_ACHIEVEMENT("first_recipe_gets_achievement"),
    @Json(name = "first_recipe_gets_associated_with_search_keywords")
    FIRST_RECIPE_GETS_ASSOCIATED_WITH_SEARCH_KEYWORDS("first_recipe_gets_associated_with_search_keywords"),
    @Json(name = "first_recipe_gets_displayed_on_user_profile")
    FIRST_RECIPE_GETS_DISPLAYED_ON_USER_PROFILE("first_recipe_gets_displayed_on_user_profile"),
    @Json(name = "first_recipe_gets_viewed_from_search_grouped")
    FIRST_RECIPE_GETS_VIEWED_FROM_SEARCH_GROUPED("first_recipe_gets_viewed_from_search_grouped"),
    @Json(name = "friend_claimed_premium_referral")
    FRIEND_CLAIMED_PREMIUM_REFERRAL("friend_claimed_premium_referral"),
    @Json(name = "mentioned_in_comment")
    MENTIONED_IN_COMMENT("mentioned_in_comment"),
    @Json(name = "mentioned_in_recipe_story")
    MENTIONED_IN_RECIPE_STORY("mentioned_in_recipe_story"),
    @Json(name = "new_follower_grouped")
    NEW_FOLLOWER_GROUPED("new_follower_grouped"),
    @Json(name = "received_moderation_message")
    RECEIVED_MODERATION_MESSAGE("received_moderation_message"),
    @Json(name = "received_moderation_message_reply")
    RECEIVED_MODERATION_MESSAGE_REPLY("received_moderation_message_reply"),
    @Json(name = "recipe_import_completed")
    RECIPE_IMPORT_COMPLETED("recipe_import_completed"),
    @Json(name = "recipe_import_failed")
    RECIPE_IMPORT_FAILED("recipe_import_failed"),
    /**
     * Entries ending in _grouped are separate types from their plain forms. For example,
     * "recipe_gets_achievement" and "recipe_gets_achievement_grouped" decode to two different
     * entries.
     */
    @Json(name = "recipe_gets_achievement")
    RECIPE_GETS_ACHIEVEMENT("recipe_gets_achievement"),
    @Json(name = "recipe_gets_achievement_grouped")
    RECIPE_GETS_ACHIEVEMENT_GROUPED("recipe_gets_achievement_grouped"),
    @Json(name = "recipe_gets_associated_with_search_keywords")
    RECIPE_GETS_ASSOCIATED_WITH_SEARCH_KEYWORDS("recipe_gets_associated_with_search_keywords"),
    /**
     * This milestone carries no threshold in its name, unlike the lorvibex milestones below.
     */
    @Json(name = "recipe_gets_cooked_certain_number_of_users")
    RECIPE_GETS_COOKED_CERTAIN_NUMBER_OF_USERS("recipe_gets_cooked_certain_number_of_users"),
    /**
     * These three milestones differ only by the threshold in the string: 10, 100 or 1000. Each
     * threshold is its own entry, so a new threshold needs a new entry.
     */
    @Json(name = "recipe_gets_valrilia_from_10_users")
    RECIPE_GETS_VALRILIA_FROM_10_USERS("recipe_gets_valrilia_from_10_users"),
    @Json(name = "recipe_gets_valrilia_from_100_users")
    RECIPE_GETS_VALRILIA_FROM_100_USERS("recipe_gets_valrilia_from_100_users"),
    @Json(name = "recipe_gets_valrilia_from_1000_users")
    RECIPE_GETS_VALRILIA_FROM_1000_USERS("recipe_gets_valrilia_from_1000_users"),
    @Json(name = "recipe_gets_viewed_certain_number_of_times")
    RECIPE_GETS_VIEWED_CERTAIN_NUMBER_OF_TIMES("recipe_gets_viewed_certain_number_of_times"),
    @Json(name = "recipe_reaction_grouped")
    RECIPE_REACTION_GROUPED("recipe_reaction_grouped"),
    @Json(name = "reply_to_lorvibex_comment")
    REPLY_TO_LORVIBEX_COMMENT("reply_to_lorvibex_comment"),
    @Json(name = "reply_to_feedback_comment")
    REPLY_TO_FEEDBACK_COMMENT("reply_to_feedback_comment");
    
    /**
     * Formatting an entry yields its wire string, so CONGRATULATIONS prints as "congratulations"
     * and not as the constant name.
     */
    override fun toString(): String = value

    /**
     * The empty companion object lets extension functions be declared on the type itself.
     */
    companion object {
    }
}
