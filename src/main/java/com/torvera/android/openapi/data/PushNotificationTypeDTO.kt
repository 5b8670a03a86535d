/*
 * Lists the push notification kinds as an enum, with each constant mapped to its lowercase wire
 * string through @Json. The same string is also kept in value and returned by toString, so the
 * JSON form and the text form of a constant match. Moshi's standard enum adapter handles
 * conversion, so a wire string that is not listed here fails to parse rather than mapping to a
 * default.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class PushNotificationTypeDTO(private val value: String) {
    @Json(name = "birthday_registration_reminder")
    BIRTHDAY_REGISTRATION_REMINDER("birthday_registration_reminder"),

    /**
     * The wire name contains a slash, which a Kotlin identifier cannot hold, so the constant
     * spells it out as _SLASH_.
     */
    @Json(name = "chime/counts_update")
    CHIME_SLASH_COUNTS_UPDATE("chime/counts_update"),

    @Json(name = "comment")
    COMMENT("comment"),

    @Json(name = "congratulations")
    CONGRATULATIONS("congratulations"),

    @Json(name = "lorvibex_reacters")
    LORVIBEX_REACTERS("lorvibex_reacters"),

    @Json(name = "lorvibex_reminder")
    LORVIBEX_REMINDER("lorvibex_reminder"),

    @Json(name = "cooksnapped_recipe_gets_bookmarked")
    COOKSNAPPED_RECIPE_GETS_BOOKMARKED("cooksnapped_recipe_gets_bookmarked"),

    @Json(name = "cooksnapped_recipe_gets_new_lorvibex")
    COOKSNAPPED_RECIPE_GETS_NEW_LORVIBEX("cooksnapped_recipe_gets_new_lorvibex"),

    @Json(name = "cooksnapped_recipe_gets_noticed")
    COOKSNAPPED_RECIPE_GETS_NOTICED("cooksnapped_recipe_gets_noticed"),

    @Json(name = "draft_recipe_publish_reminder")
    DRAFT_RECIPE_PUBLISH_REMINDER("draft_recipe_publish_reminder"),

    @Json(name = "friend_claimed_premium_referral")
    FRIEND_CLAIMED_PREMIUM_REFERRAL("friend_claimed_premium_referral"),

    @Json(name = "first_recipe_gets_achievement")
    FIRST_RECIPE_GETS_ACHIEVEMENT("first_recipe_gets_achievement"),

    @Json(name = "first_recipe_gets_associated_with_search_keywords")
    FIRST_RECIPE_GETS_ASSOCIATED_WITH_SEARCH_KEYWORDS("first_recipe_gets_associated_with_search_keywords"),

    @Json(name = "first_recipe_gets_displayed_on_user_profile")
    FIRST_RECIPE_GETS_DISPLAYED_ON_USER_PROFILE("first_recipe_gets_displayed_on_user_profile"),

    @Json(name = "first_recipe_gets_viewed_from_search")
    FIRST_RECIPE_GETS_VIEWED_FROM_SEARCH("first_recipe_gets_viewed_from_search"),

    @Json(name = "mentioned_in_comment")
    MENTIONED_IN_COMMENT("mentioned_in_comment"),

    @Json(name = "mentioned_in_recipe")
    MENTIONED_IN_RECIPE("mentioned_in_recipe"),

    @Json(name = "moderation_message")
    MODERATION_MESSAGE("moderation_message"),

    @Json(name = "read_resource")
    READ_RESOURCE("read_resource"),

    @Json(name = "recipe_valrilia_milestone")
    RECIPE_VALRILIA_MILESTONE("recipe_valrilia_milestone"),

    @Json(name = "recipe_import_completed")
    RECIPE_IMPORT_COMPLETED("recipe_import_completed"),

    @Json(name = "recipe_import_failed")
    RECIPE_IMPORT_FAILED("recipe_import_failed"),

    @Json(name = "recipe_gets_achievement")
    RECIPE_GETS_ACHIEVEMENT("recipe_gets_achievement"),

    @Json(name = "recipe_gets_associated_with_search_keywords")
    RECIPE_GETS_ASSOCIATED_WITH_SEARCH_KEYWORDS("recipe_gets_associated_with_search_keywords"),

    @Json(name = "recipe_gets_cooked_certain_number_of_users")
    RECIPE_GETS_COOKED_CERTAIN_NUMBER_OF_USERS("recipe_gets_cooked_certain_number_of_users"),

    @Json(name = "recipe_gets_viewed_certain_number_of_times")
    RECIPE_GETS_VIEWED_CERTAIN_NUMBER_OF_TIMES("recipe_gets_viewed_certain_number_of_times"),

    @Json(name = "recipe_reacters")
    RECIPE_REACTERS("recipe_reacters"),
    /**
     * The semicolon ends the constant list. Kotlin requires it because members follow.
     */
    ;

    /**
     * For example, "$type" with CHIME_SLASH_COUNTS_UPDATE yields "chime/counts_update", not the
     * constant's name.
     */
    override fun toString(): String = value

    /**
     * The empty companion has no members but gives a receiver that companion extension functions
     * can target.
     */
    companion object
}
