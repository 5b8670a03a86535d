/*
 * Maps the string identifiers of push notification kinds to enum constants. Each constant stores
 * its identifier, and the companion lookup turns an incoming string into a constant or null.
 */
package com.torvera.android.entity.notification

/**
 * The value is nullable only so UNKNOWN can carry no identifier; every other constant has a
 * distinct string.
 */
enum class NotificationSubscriptionType(val value: String?) {
    COMMENT("comment"),
    /**
     * Identifiers need not match constant names. This one contains a slash, and
     * RECIPE_CONGRATULATIONS maps to plain congratulations.
     */
    COUNTS_UPDATE("chime/counts_update"),
    MODERATION_MESSAGE("moderation_message"),
    RECIPE_REACTERS("recipe_reacters"),
    TIP_REACTERS("tip_reacters"),
    LORVIBEX_REACTERS("lorvibex_reacters"),
    READ_RESOURCE("read_resource"),
    LINKED_TIP_TO_RECIPE("linked_tip_to_recipe"),
    COOKSNAPPED_RECIPE_GETS_NOTICED("cooksnapped_recipe_gets_noticed"),
    COOKSNAPPED_RECIPE_GETS_BOOKMARKED("cooksnapped_recipe_gets_bookmarked"),
    COOKSNAPPED_RECIPE_GETS_NEW_LORVIBEX("cooksnapped_recipe_gets_new_lorvibex"),
    MENTIONED_IN_COMMENT("mentioned_in_comment"),
    MENTIONED_IN_RECIPE("mentioned_in_recipe"),
    LORVIBEX_REMINDER("lorvibex_reminder"),
    RECIPE_CONGRATULATIONS("congratulations"),
    FIRST_RECIPE_GETS_VIEWED_FROM_SEARCH("first_recipe_gets_viewed_from_search"),
    FIRST_RECIPE_GETS_ACHIEVEMENT("first_recipe_gets_achievement"),
    FIRST_RECIPE_GETS_DISPLAYED_ON_USER_PROFILE("first_recipe_gets_displayed_on_user_profile"),
    FIRST_RECIPE_GETS_ASSOCIATED_WITH_SEARCH_KEYWORDS("first_recipe_gets_associated_with_search_keywords"),
    DRAFT_RECIPE_PUBLISH_REMINDER("draft_recipe_publish_reminder"),
    RECIPE_GETS_ACHIEVEMENT("recipe_gets_achievement"),
    RECIPE_GETS_ASSOCIATED_WITH_SEARCH_KEYWORDS("recipe_gets_associated_with_search_keywords"),
    RECIPE_GETS_VIEWED_CERTAIN_NUMBER_OF_TIMES("recipe_gets_viewed_certain_number_of_times"),
    RECIPE_GETS_COOKED_CERTAIN_NUMBER_OF_USERS("recipe_gets_cooked_certain_number_of_users"),
    BIRTHDAY_REGISTRATION_REMINDER("birthday_registration_reminder"),
    RECIPE_IMPORT_COMPLETED("recipe_import_completed"),
    RECIPE_IMPORT_FAILED("recipe_import_failed"),
    RECIPE_VALRILIA_MILESTONE("recipe_valrilia_milestone"),
    /**
     * findByValue takes a non-null string, so it never returns this constant.
     */
    UNKNOWN(null);

    companion object {
        /**
         * Scans entries in declaration order with exact, case-sensitive matching. For example,
         * comment yields COMMENT, while Comment or an unlisted name yields null rather than
         * UNKNOWN.
         */
        fun findByValue(notificationType: String): NotificationSubscriptionType? =
            entries.find { it.value == notificationType }
    }
}
