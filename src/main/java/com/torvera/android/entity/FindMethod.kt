/*
 * Lists the sources from which a user reached content, and binds each one to a wire string with
 * Gson's SerializedName, which Gson uses both when writing and when reading the constant.
 * Separately, value holds an optional string given per constant. It is empty unless a constant
 * passes one, and where it is set it usually matches the serialized name, but not always. Code
 * that needs the wire form should not rely on value.
 */
package com.torvera.android.entity

import com.google.gson.annotations.SerializedName

/**
 * Defaults to an empty string, so every constant written without an argument, such as KEYBOARD,
 * reports an empty value while still serializing as its annotated name.
 */
enum class FindMethod(val value: String = "") {
    @SerializedName("keyboard")
    KEYBOARD,

    @SerializedName("spelling_suggestion")
    SPELLING_SUGGESTION,

    @SerializedName("search_deep_link")
    SEARCH_DEEP_LINK,

    /**
     * The Kotlin name has a SEARCH_ prefix that the wire string lacks, so name() and the JSON
     * string differ for this constant.
     */
    @SerializedName("historical_suggestion")
    SEARCH_HISTORICAL_SUGGESTION,

    @SerializedName("search_history")
    SEARCH_HISTORY,

    /**
     * This is the first constant whose value matches its serialized name exactly, and the two
     * recipe_search variants after it follow the same pattern.
     */
    @SerializedName("recipe_search")
    RECIPE_SEARCH(value = "recipe_search"),

    @SerializedName("recipe_search_bookmark")
    RECIPE_SEARCH_BOOKMARK(value = "recipe_search_bookmark"),

    @SerializedName("recipe_search_integrated_bookmark")
    RECIPE_SEARCH_INTEGRATED_BOOKMARK(value = "recipe_search_integrated_bookmark"),

    /**
     * The wire string ends in guided_images while the constant says GUIDED_BY_IMAGE. Renaming the
     * constant leaves the JSON unchanged, but editing the annotation stops JSON that uses the old
     * string from matching.
     */
    @SerializedName("recipe_search_guided_images")
    RECIPE_SEARCH_GUIDED_BY_IMAGE,

    @SerializedName("search_trending_keywords")
    SEARCH_TRENDING_KEYWORDS,

    @SerializedName("search_autocomplete")
    SEARCH_AUTOCOMPLETE,

    @SerializedName("filtered_query")
    FILTERED_QUERY,

    @SerializedName("comment")
    COMMENT,

    @SerializedName("chat")
    CHAT,

    /**
     * Serialized as profile_page even though the constant is PROFILE.
     */
    @SerializedName("profile_page")
    PROFILE,

    @SerializedName("settings")
    SETTINGS,

    @SerializedName("following_list")
    FOLLOWING_LIST,

    @SerializedName("hashtag")
    HASHTAG,

    @SerializedName("recipe")
    RECIPE(value = "recipe"),

    @SerializedName("notification")
    NOTIFICATION(value = "notification"),

    @SerializedName("push_notification")
    PUSH_NOTIFICATION(value = "push_notification"),

    @SerializedName("recipe_screenshot")
    RECIPE_SCREENSHOT(value = "recipe_screenshot"),

    @SerializedName("my_recipe")
    MY_RECIPE(value = "my_recipe"),

    /**
     * value differs in case from the serialized name: HOME.value is Home while Gson writes home,
     * so the two strings are not interchangeable.
     */
    @SerializedName("home")
    HOME("Home"),

    @SerializedName("deeplink")
    DEEPLINK("Deeplink"),

    /**
     * value is the camel-case UserList, whereas the annotation uses the snake-case user_list.
     */
    @SerializedName("user_list")
    USER_LIST("UserList"),

    /**
     * The wire string contains a dot, and Gson uses it as one literal name, not as a nested path.
     */
    @SerializedName("recipe.author_preview")
    AUTHOR_PREVIEW("recipe.author_preview"),

    /**
     * This constant has no argument, so its value is empty even though the nearby recipe constants
     * set one.
     */
    @SerializedName("recipe_comments")
    RECIPE_COMMENTS,

