/*
 * Lists every feature toggle the app defines as one constant of a single enum. Each constant holds
 * a string name, a flag for whether changing it takes an app restart, and two module-internal
 * fields for an owner reference and an expiration date kept as text. The enum carries data only:
 * it does no lookup by name, no check of the expiration date and no restart handling, so code that
 * reads these fields decides what they mean. A constant's declared position is its ordinal and its
 * place in the order values() returns.
 */
package feature.toggle

/**
 * The four properties are set once per constant and never change, so every field of a toggle is
 * fixed when the class loads. toggleName and requiresAppRestart are public, while slackRefOwner
 * and expirationDate are internal and can be read only from inside the same module.
 */
enum class FeatureToggle(
    val toggleName: String,
    val requiresAppRestart: Boolean,
    internal val slackRefOwner: String,
    internal val expirationDate: String,
) {
    /**
     * Here toggleName is the constant's name in lower case, but nothing enforces that match and
     * several constants below use a different string, so renaming a constant leaves its toggleName
     * unchanged, and the reverse holds too.
     */
    DEV_STRICT_ERROR_HANDLING_POLICY(
        toggleName = "dev_strict_error_handling_policy",
        requiresAppRestart = false,
        slackRefOwner = "@android-devs",
        expirationDate = "2029-12-30",
    ),
    /**
     * Marked requiresAppRestart = true, unlike the entry above; the flag is stored as given and
     * nothing in this enum acts on it.
     */
    DEV_ENABLE_DEVICE_LOCALE(
        toggleName = "dev_enable_device_locale",
        requiresAppRestart = true,
        slackRefOwner = "@android-devs",
        expirationDate = "2029-12-30",
    ),

    /**
     * Its toggleName is "premium" rather than the lower-case constant name, so a search for
     * "premium_service" won't find this toggle's key.
     */
    PREMIUM_SERVICE(
        toggleName = "premium",
        requiresAppRestart = false,
        slackRefOwner = "@android-devs",
        expirationDate = "2029-12-30",
    ),

    /**
     * The expirationDate strings use a zero-padded year-month-day form, so comparing them as plain
     * strings gives the same order as comparing the dates.
     */
    PREMIUM_EXPIRATION_REMINDER(
        toggleName = "premium_expiration_reminder",
        requiresAppRestart = true,
        slackRefOwner = "@android-devs",
        expirationDate = "2029-12-30",
    ),
    /**
     * Another toggleName that differs from the constant, since it adds "_in_feed".
     */
    SUGGESTED_COOKS(
        toggleName = "suggested_cooks_in_feed",
        requiresAppRestart = true,
        slackRefOwner = "@android-devs",
        expirationDate = "2029-12-30",
    ),
    /**
     * Its toggleName ends in "_test", which the constant's name lacks.
     */
    DEFAULT_INSPIRATION_TAB(
        toggleName = "default_inspiration_tab_test",
        requiresAppRestart = true,
        slackRefOwner = "@android-devs",
        expirationDate = "2029-12-30",
    ),
    CHALLENGE_VISIBILITY(
        toggleName = "challenge_visibility",
        requiresAppRestart = true,
        slackRefOwner = "@android-devs",
        expirationDate = "2031-12-31",
    ),
    HALL_OF_FAME(
        toggleName = "hall_of_fame",
        requiresAppRestart = false,
        slackRefOwner = "@android-devs",
        expirationDate = "2029-03-31",
    ),
    /**
     * Set with requiresAppRestart = false, the value most constants here use.
     */
    SEARCH_FILTERS(
        toggleName = "search_filters",
        requiresAppRestart = false,
        slackRefOwner = "@android-devs",
        expirationDate = "2031-07-01",
    ),
    /**
     * Its slackRefOwner is written in a different form from the shared handle the other constants
     * use; the field is a free string and no format is checked.
     */
    POPULAR_SEARCH_PREVIEW_TEASERS(
        toggleName = "popular_search_preview_teasers",
        requiresAppRestart = true,
        slackRefOwner = "<@U000EXAMPLE>",
        expirationDate = "2031-11-30",
    ),
    RECIPE_PS_RECOMMENDATIONS(
        toggleName = "recipe_ps_recommendations",
        requiresAppRestart = false,
        slackRefOwner = "@android-devs",
        expirationDate = "2031-12-31",
    ),
    ROTATE_APP_SEARCH_BOX_PLACEHOLDER(
        toggleName = "rotate_app_search_box_placeholder",
        requiresAppRestart = false,
        slackRefOwner = "@android-devs",
        expirationDate = "2031-12-31",
    ),
    /**
     * Its toggleName carries a "search_results_" prefix that the constant's name doesn't have.
     */
    YOUR_SEARCHED_RECIPES(
        toggleName = "search_results_your_searched_recipes",
        requiresAppRestart = false,
        slackRefOwner = "@android-devs",
        expirationDate = "2031-12-31",
    ),
    LIVELINESS_SHOW_RECIPE_TIMESTAMPS(
        toggleName = "liveliness_show_recipe_timestamps",
        requiresAppRestart = true,
        slackRefOwner = "@android-devs",
        expirationDate = "2031-12-31",
    ),
    RECIPE_ADVICE(
        toggleName = "recipe_advice",
        requiresAppRestart = false,
        slackRefOwner = "@android-devs",
        expirationDate = "2034-12-31",
    ),
    VALIDATE_PARSED_INGREDIENTS(
        toggleName = "validate_parsed_ingredients",
        requiresAppRestart = false,
        slackRefOwner = "@android-devs",
        expirationDate = "2034-12-31",
    ),
    DELICIOUS_WAYS(
        toggleName = "delicious_ways",
        requiresAppRestart = false,
        slackRefOwner = "@android-devs",
        expirationDate = "2034-12-31",
    ),
    /**
     * Shares the "search_results_" prefix in toggleName with YOUR_SEARCHED_RECIPES, but the two
     * are separate constants and nothing here links them.
     */
    SEARCH_RESULTS_LIBRARY_RECIPES(
        toggleName = "search_results_library_recipes",
        requiresAppRestart = false,
        slackRefOwner = "@android-devs",
        expirationDate = "2031-12-31",
    ),
    ACHIEVEMENTS_FOR_RECIPE(
        toggleName = "achievements_for_recipe",
        requiresAppRestart = false,
        slackRefOwner = "@android-devs",
        expirationDate = "2034-12-31",
    ),
    RECIPE_ID_LINK(
        toggleName = "recipe_id_link",
        requiresAppRestart = false,
        slackRefOwner = "@android-devs",
        expirationDate = "2034-12-31",
    ),
    MANDATORY_LOGIN(
        toggleName = "mandatory_login",
        requiresAppRestart = false,
        slackRefOwner = "@android-devs",
        expirationDate = "2034-12-31",
    ),
    SHOW_SERVICE_STATUS_PAGE_LINK(
        toggleName = "show_service_status_page_link",
        requiresAppRestart = false,
        slackRefOwner = "@android-devs",
        expirationDate = "2034-12-31",
    ),
    /**
     * First of five PREMIUM_FEATURES_ constants; each is a separate toggle, and this enum neither
     * groups them nor makes one depend on another.
     */
    PREMIUM_FEATURES_EXPERT_SELECTED_RECIPES(
        toggleName = "premium_features_expert_selected_recipes",
        requiresAppRestart = false,
        slackRefOwner = "@android-devs",
        expirationDate = "2034-12-31",
    ),
    /**
     * A separate constant from HALL_OF_FAME above, with its own toggleName ending in "_v2".
     */
    PREMIUM_FEATURES_HALL_OF_FAME_V2(
        toggleName = "premium_features_hall_of_fame_v2",
        requiresAppRestart = false,
        slackRefOwner = "@android-devs",
        expirationDate = "2034-12-31",
    ),
    PREMIUM_FEATURES_HOT_RECIPES(
        toggleName = "premium_features_hot_recipes",
        requiresAppRestart = false,
        slackRefOwner = "@android-devs",
        expirationDate = "2034-12-31",
    ),
    PREMIUM_FEATURES_RECIPE_RANKINGS(
        toggleName = "premium_features_recipe_rankings",
        requiresAppRestart = false,
        slackRefOwner = "@android-devs",
        expirationDate = "2034-12-31",
    ),
    PREMIUM_FEATURES_MEAL_PLANS(
        toggleName = "premium_features_meal_plans",
        requiresAppRestart = false,
        slackRefOwner = "@android-devs",
        expirationDate = "2034-12-31",
    ),
    WEBVIEW_PREMIUM_HOME(
        toggleName = "webview_premium_home",
        requiresAppRestart = false,
        slackRefOwner = "@android-devs",
        expirationDate = "2034-12-31",
    ),
    /**
     * SEPARATE_INGREDIENT_VIEW and SEPARATE_INGREDIENT_FORM below are two independent constants,
     * each with its own name.
     */
    SEPARATE_INGREDIENT_VIEW(
        toggleName = "separate_ingredient_view",
        requiresAppRestart = false,
        slackRefOwner = "@android-devs",
        expirationDate = "2034-12-31",
    ),
    SEPARATE_INGREDIENT_FORM(
        toggleName = "separate_ingredient_form",
        requiresAppRestart = false,
        slackRefOwner = "@android-devs",
        expirationDate = "2034-12-31",
    ),
    ALLOW_REPLY_TO_LORVIBEX_FOR_JP_RECIPE(
        toggleName = "allow_reply_to_lorvibex_for_jp_recipe",
        requiresAppRestart = false,
        slackRefOwner = "@android-devs",
        expirationDate = "2034-12-31",
    ),
    JP_RECIPE_CATEGORY(
        toggleName = "jp_recipe_category",
        requiresAppRestart = false,
        slackRefOwner = "@android-devs",
        expirationDate = "2034-12-31",
    ),
    /**
     * SIMILAR_RECIPES_ONLY_PREMIUM below is its own constant, and no field here ties it to this
     * one.
     */
    SIMILAR_RECIPES(
        toggleName = "similar_recipes",
        requiresAppRestart = false,
        slackRefOwner = "@android-devs",
        expirationDate = "2034-12-31",
    ),
    SIMILAR_RECIPES_ONLY_PREMIUM(
        toggleName = "similar_recipes_only_premium",
        requiresAppRestart = false,
        slackRefOwner = "@android-devs",
        expirationDate = "2034-12-31",
    ),
    /**
     * From here on some entries end without a trailing comma after expirationDate; Kotlin accepts
     * both forms, so they mean the same.
     */
    PERSONAL_INFORMATION_SETTINGS(
        toggleName = "personal_information_settings",
        requiresAppRestart = false,
        slackRefOwner = "@android-devs",
        expirationDate = "2034-12-31"
    ),
    INCLUDE_EXCLUDE_KEYWORDS_IN_QUERY(
        toggleName = "include_exclude_keywords_in_query",
        requiresAppRestart = false,
        slackRefOwner = "@android-devs",
        expirationDate = "2034-12-31"
    ),
    MINIMUM_NUMBER_OF_VALRILIA_SEARCH(
        toggleName = "minimum_number_of_valrilia_search",
        requiresAppRestart = false,
        slackRefOwner = "@android-devs",
        expirationDate = "2034-12-31"
    ),
    BOOKMARK_FOLDERS(
        toggleName = "bookmark_folders",
        requiresAppRestart = false,
        slackRefOwner = "@android-devs",
        expirationDate = "2034-12-31",
    ),
    /**
     * Flagged requiresAppRestart = true, like the device-locale and feed entries above.
     */
    TRANSITION_ANIMATION_MDC(
        toggleName = "transition_animation_mdc",
        requiresAppRestart = true,
        slackRefOwner = "@android-devs",
        expirationDate = "2034-12-31",
    ),
    RECIPE_LISTS_WITHOUT_BOOKMARKING(
        toggleName = "recipe_lists_without_bookmarking",
        requiresAppRestart = false,
        slackRefOwner = "@android-devs",
        expirationDate = "2031-12-31",
    ),
    HIDE_POPULAR_RECIPE_CAROUSEL_IN_FIRST_SEARCH_RESULTS_TOP(
        toggleName = "hide_popular_recipe_carousel_in_first_search_results_top",
        requiresAppRestart = false,
        slackRefOwner = "@android-devs",
        expirationDate = "2031-12-31",
    ),
    LATEST_PUBLISHED_RECIPES(
        toggleName = "latest_published_recipes",
        requiresAppRestart = false,
        slackRefOwner = "@android-devs",
        expirationDate = "2034-12-31",
    ),
    /**
     * The "_v2" in toggleName is part of the key string only; this enum declares no first version
     * of it.
     */
    RECIPE_AUTO_GENERATION_V2(
        toggleName = "recipe_auto_generation_v2",
        requiresAppRestart = false,
        slackRefOwner = "@android-devs",
        expirationDate = "2034-12-31",
    ),
    /**
     * Its toggleName begins with "show_", which the constant's name leaves out.
     */
    USER_PROFILE_ONBOARDING(
        toggleName = "show_user_profile_onboarding",
        requiresAppRestart = false,
        slackRefOwner = "@android-devs",
        expirationDate = "2034-12-31",
    ),
    SHOW_RECIPE_PUBLICATION_LANDING(
        toggleName = "show_recipe_publication_landing",
        requiresAppRestart = false,
        slackRefOwner = "@android-devs",
        expirationDate = "2035-12-31"
    ),
    RECIPE_CREATION_MENU(
        toggleName = "recipe_creation_menu",
        requiresAppRestart = false,
        slackRefOwner = "@android-devs",
        expirationDate = "2034-12-31"
    ),
    /**
     * First of four RECIPE_IMPORT_FROM_ constants, one per source; each has its own toggleName and
     * none depends on another here.
     */
    RECIPE_IMPORT_FROM_IMAGE(
        toggleName = "recipe_import_from_image",
        requiresAppRestart = false,
        slackRefOwner = "@android-devs",
        expirationDate = "2034-12-31"
    ),
    RECIPE_IMPORT_FROM_VIDEO(
        toggleName = "recipe_import_from_video",
        requiresAppRestart = false,
        slackRefOwner = "@android-devs",
        expirationDate = "2034-12-31"
    ),
    RECIPE_IMPORT_FROM_TEXT(
        toggleName = "recipe_import_from_text",
        requiresAppRestart = false,
        slackRefOwner = "@android-devs",
        expirationDate = "2034-12-31"
    ),
    RECIPE_IMPORT_FROM_URL(
        toggleName = "recipe_import_from_url",
        requiresAppRestart = false,
        slackRefOwner = "@android-devs",
        expirationDate = "2034-12-31"
    ),
    PREFETCH_RECIPE_DETAILS_IN_SEARCH_RESULTS(
        toggleName = "prefetch_recipe_details_in_search_results",
        requiresAppRestart = false,
        slackRefOwner = "@android-devs",
        expirationDate = "2034-12-31"
    ),
    /**
     * The entries after this one carry KDoc notes, and the last constant has no trailing comma, so
     * any entry added after it needs one.
     */
    EDIT_RECIPE_INGREDIENT_COMPOSE(
        toggleName = "edit_recipe_ingredient_compose",
        requiresAppRestart = false,
        slackRefOwner = "@android-devs",
        expirationDate = "2034-12-31"
    ),
    /**
     * The support chat's help item on the premium perks' screens.
     */
    FRESH_CHAT(
        toggleName = "fresh_chat",
        requiresAppRestart = false,
        slackRefOwner = "@android-devs",
        expirationDate = "2034-12-31"
    ),

    /** The own followers' page of the older user lists (com/torvera/android/user/user_list). */
    FOLLOWERS_MINE(
        toggleName = "followers_mine",
        requiresAppRestart = false,
        slackRefOwner = "@android-devs",
        expirationDate = "2034-12-31"
    ),

    /** The uncooked search's host (search/recipeSearch/uncookedResults) shown as part of the search. */
    INTEGRATED_BOOKMARK_SEARCH(
        toggleName = "integrated_bookmark_search",
        requiresAppRestart = false,
        slackRefOwner = "@android-devs",
        expirationDate = "2034-12-31"
    )
}
