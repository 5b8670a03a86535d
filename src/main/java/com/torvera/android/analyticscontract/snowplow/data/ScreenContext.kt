/*
 * Describes the app screen an analytics event took place on, as a Snowplow context entity that
 * Moshi turns into JSON from two fields: an optional dwell id and a required screen name.
 * ScreenContext holds the data and reports its Iglu schema URI through the SnowplowContext
 * interface. The nested Name enum fixes the set of allowed screen names and the exact strings
 * written for them. Serialization runs through a Moshi-generated adapter for the class, which uses
 * Moshi's built-in enum adapter for Name, so the JSON spellings come from the @Json annotations
 * and not from the constant names.
 */
package com.torvera.android.analyticscontract.snowplow.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import snowplow.SnowplowContext
/**
 * Moshi codegen builds an adapter for this class at build time because of generateAdapter = true.
 * The JSON keys are dwell_id and name. When reading, a payload with a missing or null name fails,
 * because name has no default and is not nullable. A missing dwell_id leaves the default null.
 * When writing with Moshi's default settings, a null dwellId is left out of the output rather than
 * written as null. dwellId is a var, so it can be filled in after the object exists; name cannot
 * change.
 */
@JsonClass(generateAdapter = true)
data class ScreenContext(
    @Json(name = "dwell_id")
    var dwellId: String? = null,
    @Json(name = "name")
    val name: Name
) : SnowplowContext {

    /**
     * A getter with no backing field returns this value, so every instance gives the same URI, and
     * it is not part of the constructor, equals or hashCode. The string has the Iglu form
     * iglu:vendor/name/jsonschema/MODEL-REVISION-ADDITION, here model 1, revision 0, addition 41.
     * It names the schema the emitted JSON is described by, so changes to the fields or the Name
     * strings should go out with a schema version that matches them.
     */
    override val schema: String
        get() = "iglu:com.torvera.global/screen_context/jsonschema/1-0-41"

    @JsonClass(generateAdapter = false)
    enum class Name(private val value: String) {
        /**
         * Constant names mirror their strings: each dot becomes an underscore and letters are
         * upper-cased, so "activity.inbox" becomes ACTIVITY_INBOX. Entries are grouped by the
         * first segment of the string.
         */
        @Json(name = "activity.inbox")
        ACTIVITY_INBOX("activity.inbox"),
        @Json(name = "activity.message")
        ACTIVITY_MESSAGE("activity.message"),
        /**
         * Strings form dotted paths. A longer string such as "author.profile.recipes" extends the
         * path of "author.profile", but each is its own constant, and sending one does not imply
         * the other.
         */
        @Json(name = "author.followers")
        AUTHOR_FOLLOWERS("author.followers"),
        @Json(name = "author.followings")
        AUTHOR_FOLLOWINGS("author.followings"),
        @Json(name = "author.profile")
        AUTHOR_PROFILE("author.profile"),
        @Json(name = "author.profile.cookbooks")
        AUTHOR_PROFILE_COOKBOOKS("author.profile.cookbooks"),
        @Json(name = "author.profile.valrilia")
        AUTHOR_PROFILE_VALRILIA("author.profile.valrilia"),
        @Json(name = "author.profile.recipes")
        AUTHOR_PROFILE_RECIPES("author.profile.recipes"),
        @Json(name = "author.profile.tips")
        AUTHOR_PROFILE_TIPS("author.profile.tips"),
        @Json(name = "author.share_preview")
        AUTHOR_SHARE_PREVIEW("author.share_preview"),

        @Json(name = "challenge.details")
        CHALLENGE_DETAILS("challenge.details"),
        @Json(name = "challenge.hub")
        CHALLENGE_HUB("challenge.hub"),
        @Json(name = "challenge.recipe_selection")
        CHALLENGE_RECIPE_SELECTION("challenge.recipe_selection"),

        @Json(name = "comment.editor")
        COMMENT_EDITOR("comment.editor"),
        @Json(name = "comment.hub")
        COMMENT_HUB("comment.hub"),

        @Json(name = "cookbook.collaborators")
        COOKBOOK_COLLABORATORS("cookbook.collaborators"),
        @Json(name = "cookbook.collaborators.invite")
        COOKBOOK_COLLABORATORS_INVITE("cookbook.collaborators.invite"),
        @Json(name = "cookbook.collaborators.search")
        COOKBOOK_COLLABORATORS_SEARCH("cookbook.collaborators.search"),
        @Json(name = "cookbook.creator")
        COOKBOOK_CREATOR("cookbook.creator"),
        @Json(name = "cookbook.details")
        COOKBOOK_DETAILS("cookbook.details"),
        @Json(name = "cookbook.editor")
        COOKBOOK_EDITOR("cookbook.editor"),
        @Json(name = "cookbook.followers")
        COOKBOOK_FOLLOWERS("cookbook.followers"),
        @Json(name = "cookbook.hub")
        COOKBOOK_HUB("cookbook.hub"),
        @Json(name = "cookbook.invitation_preview")
        COOKBOOK_INVITATION_PREVIEW("cookbook.invitation_preview"),
        @Json(name = "cookbook.recipe_addition.cookbook_selection")
        COOKBOOK_RECIPE_ADDITION_COOKBOOK_SELECTION("cookbook.recipe_addition.cookbook_selection"),
        /**
         * "cookbook.recipes.add" and its search, search.results, recently_viewed and tray entries
         * are separate values, each a one-segment extension of the one before.
         */
        @Json(name = "cookbook.recipes.add")
        COOKBOOK_RECIPES_ADD("cookbook.recipes.add"),
        @Json(name = "cookbook.recipes.add.recently_viewed")
        COOKBOOK_RECIPES_ADD_RECENTLY_VIEWED("cookbook.recipes.add.recently_viewed"),
        @Json(name = "cookbook.recipes.add.search")
        COOKBOOK_RECIPES_ADD_SEARCH("cookbook.recipes.add.search"),
        @Json(name = "cookbook.recipes.add.search.results")
        COOKBOOK_RECIPES_ADD_SEARCH_RESULTS("cookbook.recipes.add.search.results"),
        @Json(name = "cookbook.recipes.add.tray")
        COOKBOOK_RECIPES_ADD_TRAY("cookbook.recipes.add.tray"),
        @Json(name = "cookbook.share")
        COOKBOOK_SHARE("cookbook.share"),
        @Json(name = "cookbook.web_preview.download")
        COOKBOOK_WEB_PREVIEW_DOWNLOAD("cookbook.web_preview.download"),
        @Json(name = "cookbook.web_preview.invitation")
        COOKBOOK_WEB_PREVIEW_INVITATION("cookbook.web_preview.invitation"),
        @Json(name = "cookbook.web_preview.marketing")
        COOKBOOK_WEB_PREVIEW_MARKETING("cookbook.web_preview.marketing"),

        @Json(name = "lorvibex.creator")
        LORVIBEX_CREATOR("lorvibex.creator"),
        @Json(name = "lorvibex.details")
        LORVIBEX_DETAILS("lorvibex.details"),
        @Json(name = "lorvibex.hub")
        LORVIBEX_HUB("lorvibex.hub"),
        @Json(name = "lorvibex.latest")
        LORVIBEX_LATEST("lorvibex.latest"),
        @Json(name = "lorvibex.share_preview")
        LORVIBEX_SHARE_PREVIEW("lorvibex.share_preview"),
        @Json(name = "lorvibex.share_success")
        LORVIBEX_SHARE_SUCCESS("lorvibex.share_success"),

        @Json(name = "create.hub")
        CREATE_HUB("create.hub"),

        @Json(name = "feed.seasonal_ingredients")
        FEED_SEASONAL_INGREDIENTS("feed.seasonal_ingredients"),
        @Json(name = "feed.seasonal_ingredients.ingredient")
        FEED_SEASONAL_INGREDIENTS_INGREDIENT("feed.seasonal_ingredients.ingredient"),

        @Json(name = "global_trending.country")
        GLOBAL_TRENDING_COUNTRY("global_trending.country"),
        @Json(name = "global_trending.hub")
        GLOBAL_TRENDING_HUB("global_trending.hub"),
        @Json(name = "global_trending.ingredient")
        GLOBAL_TRENDING_INGREDIENT("global_trending.ingredient"),
        @Json(name = "global_trending.share_preview")
        GLOBAL_TRENDING_SHARE_PREVIEW("global_trending.share_preview"),

        @Json(name = "home.guest.inspiration")
        HOME_GUEST_INSPIRATION("home.guest.inspiration"),
        @Json(name = "home.guest.marketing")
        HOME_GUEST_MARKETING("home.guest.marketing"),
        /**
         * A '#' in the string becomes _TAB_ in the constant, so "home.user#inspiration" maps to
         * HOME_USER_TAB_INSPIRATION. The '#' is kept as written in the JSON, so these two entries
         * share the home.user prefix but serialize differently.
         */
        @Json(name = "home.user#inspiration")
        HOME_USER_TAB_INSPIRATION("home.user#inspiration"),
        @Json(name = "home.user#network")
        HOME_USER_TAB_NETWORK("home.user#network"),

        /**
         * Here three rules meet. In "media_chooser.media#photo", the underscore inside
         * media_chooser stays, the dot becomes an underscore and '#' becomes _TAB_, which gives
         * MEDIA_CHOOSER_MEDIA_TAB_PHOTO.
         */
        @Json(name = "media_chooser.media#photo")
        MEDIA_CHOOSER_MEDIA_TAB_PHOTO("media_chooser.media#photo"),
        @Json(name = "media_chooser.media#video")
        MEDIA_CHOOSER_MEDIA_TAB_VIDEO("media_chooser.media#video"),

        /**
         * The paywalls and welcome entries reuse the same last segments. For example,
         * "premium.paywalls.no_ads" and "premium.welcome.no_ads" are different constants with
         * different strings, so a new variant needs an entry under each prefix it is sent with.
         */
        @Json(name = "premium.hall_of_fame.hub")
        PREMIUM_HALL_OF_FAME_HUB("premium.hall_of_fame.hub"),
        @Json(name = "premium.hub")
        PREMIUM_HUB("premium.hub"),
        @Json(name = "premium.onboarding")
        PREMIUM_ONBOARDING("premium.onboarding"),
        @Json(name = "premium.paywalls.hall_of_fame")
        PREMIUM_PAYWALLS_HALL_OF_FAME("premium.paywalls.hall_of_fame"),
        @Json(name = "premium.paywalls.no_ads")
        PREMIUM_PAYWALLS_NO_ADS("premium.paywalls.no_ads"),
        @Json(name = "premium.paywalls.premium_filters")
        PREMIUM_PAYWALLS_PREMIUM_FILTERS("premium.paywalls.premium_filters"),
        @Json(name = "premium.paywalls.recipe")
        PREMIUM_PAYWALLS_RECIPE("premium.paywalls.recipe"),
        @Json(name = "premium.paywalls.recommended_recipes")
        PREMIUM_PAYWALLS_RECOMMENDED_RECIPES("premium.paywalls.recommended_recipes"),
        @Json(name = "premium.paywalls.save_limit")
        PREMIUM_PAYWALLS_SAVE_LIMIT("premium.paywalls.save_limit"),
        /**
         * This four-segment string extends "premium.paywalls.save_limit". It differs from
         * RECIPE_SAVE_LIMIT_REACHED below, whose string splits its dots in other places.
         */
        @Json(name = "premium.paywalls.save_limit.reached")
        PREMIUM_PAYWALLS_SAVE_LIMIT_REACHED("premium.paywalls.save_limit.reached"),
        @Json(name = "premium.paywalls.search")
        PREMIUM_PAYWALLS_SEARCH("premium.paywalls.search"),
        @Json(name = "premium.perks.details")
        PREMIUM_PERKS_DETAILS("premium.perks.details"),
        @Json(name = "premium.perks.hub")
        PREMIUM_PERKS_HUB("premium.perks.hub"),
        /**
         * A string can have both dotted segments and a tab: "premium.perks.hub#available" sits
         * under "premium.perks.hub", which is also its own entry, so the hub and each of its tabs
         * can be sent as distinct names.
         */
        @Json(name = "premium.perks.hub#available")
        PREMIUM_PERKS_HUB_TAB_AVAILABLE("premium.perks.hub#available"),
        @Json(name = "premium.perks.hub#claimed")
        PREMIUM_PERKS_HUB_TAB_CLAIMED("premium.perks.hub#claimed"),
        @Json(name = "premium.welcome.guest")
        PREMIUM_WELCOME_GUEST("premium.welcome.guest"),
        @Json(name = "premium.welcome.hall_of_fame")
        PREMIUM_WELCOME_HALL_OF_FAME("premium.welcome.hall_of_fame"),
        @Json(name = "premium.welcome.no_ads")
        PREMIUM_WELCOME_NO_ADS("premium.welcome.no_ads"),
        @Json(name = "premium.welcome.premium_filters")
        PREMIUM_WELCOME_PREMIUM_FILTERS("premium.welcome.premium_filters"),
        @Json(name = "premium.welcome.recommended_recipes")
        PREMIUM_WELCOME_RECOMMENDED_RECIPES("premium.welcome.recommended_recipes"),
        @Json(name = "premium.welcome.save_limit")
        PREMIUM_WELCOME_SAVE_LIMIT("premium.welcome.save_limit"),
        @Json(name = "premium.welcome.search")
        PREMIUM_WELCOME_SEARCH("premium.welcome.search"),

        /**
         * Each reacters tab is its own constant. A tab whose string is not listed here cannot be
         * read back, because the enum adapter rejects unknown names.
         */
        @Json(name = "reaction.reacters#all")
        REACTION_REACTERS_TAB_ALL("reaction.reacters#all"),
        @Json(name = "reaction.reacters#clap")
        REACTION_REACTERS_TAB_CLAP("reaction.reacters#clap"),
        @Json(name = "reaction.reacters#heart")
        REACTION_REACTERS_TAB_HEART("reaction.reacters#heart"),
        @Json(name = "reaction.reacters#yum")
        REACTION_REACTERS_TAB_YUM("reaction.reacters#yum"),

        @Json(name = "recipe.cookbooks")
        RECIPE_COOKBOOKS("recipe.cookbooks"),
        @Json(name = "recipe.lorvibex_reminder")
        RECIPE_LORVIBEX_REMINDER("recipe.lorvibex_reminder"),
        @Json(name = "recipe.valrilia")
        RECIPE_VALRILIA("recipe.valrilia"),
        @Json(name = "recipe.details")
        RECIPE_DETAILS("recipe.details"),
        @Json(name = "recipe.editor")
        RECIPE_EDITOR("recipe.editor"),
        @Json(name = "recipe.editor.add_labels")
        RECIPE_EDITOR_ADD_LABELS("recipe.editor.add_labels"),
        @Json(name = "recipe.editor.linking#recipes")
        RECIPE_EDITOR_LINKING_TAB_RECIPES("recipe.editor.linking#recipes"),
        @Json(name = "recipe.editor.linking#tips")
        RECIPE_EDITOR_LINKING_TAB_TIPS("recipe.editor.linking#tips"),
        @Json(name = "recipe.publish.success")
        RECIPE_PUBLISH_SUCCESS("recipe.publish.success"),
        /**
         * The string is "recipe.save.limit_reached", with the dot after save, while
         * PREMIUM_PAYWALLS_SAVE_LIMIT_REACHED uses "save_limit.reached". The constant names look
         * alike, but the values are not interchangeable.
         */
        @Json(name = "recipe.save.limit_reached")
        RECIPE_SAVE_LIMIT_REACHED("recipe.save.limit_reached"),
        @Json(name = "recipe.share_preview")
        RECIPE_SHARE_PREVIEW("recipe.share_preview"),
        @Json(name = "recipe.viewing_history")
        RECIPE_VIEWING_HISTORY("recipe.viewing_history"),

        @Json(name = "search.history")
        SEARCH_HISTORY("search.history"),
        @Json(name = "search.recipes.categories")
        SEARCH_RECIPES_CATEGORIES("search.recipes.categories"),
        @Json(name = "search.recipes.filters")
        SEARCH_RECIPES_FILTERS("search.recipes.filters"),
        @Json(name = "search.recipes.hub")
        SEARCH_RECIPES_HUB("search.recipes.hub"),
        /**
         * The results strings carry their tab after '#', and no entry here is the bare
         * "search.recipes.results", so every results name must include a tab suffix.
         */
        @Json(name = "search.recipes.results#latest")
        SEARCH_RECIPES_RESULTS_TAB_LATEST("search.recipes.results#latest"),
        @Json(name = "search.recipes.results#popular")
        SEARCH_RECIPES_RESULTS_TAB_POPULAR("search.recipes.results#popular"),
        @Json(name = "search.tips.results")
        SEARCH_TIPS_RESULTS("search.tips.results"),
        @Json(name = "search.users.results")
        SEARCH_USERS_RESULTS("search.users.results"),

        @Json(name = "tip.details")
        TIP_DETAILS("tip.details"),
        @Json(name = "tip.editor")
        TIP_EDITOR("tip.editor"),
        @Json(name = "tip.hub")
        TIP_HUB("tip.hub"),
        @Json(name = "tip.share_preview")
        TIP_SHARE_PREVIEW("tip.share_preview"),

        /**
         * The you group mixes dotted sub-screens and '#' tabs.
         * "you.torvera_id.change.confirmation" becomes YOU_TORVERA_ID_CHANGE_CONFIRMATION, the
         * same way as other multi-segment strings.
         */
        @Json(name = "you.authentication.email")
        YOU_AUTHENTICATION_EMAIL("you.authentication.email"),
        @Json(name = "you.torvera_id.change")
        YOU_TORVERA_ID_CHANGE("you.torvera_id.change"),
        @Json(name = "you.torvera_id.change.confirmation")
        YOU_TORVERA_ID_CHANGE_CONFIRMATION("you.torvera_id.change.confirmation"),
        @Json(name = "you.torvera_id.change.reminder")
        YOU_TORVERA_ID_CHANGE_REMINDER("you.torvera_id.change.reminder"),
        @Json(name = "you.torvera_id.create")
        YOU_TORVERA_ID_CREATE("you.torvera_id.create"),
        @Json(name = "you.torvera_id.editor")
        YOU_TORVERA_ID_EDITOR("you.torvera_id.editor"),
        @Json(name = "you.torvera_id.introduction")
        YOU_TORVERA_ID_INTRODUCTION("you.torvera_id.introduction"),
        /**
         * The profile tabs have no bare "you.profile" entry beside them, unlike premium.perks.hub.
         * Only "you.profile.editor" extends that prefix with a dot.
         */
        @Json(name = "you.profile#cookbooks")
        YOU_PROFILE_TAB_COOKBOOKS("you.profile#cookbooks"),
        @Json(name = "you.profile#valrilia")
        YOU_PROFILE_TAB_VALRILIA("you.profile#valrilia"),
        @Json(name = "you.profile#saved")
        YOU_PROFILE_TAB_SAVED("you.profile#saved"),
        @Json(name = "you.profile#tips")
        YOU_PROFILE_TAB_TIPS("you.profile#tips"),
        @Json(name = "you.profile#your_recipes")
        YOU_PROFILE_TAB_YOUR_RECIPES("you.profile#your_recipes"),
        @Json(name = "you.profile.editor")
        YOU_PROFILE_EDITOR("you.profile.editor"),
        /**
         * "you.recipes_report" has two longer sub-entries. Each sends its full string, and none is
         * built from the parent at runtime.
         */
        @Json(name = "you.recipes_report")
        YOU_RECIPES_REPORT("you.recipes_report"),
        @Json(name = "you.recipes_report.popular_recipes")
        YOU_RECIPES_REPORT_POPULAR_RECIPES("you.recipes_report.popular_recipes"),
        @Json(name = "you.recipes_report.received_valrilia")
        YOU_RECIPES_REPORT_RECEIVED_VALRILIA("you.recipes_report.received_valrilia"),
        @Json(name = "you.registration.email")
        YOU_REGISTRATION_EMAIL("you.registration.email"),
        @Json(name = "you.registration.hub")
        YOU_REGISTRATION_HUB("you.registration.hub"),
        @Json(name = "you.registration.third_party.completion")
        YOU_REGISTRATION_THIRD_PARTY_COMPLETION("you.registration.third_party.completion"),
        @Json(name = "you.registration.welcome")
        YOU_REGISTRATION_WELCOME("you.registration.welcome"),
        @Json(name = "you.settings.about")
        YOU_SETTINGS_ABOUT("you.settings.about"),
        @Json(name = "you.settings.acknowledgements")
        YOU_SETTINGS_ACKNOWLEDGEMENTS("you.settings.acknowledgements"),
        @Json(name = "you.settings.blocked")
        YOU_SETTINGS_BLOCKED("you.settings.blocked"),
        @Json(name = "you.settings.cookies")
        YOU_SETTINGS_COOKIES("you.settings.cookies"),
        @Json(name = "you.settings.delete_account")
        YOU_SETTINGS_DELETE_ACCOUNT("you.settings.delete_account"),
        @Json(name = "you.settings.faq")
        YOU_SETTINGS_FAQ("you.settings.faq"),
        @Json(name = "you.settings.guidelines")
        YOU_SETTINGS_GUIDELINES("you.settings.guidelines"),
        @Json(name = "you.settings.hub")
        YOU_SETTINGS_HUB("you.settings.hub"),
        @Json(name = "you.settings.invite_friends")
        YOU_SETTINGS_INVITE_FRIENDS("you.settings.invite_friends"),
        @Json(name = "you.settings.notifications")
        YOU_SETTINGS_NOTIFICATIONS("you.settings.notifications"),
        @Json(name = "you.settings.privacy")
        YOU_SETTINGS_PRIVACY("you.settings.privacy"),
        @Json(name = "you.settings.region")
        YOU_SETTINGS_REGION("you.settings.region"),
        @Json(name = "you.settings.subscription")
        YOU_SETTINGS_SUBSCRIPTION("you.settings.subscription"),
        @Json(name = "you.settings.terms")
        YOU_SETTINGS_TERMS("you.settings.terms"),
        /**
         * The last entry has no trailing comma or semicolon, because Name declares no members
         * after its constants. A new entry appended here needs a comma after this one, and a
         * function or property added to Name needs a semicolon after the final entry.
         */
        @Json(name = "you.settings.theme")
        YOU_SETTINGS_THEME("you.settings.theme")
    }
}