    @SerializedName("feed")
    FEED(value = "feed"),

    @SerializedName("share_discovery")
    SHARE_DISCOVERY(value = "share_discovery"),

    @SerializedName("recipe_editor")
    RECIPE_EDITOR("recipe_editor"),

    /**
     * Both the serialized name and value contain spaces, capitals and a hyphen, so any comparison
     * must use this exact text.
     */
    @SerializedName("Community Page - CMR")
    COMMUNITY(value = "Community Page - CMR"),

    @SerializedName("recipe_page")
    RECIPE_PAGE(value = "recipe_page"),

    @SerializedName("private_cooked_celebration_intercept")
    PRIVATE_COOKED_CELEBRATION_INTERCEPT(value = "private_cooked_celebration_intercept"),

    @SerializedName("comment_reply")
    COMMENT_REPLY(value = "comment_reply"),

    @SerializedName("recipe_activity")
    RECIPE_ACTIVITY(value = "recipe_activity"),

    @SerializedName("achievement")
    ACHIEVEMENT(value = "achievement"),

    /**
     * From here down to UNCOOKED_RECIPES_KEBAB_MENU, no constant passes a value, so all of them
     * report an empty value.
     */
    @SerializedName("lorvibex_preview")
    LORVIBEX_PREVIEW,

    @SerializedName("inspiration_feed")
    INSPIRATION_FEED,

    @SerializedName("guest_feed")
    GUEST_FEED,

    @SerializedName("network_feed")
    NETWORK_FEED,

    @SerializedName("follow_recommendation_list")
    FOLLOW_RECOMMENDATION_LIST,

    @SerializedName("you_tab_saved")
    YOU_TAB_SAVED,

    @SerializedName("you_tab")
    YOU_TAB,

    @SerializedName("you_tab_valrilia")
    YOU_TAB_VALRILIA,

    @SerializedName("you_tab_my_recipes")
    YOU_TAB_MY_RECIPES,

    @SerializedName("search_tab")
    SEARCH_TAB,

    @SerializedName("activity_tab")
    ACTIVITY_TAB,

    @SerializedName("create_page")
    CREATE_PAGE,

    @SerializedName("tip_page")
    TIP_PAGE,

    @SerializedName("tip_editor")
    TIP_EDITOR,

    @SerializedName("lorvibex_reminder")
    LORVIBEX_REMINDER,

    @SerializedName("ingredient_detail_page")
    INGREDIENT_DETAIL_PAGE,

    @SerializedName("ingredient_list_page")
    INGREDIENT_LIST_PAGE,

    @SerializedName("recipe_tags_detail_page")
    RECIPE_TAGS_DETAIL_PAGE,

    /**
     * The constant says CAROUSEL but the wire string is feed_seasonal_event, while the next
     * constant's string does include carousel.
     */
    @SerializedName("feed_seasonal_event")
    FEED_SEASONAL_CAROUSEL,

    @SerializedName("feed_seasonal_ingredient_carousel")
    FEED_SEASONAL_INGREDIENT_CAROUSEL,

    @SerializedName("challenge_recipe_selector")
    CHALLENGE_RECIPE_SELECTOR,

    @SerializedName("challenge_list_page")
    CHALLENGE_LIST_PAGE,

    @SerializedName("challenge_page")
    CHALLENGE_PAGE,

    @SerializedName("original_list")
    ORIGINAL_LIST,

    @SerializedName("search_result")
    SEARCH_RESULT,

    @SerializedName("search")
    SEARCH,

    @SerializedName("tip_search")
    TIP_SEARCH,

    @SerializedName("hall_of_fame")
    HALL_OF_FAME,

    @SerializedName("voluntary_cancellation_page")
    VOLUNTARY_CANCELLATION_PAGE,

    @SerializedName("premium_page")
    PREMIUM_PAGE,

    @SerializedName("premium_perks")
    PREMIUM_PERKS,

    @SerializedName("perk_details")
    PERK_DETAILS,

    @SerializedName("claimed_perks")
    CLAIMED_PERKS,

    @SerializedName("premium_welcome_screen")
    PREMIUM_WELCOME_SCREEN,

    @SerializedName("premium_gifts_page")
    PREMIUM_GIFTS_PAGE,

    @SerializedName("save_limit_offer_intro")
    SAVE_LIMIT_OFFER_INTRO,

    /**
     * The mixed-case suffix 1A is part of the wire string, and Gson matches enum strings
     * case-sensitively.
     */
    @SerializedName("saves_limit_reminder_1A")
    SAVES_LIMIT_REMINDER_1A,

    @SerializedName("saves_limit_reminder_2A")
    SAVES_LIMIT_REMINDER_2A,

    @SerializedName("search_filters_page")
    SEARCH_FILTERS_PAGE,

    /**
     * This is a separate constant, not a variant of SAVE_LIMIT_OFFER_INTRO, and the two serialize
     * to different strings.
     */
    @SerializedName("save_limit_offer_intro_v2")
    SAVE_LIMIT_OFFER_INTRO_V2,

    @SerializedName("unified_search_tab")
    UNIFIED_SEARCH_TAB,

    @SerializedName("referral")
    REFERRAL,

    @SerializedName("ingredient_chip")
    INGREDIENT_CHIP,

    @SerializedName("app_onboarding_screen_3")
    APP_ONBOARDING_SCREEN_3,

    @SerializedName("special_offer_banner")
    SPECIAL_OFFER_BANNER,

    @SerializedName("ingredient_fridge")
    INGREDIENT_FRIDGE,

    @SerializedName("recipe_search_translate")
    RECIPE_SEARCH_TRANSLATE,

    @SerializedName("similar_recipes")
    SIMILAR_RECIPES,

    @SerializedName("recipe_label_selection")
    RECIPE_LABEL_SELECTION,

    @SerializedName("feed_fridge_ingredient")
    FEED_FRIDGE_INGREDIENT,

    @SerializedName("feed_taste_mood")
    FEED_TASTE_MOOD,

    @SerializedName("feed_my_repertoire")
    FEED_MY_REPERTOIRE,

    @SerializedName("feed_cooking_tool")
    FEED_COOKING_TOOL,

    @SerializedName("cookbook_tab")
    COOKBOOK_TAB,

    @SerializedName("cookbook_followers_screen")
    COOKBOOK_FOLLOWERS_SCREEN,

    @SerializedName("cookbook_invite")
    COOKBOOK_INVITE,

    @SerializedName("cookbook_invitation_link")
    COOKBOOK_INVITATION_LINK,

    @SerializedName("cookbook_create_page")
    COOKBOOK_CREATE_PAGE,

    @SerializedName("cookbook_follow_link")
    COOKBOOK_FOLLOW_LINK,

    @SerializedName("cookbook_collaborators_screen")
    COOKBOOK_COLLABORATORS_SCREEN,

    @SerializedName("cookbooks_landing_page")
    COOKBOOKS_LANDING_PAGE,

    @SerializedName("simultaneous_recipes")
    SIMULTANEOUS_RECIPES,

    @SerializedName("gtr_landing_page")
    GTR_LANDING_PAGE,

    @SerializedName("gtr_country_page")
    GTR_COUNTRY_PAGE,

    @SerializedName("gtr_ingredient_page")
    GTR_INGREDIENT_PAGE,

    @SerializedName("tips_holistic_search_details_page")
    TIPS_HOLISTIC_SEARCH_DETAILS_PAGE,

    @SerializedName("cooked_recipes_kebab_menu")
    COOKED_RECIPES_KEBAB_MENU,

    @SerializedName("uncooked_recipes_kebab_menu")
    UNCOOKED_RECIPES_KEBAB_MENU,

    /**
     * Nothing in this enum maps unmatched JSON strings to UNKNOWN, and Gson's enum adapter gives
     * null for a string that has no matching annotation.
     */
    @SerializedName("unknown")
    UNKNOWN("unknown")
}
