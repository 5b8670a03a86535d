/*
 * Defines the subscription and paywall analytics events as immutable classes. Each one turns its
 * constructor arguments into a flat JSON payload and an event name. Each nested subclass of
 * SubscriptionLog takes its fields as private constructor values and builds the properties
 * JsonObject once, during construction, with buildJsonObject; callers then read properties and
 * logEventName through the LogCategory contract. The class-level annotation hands serialization of
 * each event to LogCategorySerializer. The companion object has one factory per event, and each
 * factory passes its arguments by position to the matching constructor. Null arguments are not
 * dropped: put writes them as explicit JSON null entries, so every key listed in a builder appears
 * in every payload of that event.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Abstract base for the 24 event classes below. It adds no state of its own and only ties them to
 * LogCategory, whose properties and logEventName each subclass overrides with values set at
 * construction.
 */
abstract class SubscriptionLog : LogCategory {
    /**
     * Cancelled event. ref and findMethod are required and every other argument may be null. Its
     * keys and their order match Delivered exactly; only the nullability of ref and findMethod
     * differs between the two.
     */
    @Serializable(with = LogCategorySerializer::class)
    class Cancelled(
        private val ref: String,
        private val via: String?,
        private val findMethod: FindMethod,
        private val paywallInflowSource: String?,
        private val url: String?,
        private val keyword: String?,
        private val recipeId: Long?,
        private val premiumSku: String?,
        private val currency: String?,
        private val price: Float?,
        private val pricePeriod: Int?,
        private val originalPrice: Float?,
        private val originalPricePeriod: Int?,
    ) : SubscriptionLog() {
        /**
         * Built in the initializer, so the JSON holds the arguments as they were at construction.
         * The fields are private vals, so nothing rebuilds or changes it afterwards, and each new
         * instance gets its own object. A put with a null String, Number or Boolean stores
         * JsonNull under the key; it does not leave the key out.
         */
        override val properties: JsonObject = buildJsonObject {
            // The "event" entry repeats logEventName word for word. The two literals are identical
            // in every class of this file, so renaming an event means changing both lines.
            put("event", "subscription.cancelled")
            put("ref", ref)
            put("via", via)
            // findMethod is non-nullable in this class, so value is read directly. Delivered
            // writes the same key through ?. and can log null there.
            put("find_method", findMethod.value)
            put("paywall_inflow_source", paywallInflowSource)
            put("url", url)
            put("keyword", keyword)
            // A Long recipe id is written as a JSON number. A null id gives "recipe_id":null, not
            // a missing key.
            put("recipe_id", recipeId)
            put("premium_sku", premiumSku)
            put("currency", currency)
            // A Float goes in as a JSON number built from its string form. For example, price =
            // 480f with pricePeriod = 12 gives "price":480.0 and "price_period":12. No rounding or
            // conversion happens here, and currency travels as a separate string.
            put("price", price)
            put("price_period", pricePeriod)
            put("original_price", originalPrice)
            put("original_price_period", originalPricePeriod)
        }
        /**
         * The name LogCategory consumers see for this event. It is kept equal to the "event"
         * property above.
         */
        override val logEventName: String = "subscription.cancelled"
    }

    /**
     * Completed event. Unlike Cancelled, every argument is nullable, and via and ref are typed by
     * this class's own enums instead of free strings, so only the listed wire values (or null) can
     * be logged for them.
     */
    @Serializable(with = LogCategorySerializer::class)
    class Completed(
        private val recipeId: Long?,
        private val findMethod: FindMethod?,
        private val premiumSku: String?,
        private val via: Via?,
        private val ref: Ref?,
        private val metadata: String?,
        private val premiumReferralCode: String?,
        private val paymentMethodType: String?,
    ) : SubscriptionLog() {
        /**
         * Allowed via values for Completed. Only the value string reaches the JSON, so renaming a
         * constant leaves the logs unchanged, while editing a value string changes the logged
         * data. This set overlaps with, but differs from, the other Via enums: PaywallOpen.Via has
         * BUTTON and this one does not, and MY_MEAL_PLAN appears only here. The types are
         * distinct, so a constant from one event's Via cannot be passed to another event.
         */
        enum class Via(val value: String) {
            APP_ONBOARDING_SCREEN_1("app_onboarding_screen_1"),
            APP_ONBOARDING_SCREEN_2("app_onboarding_screen_2"),
            APP_ONBOARDING_SCREEN_3("app_onboarding_screen_3"),
            BOOKMARK_FOLDER_ROW("bookmark_folder_row"),
            CREATE_FOLDER_BUTTON("create_folder_button"),
            DEEPLINK("deeplink"),
            GOTO_BUTTON("goto_button"),
            GUEST_FEED_RECIPE_TEASER("guest_feed_recipe_teaser"),
            HALL_OF_FAME_RECIPE_TEASER("hall_of_fame_recipe_teaser"),
            INSPIRATION_FEED_RECIPE_TEASER("inspiration_feed_recipe_teaser"),
            JP_RECIPE_CATEGORY("jp_recipe_category"),
            MY_MEAL_PLAN("my_meal_plan"),
            MYLIBRARY_TAB("mylibrary_tab"),
            NEW_USER_PS_PAYWALL("new_user_ps_paywall"),
            OVERFLOW_MENU("overflow_menu"),
            PERK_DETAILS("perk_details"),
            PREMIUM_INTERCEPT_3MONTH_FREE_TRIAL("premium_intercept_3month_free_trial"),
            PREMIUM_JP_ONBOARDING("premium_jp_onboarding"),
            PREMIUM_ONBOARDING("premium_onboarding"),
            PREMIUM_PAGE("premium_page"),
            PREMIUM_PAGE_RECIPE_TEASER("premium_page_recipe_teaser"),
            PREMIUM_PERKS("premium_perks"),
            PREMIUM_POPULAR_TAB("premium_popular_tab"),
            PREMIUM_RECIPE("premium_recipe"),
            PREMIUM_SEARCH_FILTERS("premium_search_filters"),
            PREMIUM_SETTINGS("premium_settings"),
            PREMIUM_TAB("premium_tab"),
            PREMIUM_TEASER_SEARCH_RESULT("premium_teaser_search_result"),
            PS_RECIPE_NUDGE_VIEW_WITH_PAYWALL("ps_recipe_nudge_view_with_paywall"),
            RECIPE("recipe"),
            RECIPE_CARD("recipe_card"),
            RECIPE_RECOMMENDATION_COLLECTION_ON_SEARCH_TAB("recipe_recommendation_collection_on_search_tab"),
            REFERRAL("referral"),
            RELATED_RECIPES("related_recipes"),
            SAVE_LIMIT_EXPERIMENT("save_limit_experiment"),
            SAVE_LIMIT_OFFER_INTRO_V2("save_limit_offer_intro_v2"),
            SAVE_LIMIT_OVERLIMIT_ON_SAVING("save_limit_overlimit_on_saving"),
            SAVE_LIMIT_OVERLIMIT_YOU_TAB("save_limit_overlimit_you_tab"),
            SAVE_LIMIT_PROGRESS_BAR("save_limit_progress_bar"),
            SAVE_LIMIT_REACHED_MYLIBRARY_TAB("save_limit_reached_mylibrary_tab"),
            SAVE_LIMIT_REACHED_ON_SAVING("save_limit_reached_on_saving"),
            SAVE_LIMIT_REACHED_YOU_TAB("save_limit_reached_you_tab"),
            SAVE_LIMIT_RESUBSCRIBE_ON_SAVING("save_limit_resubscribe_on_saving"),
            SAVE_LIMIT_RESUBSCRIBE_SAVING_SEARCH("save_limit_resubscribe_saving_search"),
            SAVE_LIMIT_RESUBSCRIBE_YOU_TAB_SAVED("save_limit_resubscribe_you_tab_saved"),
            SEARCH_FILTER_PREMIUM_RECIPE_TEASERS("search_filter_premium_recipe_teasers"),
            SEARCH_POPULAR_ONBOARDING("search_popular_onboarding"),
            SEARCH_PROVEN_TAB("search_proven_tab"),
            SEARCH_RESULTS_POPULAR_RECIPE_NUDGE("search_results_popular_recipe_nudge"),
            SEARCH_TAB("search_tab"),
            SIMILAR_RECIPES("similar_recipes"),
            STANDARD_PAYWALL("standard_paywall"),
            SUBSCRIPTION("subscription"),
        }

        /**
         * Completed.Ref is the only Ref enum in this file with
         * JP_PREMIUM_SEARCH_RESULTS_SERVICE_PAYWALL, so that ref can be logged on completion but
         * not on PaywallOpen or PressSubscribeButton.
         */
        enum class Ref(val value: String) {
            JP_PREMIUM_ONBOARDING("jp_premium_onboarding"),
            JP_PREMIUM_SEARCH_RESULTS_SERVICE_PAYWALL("jp_premium_search_results_service_paywall"),
            JP_PREMIUM_SERVICE_PAYWALL("jp_premium_service_paywall"),
            PREMIUM_ONBOARDING("premium_onboarding"),
            SEARCH_RESULT("search_result"),
            SEARCH_RESULTS_FILTER("search_results_filter"),
        }

        /**
         * Example: via = Via.PREMIUM_PAGE with ref = null gives "via":"premium_page" and
         * "ref":null, and all nine keys are still present.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "subscription.completed")
            put("recipe_id", recipeId)
            // ?.value turns a null FindMethod or enum into null, which put then writes as
            // JsonNull.
            put("find_method", findMethod?.value)
            put("premium_sku", premiumSku)
            put("via", via?.value)
            put("ref", ref?.value)
            put("metadata", metadata)
            put("premium_referral_code", premiumReferralCode)
            // payment_method_type is a free-form string here, while via and ref are limited by
            // enums.
            put("payment_method_type", paymentMethodType)
        }
        override val logEventName: String = "subscription.completed"
    }

    /**
     * Delivered event. It has the same thirteen fields and key order as Cancelled, but ref and
     * findMethod are nullable, so this payload can carry "ref":null and "find_method":null, which
     * Cancelled's cannot.
     */
    @Serializable(with = LogCategorySerializer::class)
    class Delivered(
        private val ref: String?,
        private val via: String?,
        private val findMethod: FindMethod?,
        private val paywallInflowSource: String?,
        private val url: String?,
        private val keyword: String?,
        private val recipeId: Long?,
        private val premiumSku: String?,
        private val currency: String?,
        private val price: Float?,
        private val pricePeriod: Int?,
        private val originalPrice: Float?,
        private val originalPricePeriod: Int?,
    ) : SubscriptionLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "subscription.delivered")
            put("ref", ref)
            put("via", via)
            // The ?. here is what allows a Delivered event to be built without a FindMethod.
            put("find_method", findMethod?.value)
            put("paywall_inflow_source", paywallInflowSource)
            put("url", url)
            put("keyword", keyword)
            put("recipe_id", recipeId)
            put("premium_sku", premiumSku)
            put("currency", currency)
            put("price", price)
            put("price_period", pricePeriod)
            put("original_price", originalPrice)
            put("original_price_period", originalPricePeriod)
        }
        override val logEventName: String = "subscription.delivered"
    }

    /**
     * EmbeddedPaywallShown event. It keeps only ref, via, find_method, keyword and recipe_id from
     * the string-based events. paywall_inflow_source, url and the price keys are absent from the
     * payload, not written as null.
     */
    @Serializable(with = LogCategorySerializer::class)
    class EmbeddedPaywallShown(
        private val ref: String,
        private val via: String?,
        private val findMethod: FindMethod,
        private val keyword: String?,
        private val recipeId: Long?,
    ) : SubscriptionLog() {
        /**
         * Five keys in constructor order. ref and find_method are never null here; via, keyword
         * and recipe_id may be.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "subscription.embedded_paywall.shown")
            put("ref", ref)
            put("via", via)
            put("find_method", findMethod.value)
            put("keyword", keyword)
            put("recipe_id", recipeId)
        }
        override val logEventName: String = "subscription.embedded_paywall.shown"
    }

    /**
     * Error event: Cancelled's fields plus errorId. Inside SubscriptionLog and its companion, the
     * simple name Error resolves to this nested class rather than kotlin.Error, so code here that
     * means the standard type has to qualify it.
     */
    @Serializable(with = LogCategorySerializer::class)
    class Error(
        private val ref: String,
        private val via: String?,
        private val findMethod: FindMethod,
        private val paywallInflowSource: String?,
        private val url: String?,
        private val keyword: String?,
        private val recipeId: Long?,
        private val errorId: String?,
        private val premiumSku: String?,
        private val currency: String?,
        private val price: Float?,
        private val pricePeriod: Int?,
        private val originalPrice: Float?,
        private val originalPricePeriod: Int?,
    ) : SubscriptionLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "subscription.error")
            put("ref", ref)
            put("via", via)
            put("find_method", findMethod.value)
            put("paywall_inflow_source", paywallInflowSource)
            put("url", url)
            put("keyword", keyword)
            put("recipe_id", recipeId)
            // error_id sits between recipe_id and premium_sku. Apart from that one extra entry,
            // the key order matches Cancelled.
            put("error_id", errorId)
            put("premium_sku", premiumSku)
            put("currency", currency)
            put("price", price)
            put("price_period", pricePeriod)
            put("original_price", originalPrice)
            put("original_price_period", originalPricePeriod)
        }
        override val logEventName: String = "subscription.error"
    }

    /**
     * PaywallOpen event. Every argument is nullable, and via and ref come from the nested enums
     * below. Compared with the string-based events it adds previously_premium and
     * premium_referral_code to the price fields and has no paywall_inflow_source, url, keyword or
     * recipe_id.
     */
    @Serializable(with = LogCategorySerializer::class)
    class PaywallOpen(
        private val findMethod: FindMethod?,
        private val via: Via?,
        private val ref: Ref?,
        private val premiumSku: String?,
        private val previouslyPremium: Boolean?,
        private val currency: String?,
        private val price: Float?,
        private val pricePeriod: Int?,
        private val originalPrice: Float?,
        private val originalPricePeriod: Int?,
        private val premiumReferralCode: String?,
    ) : SubscriptionLog() {
        /**
         * The largest Via enum in this file, with 54 constants. It includes entries found in no
         * other Via enum, such as BUTTON, NAVIGATION_MENU and TRENDING_RECIPES.
         */
        enum class Via(val value: String) {
            AFTER_CHRISTMAS_CAMPAIGN("after_christmas_campaign"),
            APP_ONBOARDING_SCREEN_1("app_onboarding_screen_1"),
            APP_ONBOARDING_SCREEN_2("app_onboarding_screen_2"),
            APP_ONBOARDING_SCREEN_3("app_onboarding_screen_3"),
            BOOKMARK_FOLDER_ROW("bookmark_folder_row"),
            BUTTON("button"),
            LORVIBEX_CAROUSEL_CELEBRATION("lorvibex_carousel_celebration"),
            CREATE_FOLDER_BUTTON("create_folder_button"),
            DEEPLINK("deeplink"),
            GOTO_BUTTON("goto_button"),
            GUEST_FEED_RECIPE_TEASER("guest_feed_recipe_teaser"),
            HALL_OF_FAME_RECIPE_TEASER("hall_of_fame_recipe_teaser"),
            INSPIRATION_FEED_RECIPE_TEASER("inspiration_feed_recipe_teaser"),
            JP_RECIPE_CATEGORY("jp_recipe_category"),
            MYLIBRARY_TAB("mylibrary_tab"),
            NAVIGATION_MENU("navigation_menu"),
            NEW_USER_PS_PAYWALL("new_user_ps_paywall"),
            NEW_YEAR_CAMPAIGN("new_year_campaign"),
            NEW_YEAR_CAMPAIGN_BANNER("new_year_campaign_banner"),
            OVERFLOW_MENU("overflow_menu"),
            PERK_DETAILS("perk_details"),
            PREMIUM_INTERCEPT_3MONTH_FREE_TRIAL("premium_intercept_3month_free_trial"),
            PREMIUM_PAGE("premium_page"),
            PREMIUM_PAGE_RECIPE_TEASER("premium_page_recipe_teaser"),
            PREMIUM_PERKS("premium_perks"),
            PREMIUM_POPULAR_TAB("premium_popular_tab"),
            PREMIUM_SEARCH_BUTTON("premium_search_button"),
            PREMIUM_SEARCH_FILTERS("premium_search_filters"),
            PREMIUM_SETTINGS("premium_settings"),
            PREMIUM_TEASER_SEARCH_RESULT("premium_teaser_search_result"),
            PS_PROMO_POPUP_BANNER("ps_promo_popup_banner"),
            PS_RECIPE_NUDGE_VIEW_WITH_PAYWALL("ps_recipe_nudge_view_with_paywall"),
            RECIPE_CARD("recipe_card"),
            RECIPE_RECOMMENDATION_COLLECTION_ON_SEARCH_TAB("recipe_recommendation_collection_on_search_tab"),
            RELATED_RECIPES("related_recipes"),
            SAVE_LIMIT_EXPERIMENT("save_limit_experiment"),
            SAVE_LIMIT_OFFER_INTRO_V2("save_limit_offer_intro_v2"),
            SAVE_LIMIT_OVERLIMIT_ON_SAVING("save_limit_overlimit_on_saving"),
            SAVE_LIMIT_OVERLIMIT_YOU_TAB("save_limit_overlimit_you_tab"),
            SAVE_LIMIT_PROGRESS_BAR("save_limit_progress_bar"),
            SAVE_LIMIT_REACHED_MYLIBRARY_TAB("save_limit_reached_mylibrary_tab"),
            SAVE_LIMIT_REACHED_ON_SAVING("save_limit_reached_on_saving"),
            SAVE_LIMIT_REACHED_YOU_TAB("save_limit_reached_you_tab"),
            SAVE_LIMIT_RESUBSCRIBE_ON_SAVING("save_limit_resubscribe_on_saving"),
            SAVE_LIMIT_RESUBSCRIBE_SAVING_SEARCH("save_limit_resubscribe_saving_search"),
            SAVE_LIMIT_RESUBSCRIBE_YOU_TAB_SAVED("save_limit_resubscribe_you_tab_saved"),
            SEARCH_FRESH_TAB("search_fresh_tab"),
            SEARCH_POPULAR_ONBOARDING("search_popular_onboarding"),
            SEARCH_PROVEN_TAB("search_proven_tab"),
            SEARCH_RESULTS_POPULAR_RECIPE_NUDGE("search_results_popular_recipe_nudge"),
            SEARCH_TAB("search_tab"),
            SUBSCRIPTION("subscription"),
            TEXT_TEASER_SEARCH_RESULT("text_teaser_search_result"),
            TRENDING_RECIPES("trending_recipes"),
            UNLIMITED_SAVE_BUTTON("unlimited_save_button"),
        }

        /**
         * Only three refs. PressSubscribeButton.Ref also has SEARCH_RESULT and
         * SEARCH_RESULTS_FILTER, which this event cannot log.
         */
        enum class Ref(val value: String) {
            JP_PREMIUM_ONBOARDING("jp_premium_onboarding"),
            JP_PREMIUM_SERVICE_PAYWALL("jp_premium_service_paywall"),
            PREMIUM_ONBOARDING("premium_onboarding"),
        }

        override val properties: JsonObject = buildJsonObject {
            put("event", "subscription.paywall.open")
            put("find_method", findMethod?.value)
            put("via", via?.value)
            put("ref", ref?.value)
            put("premium_sku", premiumSku)
            // Written as a JSON true or false, or as null when the argument is null.
            put("previously_premium", previouslyPremium)
            put("currency", currency)
            put("price", price)
            put("price_period", pricePeriod)
            put("original_price", originalPrice)
            put("original_price_period", originalPricePeriod)
            put("premium_referral_code", premiumReferralCode)
        }
        override val logEventName: String = "subscription.paywall.open"
    }

    /**
     * PressOpenIapButton event. ref is required and can only be PREMIUM_PAGE; buttonName may be
     * null.
     */
    @Serializable(with = LogCategorySerializer::class)
    class PressOpenIapButton(
        private val ref: Ref,
        private val buttonName: ButtonName?,
    ) : SubscriptionLog() {
        /**
         * The button_name values. A null buttonName is logged as "button_name":null.
         */
        enum class ButtonName(val value: String) {
            GRACE_PERIOD_REMINDER("grace_period_reminder"),
            HOLD_PERIOD_REMINDER("hold_period_reminder"),
            SUBSCRIBED("subscribed"),
            SUBSCRIBED_REMINDER("subscribed_reminder"),
        }

        /**
         * Single-constant enum: every instance of this event logs "ref":"premium_page". Logging
         * another ref needs a new constant here.
         */
        enum class Ref(val value: String) {
            PREMIUM_PAGE("premium_page"),
        }

        /**
         * Example: pressOpenIapButton(Ref.PREMIUM_PAGE, null) gives
         * {"event":"subscription.press_open_iap_button","ref":"premium_page","button_name":null}.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "subscription.press_open_iap_button")
            put("ref", ref.value)
            put("button_name", buttonName?.value)
        }
        override val logEventName: String = "subscription.press_open_iap_button"
    }

    /**
     * PressRestoreButton event. It has three nullable fields and no ref, price or currency keys.
     */
    @Serializable(with = LogCategorySerializer::class)
    class PressRestoreButton(
        private val findMethod: FindMethod?,
        private val premiumSku: String?,
        private val via: Via?,
    ) : SubscriptionLog() {
        /**
         * A 31-constant subset. It starts at APP_ONBOARDING_SCREEN_3 and has no screen 1 or 2
         * entries, so a via chosen for another event may have no counterpart here.
         */
        enum class Via(val value: String) {
            APP_ONBOARDING_SCREEN_3("app_onboarding_screen_3"),
            BOOKMARK_FOLDER_ROW("bookmark_folder_row"),
            LORVIBEX_CAROUSEL_CELEBRATION("lorvibex_carousel_celebration"),
            CREATE_FOLDER_BUTTON("create_folder_button"),
            DEEPLINK("deeplink"),
            GOTO_BUTTON("goto_button"),
            HALL_OF_FAME_RECIPE_TEASER("hall_of_fame_recipe_teaser"),
            JP_RECIPE_CATEGORY("jp_recipe_category"),
            OVERFLOW_MENU("overflow_menu"),
            PREMIUM_PAGE("premium_page"),
            PREMIUM_PAGE_RECIPE_TEASER("premium_page_recipe_teaser"),
            PREMIUM_POPULAR_TAB("premium_popular_tab"),
            PREMIUM_SEARCH_FILTERS("premium_search_filters"),
            PREMIUM_SETTINGS("premium_settings"),
            PREMIUM_TEASER_SEARCH_RESULT("premium_teaser_search_result"),
            PS_RECIPE_NUDGE_VIEW_WITH_PAYWALL("ps_recipe_nudge_view_with_paywall"),
            RECIPE_CARD("recipe_card"),
            RELATED_RECIPES("related_recipes"),
            SAVE_LIMIT_EXPERIMENT("save_limit_experiment"),
            SAVE_LIMIT_OVERLIMIT_ON_SAVING("save_limit_overlimit_on_saving"),
            SAVE_LIMIT_OVERLIMIT_YOU_TAB("save_limit_overlimit_you_tab"),
            SAVE_LIMIT_PROGRESS_BAR("save_limit_progress_bar"),
            SAVE_LIMIT_REACHED_ON_SAVING("save_limit_reached_on_saving"),
            SAVE_LIMIT_REACHED_YOU_TAB("save_limit_reached_you_tab"),
            SAVE_LIMIT_RESUBSCRIBE_ON_SAVING("save_limit_resubscribe_on_saving"),
            SAVE_LIMIT_RESUBSCRIBE_SAVING_SEARCH("save_limit_resubscribe_saving_search"),
            SAVE_LIMIT_RESUBSCRIBE_YOU_TAB_SAVED("save_limit_resubscribe_you_tab_saved"),
            SEARCH_POPULAR_ONBOARDING("search_popular_onboarding"),
            SEARCH_PROVEN_TAB("search_proven_tab"),
            SEARCH_TAB("search_tab"),
            SIMILAR_RECIPES("similar_recipes"),
        }

        /**
         * Keys follow the constructor order. A null via gives "via":null, the same as for the
         * other nullable enum fields in this file.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "subscription.press_restore_button")
            put("find_method", findMethod?.value)
            put("premium_sku", premiumSku)
            put("via", via?.value)
        }
        override val logEventName: String = "subscription.press_restore_button"
    }

    /**
     * PressSubscribeButton event. It has PaywallOpen's fields plus metadata, but premiumSku comes
     * second here. Because the constructor and key order both differ from PaywallOpen, a
     * positional argument list cannot be copied between the two factories.
     */
    @Serializable(with = LogCategorySerializer::class)
    class PressSubscribeButton(
        private val findMethod: FindMethod?,
        private val premiumSku: String?,
        private val via: Via?,
        private val ref: Ref?,
        private val previouslyPremium: Boolean?,
        private val currency: String?,
        private val price: Float?,
        private val pricePeriod: Int?,
        private val originalPrice: Float?,
        private val originalPricePeriod: Int?,
        private val metadata: String?,
        private val premiumReferralCode: String?,
    ) : SubscriptionLog() {
        /**
         * Ref is declared before Via here, the reverse of the other classes. Declaration order of
         * nested enums has no effect on the payload.
         */
        enum class Ref(val value: String) {
            JP_PREMIUM_ONBOARDING("jp_premium_onboarding"),
            JP_PREMIUM_SERVICE_PAYWALL("jp_premium_service_paywall"),
            PREMIUM_ONBOARDING("premium_onboarding"),
            SEARCH_RESULT("search_result"),
            SEARCH_RESULTS_FILTER("search_results_filter"),
        }

        /**
         * 52 constants. MINIMUM_VALRILIA_FILTER and PREMIUM_RECIPE_TEASER appear in no other Via
         * enum in this file.
         */
        enum class Via(val value: String) {
            APP_ONBOARDING_SCREEN_1("app_onboarding_screen_1"),
            APP_ONBOARDING_SCREEN_2("app_onboarding_screen_2"),
            APP_ONBOARDING_SCREEN_3("app_onboarding_screen_3"),
            BOOKMARK_FOLDER_ROW("bookmark_folder_row"),
            CREATE_FOLDER_BUTTON("create_folder_button"),
            DEEPLINK("deeplink"),
            GOTO_BUTTON("goto_button"),
            GUEST_FEED_RECIPE_TEASER("guest_feed_recipe_teaser"),
            HALL_OF_FAME_RECIPE_TEASER("hall_of_fame_recipe_teaser"),
            INSPIRATION_FEED_RECIPE_TEASER("inspiration_feed_recipe_teaser"),
            JP_RECIPE_CATEGORY("jp_recipe_category"),
            MINIMUM_VALRILIA_FILTER("minimum_valrilia_filter"),
            MYLIBRARY_TAB("mylibrary_tab"),
            NEW_USER_PS_PAYWALL("new_user_ps_paywall"),
            OVERFLOW_MENU("overflow_menu"),
            PERK_DETAILS("perk_details"),
            PREMIUM_INTERCEPT_3MONTH_FREE_TRIAL("premium_intercept_3month_free_trial"),
            PREMIUM_PAGE("premium_page"),
            PREMIUM_PAGE_RECIPE_TEASER("premium_page_recipe_teaser"),
            PREMIUM_PERKS("premium_perks"),
            PREMIUM_POPULAR_TAB("premium_popular_tab"),
            PREMIUM_RECIPE("premium_recipe"),
            PREMIUM_RECIPE_TEASER("premium_recipe_teaser"),
            PREMIUM_SEARCH_BUTTON("premium_search_button"),
            PREMIUM_SEARCH_FILTERS("premium_search_filters"),
            PREMIUM_SETTINGS("premium_settings"),
            PREMIUM_TEASER_SEARCH_RESULT("premium_teaser_search_result"),
            PS_RECIPE_NUDGE_VIEW_WITH_PAYWALL("ps_recipe_nudge_view_with_paywall"),
            RECIPE_CARD("recipe_card"),
            RECIPE_RECOMMENDATION_COLLECTION_ON_SEARCH_TAB("recipe_recommendation_collection_on_search_tab"),
            REFERRAL("referral"),
            RELATED_RECIPES("related_recipes"),
            SAVE_LIMIT_EXPERIMENT("save_limit_experiment"),
            SAVE_LIMIT_OFFER_INTRO_V2("save_limit_offer_intro_v2"),
            SAVE_LIMIT_OVERLIMIT_ON_SAVING("save_limit_overlimit_on_saving"),
            SAVE_LIMIT_OVERLIMIT_YOU_TAB("save_limit_overlimit_you_tab"),
            SAVE_LIMIT_PROGRESS_BAR("save_limit_progress_bar"),
            SAVE_LIMIT_REACHED_MYLIBRARY_TAB("save_limit_reached_mylibrary_tab"),
            SAVE_LIMIT_REACHED_ON_SAVING("save_limit_reached_on_saving"),
            SAVE_LIMIT_REACHED_YOU_TAB("save_limit_reached_you_tab"),
            SAVE_LIMIT_RESUBSCRIBE_ON_SAVING("save_limit_resubscribe_on_saving"),
            SAVE_LIMIT_RESUBSCRIBE_SAVING_SEARCH("save_limit_resubscribe_saving_search"),
            SAVE_LIMIT_RESUBSCRIBE_YOU_TAB_SAVED("save_limit_resubscribe_you_tab_saved"),
            SEARCH_FILTER_PREMIUM_RECIPE_TEASERS("search_filter_premium_recipe_teasers"),
            SEARCH_POPULAR_ONBOARDING("search_popular_onboarding"),
            SEARCH_PROVEN_TAB("search_proven_tab"),
            SEARCH_RESULTS_POPULAR_RECIPE_NUDGE("search_results_popular_recipe_nudge"),
            SEARCH_TAB("search_tab"),
            SIMILAR_RECIPES("similar_recipes"),
            SUBSCRIPTION("subscription"),
            TEXT_TEASER_SEARCH_RESULT("text_teaser_search_result"),
            UNLIMITED_SAVE_BUTTON("unlimited_save_button"),
        }

        /**
         * Twelve keys in constructor order. Every value may be null except the fixed event name.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "subscription.press_subscribe_button")
            put("find_method", findMethod?.value)
            put("premium_sku", premiumSku)
            put("via", via?.value)
            put("ref", ref?.value)
            put("previously_premium", previouslyPremium)
            put("currency", currency)
            put("price", price)
            put("price_period", pricePeriod)
            put("original_price", originalPrice)
            put("original_price_period", originalPricePeriod)
            // metadata is logged as one JSON string and is not parsed, so any structure inside it
            // arrives as plain text.
            put("metadata", metadata)
            put("premium_referral_code", premiumReferralCode)
        }
        override val logEventName: String = "subscription.press_subscribe_button"
    }

    /**
     * PressUpgradeToPaidButton event. It uses resourceId instead of recipeId and has only
     * original_price and original_price_period, with no price or price_period. Its parameters and
     * keys are the same as UpgradeToPaidPaywallOpen's, in the same order.
     */
    @Serializable(with = LogCategorySerializer::class)
    class PressUpgradeToPaidButton(
        private val via: Via?,
        private val resourceId: Long?,
        private val premiumSku: String?,
        private val metadata: String?,
        private val previouslyPremium: Boolean?,
        private val currency: String?,
        private val originalPrice: Float?,
        private val originalPricePeriod: Int?,
    ) : SubscriptionLog() {
        /**
         * Single constant PERK_DETAILS. The three UpgradeToPaid events each declare their own copy
         * of this enum, so the four types are not interchangeable.
         */
        enum class Via(val value: String) {
            PERK_DETAILS("perk_details"),
        }

        /**
         * Example: via = PERK_DETAILS and resourceId = 7 give "via":"perk_details" and
         * "resource_id":7. Any null argument still leaves its key in the payload.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "subscription.press_upgrade_to_paid_button")
            put("via", via?.value)
            put("resource_id", resourceId)
            put("premium_sku", premiumSku)
            put("metadata", metadata)
            put("previously_premium", previouslyPremium)
            put("currency", currency)
            put("original_price", originalPrice)
            put("original_price_period", originalPricePeriod)
        }
        override val logEventName: String = "subscription.press_upgrade_to_paid_button"
    }

    /**
     * PurchaseClick event. ref and findMethod are required and the other five are nullable.
     * Fields, types and key order are identical to RestoreClick.
     */
    @Serializable(with = LogCategorySerializer::class)
    class PurchaseClick(
        private val ref: String,
        private val via: String?,
        private val findMethod: FindMethod,
        private val paywallInflowSource: String?,
        private val url: String?,
        private val keyword: String?,
        private val recipeId: Long?,
    ) : SubscriptionLog() {
        /**
         * Seven keys in constructor order. find_method reads value directly because findMethod
         * cannot be null here.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "subscription.purchase.click")
            put("ref", ref)
            put("via", via)
            put("find_method", findMethod.value)
            put("paywall_inflow_source", paywallInflowSource)
            put("url", url)
            put("keyword", keyword)
            put("recipe_id", recipeId)
        }
        override val logEventName: String = "subscription.purchase.click"
    }

    /**
     * RestoreClick event. Only the event name separates it from PurchaseClick, so calling one
     * factory in place of the other compiles and still builds a well-formed payload.
     */
    @Serializable(with = LogCategorySerializer::class)
    class RestoreClick(
        private val ref: String,
        private val via: String?,
        private val findMethod: FindMethod,
        private val paywallInflowSource: String?,
        private val url: String?,
        private val keyword: String?,
        private val recipeId: Long?,
    ) : SubscriptionLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "subscription.restore.click")
            put("ref", ref)
            put("via", via)
            put("find_method", findMethod.value)
            put("paywall_inflow_source", paywallInflowSource)
            put("url", url)
            put("keyword", keyword)
            put("recipe_id", recipeId)
        }
        override val logEventName: String = "subscription.restore.click"
    }

    /**
     * SelectPaymentMethod event. via is an enum but ref is a free string, unlike Completed and
     * PressSubscribeButton, where ref is an enum.
     */
    @Serializable(with = LogCategorySerializer::class)
    class SelectPaymentMethod(
        private val findMethod: FindMethod?,
        private val via: Via?,
        private val ref: String?,
        private val paymentMethodType: String?,
    ) : SubscriptionLog() {
        /**
         * A 16-constant subset of the Via values used elsewhere.
         */
        enum class Via(val value: String) {
            APP_ONBOARDING_SCREEN_3("app_onboarding_screen_3"),
            GUEST_FEED_RECIPE_TEASER("guest_feed_recipe_teaser"),
            INSPIRATION_FEED_RECIPE_TEASER("inspiration_feed_recipe_teaser"),
            NEW_USER_PS_PAYWALL("new_user_ps_paywall"),
            PERK_DETAILS("perk_details"),
            PREMIUM_INTERCEPT_3MONTH_FREE_TRIAL("premium_intercept_3month_free_trial"),
            PREMIUM_PAGE("premium_page"),
            PREMIUM_PAGE_RECIPE_TEASER("premium_page_recipe_teaser"),
            PREMIUM_PERKS("premium_perks"),
            PREMIUM_SEARCH_BUTTON("premium_search_button"),
            PREMIUM_TEASER_SEARCH_RESULT("premium_teaser_search_result"),
            PS_RECIPE_NUDGE_VIEW_WITH_PAYWALL("ps_recipe_nudge_view_with_paywall"),
            REFERRAL("referral"),
            SAVE_LIMIT_OFFER_INTRO_V2("save_limit_offer_intro_v2"),
            SEARCH_RESULTS_POPULAR_RECIPE_NUDGE("search_results_popular_recipe_nudge"),
            UNLIMITED_SAVE_BUTTON("unlimited_save_button"),
        }

        /**
         * Example: via = Via.REFERRAL with every other argument null gives "via":"referral" plus
         * null entries for find_method, ref and payment_method_type.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "subscription.select_payment_method")
            put("find_method", findMethod?.value)
            put("via", via?.value)
            put("ref", ref)
            put("payment_method_type", paymentMethodType)
        }
        override val logEventName: String = "subscription.select_payment_method"
    }

    /**
     * StandardPaywallClose event. As in StandardPaywallShown, and unlike the other events with
     * that key, paywallInflowSource is required, so "paywall_inflow_source" is never null here.
     * There is no via key.
     */
    @Serializable(with = LogCategorySerializer::class)
    class StandardPaywallClose(
        private val ref: String,
        private val findMethod: FindMethod,
        private val paywallInflowSource: String,
        private val url: String?,
        private val keyword: String?,
        private val recipeId: Long?,
    ) : SubscriptionLog() {
        /**
         * Six keys. ref, find_method and paywall_inflow_source always hold values; url, keyword
         * and recipe_id may be null.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "subscription.standard_paywall.close")
            put("ref", ref)
            put("find_method", findMethod.value)
            put("paywall_inflow_source", paywallInflowSource)
            put("url", url)
            put("keyword", keyword)
            put("recipe_id", recipeId)
        }
        override val logEventName: String = "subscription.standard_paywall.close"
    }

    /**
     * StandardPaywallShown event. Fields, nullability and key order are identical to
     * StandardPaywallClose; only the event name differs.
     */
    @Serializable(with = LogCategorySerializer::class)
    class StandardPaywallShown(
        private val ref: String,
        private val findMethod: FindMethod,
        private val paywallInflowSource: String,
        private val url: String?,
        private val keyword: String?,
        private val recipeId: Long?,
    ) : SubscriptionLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "subscription.standard_paywall.shown")
            put("ref", ref)
            put("find_method", findMethod.value)
            put("paywall_inflow_source", paywallInflowSource)
            put("url", url)
            put("keyword", keyword)
            put("recipe_id", recipeId)
        }
        override val logEventName: String = "subscription.standard_paywall.shown"
    }

    /**
     * Parameterless event. properties holds only the event key, and each factory call creates a
     * new instance. The five events from here to TapSearchResultBanner share this shape.
     */
    @Serializable(with = LogCategorySerializer::class)
    class SwitchToJpPaywall(
    ) : SubscriptionLog() {
        /**
         * The payload is exactly {"event":"subscription.switch_to_jp_paywall"}.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "subscription.switch_to_jp_paywall")
        }
        override val logEventName: String = "subscription.switch_to_jp_paywall"
    }

    @Serializable(with = LogCategorySerializer::class)
    class SwitchToPopularity(
    ) : SubscriptionLog() {
        /**
         * The payload is exactly {"event":"subscription.switch_to_popularity"}.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "subscription.switch_to_popularity")
        }
        override val logEventName: String = "subscription.switch_to_popularity"
    }

    @Serializable(with = LogCategorySerializer::class)
    class SwitchToRecent(
    ) : SubscriptionLog() {
        /**
         * The payload is exactly {"event":"subscription.switch_to_recent"}.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "subscription.switch_to_recent")
        }
        override val logEventName: String = "subscription.switch_to_recent"
    }

    @Serializable(with = LogCategorySerializer::class)
    class TapPopularityTab(
    ) : SubscriptionLog() {
        /**
         * The payload is exactly {"event":"subscription.tap_popularity_tab"}.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "subscription.tap_popularity_tab")
        }
        override val logEventName: String = "subscription.tap_popularity_tab"
    }

    @Serializable(with = LogCategorySerializer::class)
    class TapSearchResultBanner(
    ) : SubscriptionLog() {
        /**
         * The payload is exactly {"event":"subscription.tap_search_result_banner"}.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "subscription.tap_search_result_banner")
        }
        override val logEventName: String = "subscription.tap_search_result_banner"
    }

    /**
     * Transfer event. It is the only event here with arguments where all of them are non-nullable,
     * so none of its four keys ever holds JSON null.
     */
    @Serializable(with = LogCategorySerializer::class)
    class Transfer(
        private val userId: Long,
        private val resourceId: Long,
        private val paymentMethodType: String,
        private val paymentMethodId: Long,
    ) : SubscriptionLog() {
        /**
         * Ids are written as JSON numbers. For example, userId = 42 and paymentMethodId = 3 give
         * "user_id":42 and "payment_method_id":3.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "subscription.transfer")
            put("user_id", userId)
            put("resource_id", resourceId)
            put("payment_method_type", paymentMethodType)
            put("payment_method_id", paymentMethodId)
        }
        override val logEventName: String = "subscription.transfer"
    }

    /**
     * UpgradeToPaidCompleted event. It has four nullable fields with the same shape as
     * UpgradeToPaidError.
     */
    @Serializable(with = LogCategorySerializer::class)
    class UpgradeToPaidCompleted(
        private val via: Via?,
        private val resourceId: Long?,
        private val premiumSku: String?,
        private val metadata: String?,
    ) : SubscriptionLog() {
        enum class Via(val value: String) {
            PERK_DETAILS("perk_details"),
        }

        /**
         * via, resource_id, premium_sku and metadata, each null when its argument is null.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "subscription.upgrade_to_paid_completed")
            put("via", via?.value)
            put("resource_id", resourceId)
            put("premium_sku", premiumSku)
            put("metadata", metadata)
        }
        override val logEventName: String = "subscription.upgrade_to_paid_completed"
    }

    /**
     * UpgradeToPaidError event. Unlike Error it has no error id key, so only the event name tells
     * it apart from UpgradeToPaidCompleted.
     */
    @Serializable(with = LogCategorySerializer::class)
    class UpgradeToPaidError(
        private val via: Via?,
        private val resourceId: Long?,
        private val premiumSku: String?,
        private val metadata: String?,
    ) : SubscriptionLog() {
        enum class Via(val value: String) {
            PERK_DETAILS("perk_details"),
        }

        override val properties: JsonObject = buildJsonObject {
            put("event", "subscription.upgrade_to_paid_error")
            put("via", via?.value)
            put("resource_id", resourceId)
            put("premium_sku", premiumSku)
            put("metadata", metadata)
        }
        override val logEventName: String = "subscription.upgrade_to_paid_error"
    }

    /**
     * UpgradeToPaidPaywallOpen event. Its eight arguments, their order and its keys match
     * PressUpgradeToPaidButton.
     */
    @Serializable(with = LogCategorySerializer::class)
    class UpgradeToPaidPaywallOpen(
        private val via: Via?,
        private val resourceId: Long?,
        private val premiumSku: String?,
        private val metadata: String?,
        private val previouslyPremium: Boolean?,
        private val currency: String?,
        private val originalPrice: Float?,
        private val originalPricePeriod: Int?,
    ) : SubscriptionLog() {
        enum class Via(val value: String) {
            PERK_DETAILS("perk_details"),
        }

        override val properties: JsonObject = buildJsonObject {
            put("event", "subscription.upgrade_to_paid_paywall_open")
            put("via", via?.value)
            put("resource_id", resourceId)
            put("premium_sku", premiumSku)
            put("metadata", metadata)
            put("previously_premium", previouslyPremium)
            put("currency", currency)
            put("original_price", originalPrice)
            put("original_price_period", originalPricePeriod)
        }
        override val logEventName: String = "subscription.upgrade_to_paid_paywall_open"
    }


    /**
     * One factory per event class, 24 in all. Each passes its arguments by position to the
     * constructor of the same name. Because of this, reordering a constructor's parameters without
     * editing its factory compiles silently wherever neighbouring parameters share a type.
     */
    companion object {

        /**
         * Arguments pass straight through in declaration order. price and originalPrice (Float?)
         * and pricePeriod and originalPricePeriod (Int?) form same-typed pairs, so swapping a pair
         * at a call site compiles and logs the values under each other's keys.
         */
        fun cancelled(
            ref: String,
            via: String?,
            findMethod: FindMethod,
            paywallInflowSource: String?,
            url: String?,
            keyword: String?,
            recipeId: Long?,
            premiumSku: String?,
            currency: String?,
            price: Float?,
            pricePeriod: Int?,
            originalPrice: Float?,
            originalPricePeriod: Int?,
        ): Cancelled = Cancelled(ref, via, findMethod, paywallInflowSource, url, keyword, recipeId, premiumSku, currency, price, pricePeriod, originalPrice, originalPricePeriod)

        /**
         * via and ref are qualified with SubscriptionLog.Completed because each event declares its
         * own Via and Ref; plain Via names no type in this scope.
         */
        fun completed(
            recipeId: Long?,
            findMethod: FindMethod?,
            premiumSku: String?,
            via: SubscriptionLog.Completed.Via?,
            ref: SubscriptionLog.Completed.Ref?,
            metadata: String?,
            premiumReferralCode: String?,
            paymentMethodType: String?,
        ): Completed = Completed(recipeId, findMethod, premiumSku, via, ref, metadata, premiumReferralCode, paymentMethodType)

        /**
         * Same parameter order as cancelled, but ref and findMethod accept null here.
         */
        fun delivered(
            ref: String?,
            via: String?,
            findMethod: FindMethod?,
            paywallInflowSource: String?,
            url: String?,
            keyword: String?,
            recipeId: Long?,
            premiumSku: String?,
            currency: String?,
            price: Float?,
            pricePeriod: Int?,
            originalPrice: Float?,
            originalPricePeriod: Int?,
        ): Delivered = Delivered(ref, via, findMethod, paywallInflowSource, url, keyword, recipeId, premiumSku, currency, price, pricePeriod, originalPrice, originalPricePeriod)

        /**
         * Five arguments; ref and findMethod are required.
         */
        fun embeddedPaywallShown(
            ref: String,
            via: String?,
            findMethod: FindMethod,
            keyword: String?,
            recipeId: Long?,
        ): EmbeddedPaywallShown = EmbeddedPaywallShown(ref, via, findMethod, keyword, recipeId)

        /**
         * Returns the nested Error class, not kotlin.Error. errorId comes right after recipeId,
         * matching the key order.
         */
        fun error(
            ref: String,
            via: String?,
            findMethod: FindMethod,
            paywallInflowSource: String?,
            url: String?,
            keyword: String?,
            recipeId: Long?,
            errorId: String?,
            premiumSku: String?,
            currency: String?,
            price: Float?,
            pricePeriod: Int?,
            originalPrice: Float?,
            originalPricePeriod: Int?,
        ): Error = Error(ref, via, findMethod, paywallInflowSource, url, keyword, recipeId, errorId, premiumSku, currency, price, pricePeriod, originalPrice, originalPricePeriod)

        /**
         * via and ref take PaywallOpen's own enums; constants from another event's Via or Ref are
         * rejected by the compiler.
         */
        fun paywallOpen(
            findMethod: FindMethod?,
            via: SubscriptionLog.PaywallOpen.Via?,
            ref: SubscriptionLog.PaywallOpen.Ref?,
            premiumSku: String?,
            previouslyPremium: Boolean?,
            currency: String?,
            price: Float?,
            pricePeriod: Int?,
            originalPrice: Float?,
            originalPricePeriod: Int?,
            premiumReferralCode: String?,
        ): PaywallOpen = PaywallOpen(findMethod, via, ref, premiumSku, previouslyPremium, currency, price, pricePeriod, originalPrice, originalPricePeriod, premiumReferralCode)

        /**
         * ref is non-nullable and, with a single enum constant, always PREMIUM_PAGE.
         */
        fun pressOpenIapButton(
            ref: SubscriptionLog.PressOpenIapButton.Ref,
            buttonName: SubscriptionLog.PressOpenIapButton.ButtonName?,
        ): PressOpenIapButton = PressOpenIapButton(ref, buttonName)

        /**
         * Three nullable arguments passed in the order findMethod, premiumSku, via.
         */
        fun pressRestoreButton(
            findMethod: FindMethod?,
            premiumSku: String?,
            via: SubscriptionLog.PressRestoreButton.Via?,
        ): PressRestoreButton = PressRestoreButton(findMethod, premiumSku, via)

        /**
         * premiumSku comes before via and ref, unlike paywallOpen, even though the two share most
         * of their fields.
         */
        fun pressSubscribeButton(
            findMethod: FindMethod?,
            premiumSku: String?,
            via: SubscriptionLog.PressSubscribeButton.Via?,
            ref: SubscriptionLog.PressSubscribeButton.Ref?,
            previouslyPremium: Boolean?,
            currency: String?,
            price: Float?,
            pricePeriod: Int?,
            originalPrice: Float?,
            originalPricePeriod: Int?,
            metadata: String?,
            premiumReferralCode: String?,
        ): PressSubscribeButton = PressSubscribeButton(findMethod, premiumSku, via, ref, previouslyPremium, currency, price, pricePeriod, originalPrice, originalPricePeriod, metadata, premiumReferralCode)

        /**
         * Same signature shape as upgradeToPaidPaywallOpen; the two differ only in the class they
         * build.
         */
        fun pressUpgradeToPaidButton(
            via: SubscriptionLog.PressUpgradeToPaidButton.Via?,
            resourceId: Long?,
            premiumSku: String?,
            metadata: String?,
            previouslyPremium: Boolean?,
            currency: String?,
            originalPrice: Float?,
            originalPricePeriod: Int?,
        ): PressUpgradeToPaidButton = PressUpgradeToPaidButton(via, resourceId, premiumSku, metadata, previouslyPremium, currency, originalPrice, originalPricePeriod)

        /**
         * Same parameter list as restoreClick. The method name is the only thing that selects the
         * event.
         */
        fun purchaseClick(
            ref: String,
            via: String?,
            findMethod: FindMethod,
            paywallInflowSource: String?,
            url: String?,
            keyword: String?,
            recipeId: Long?,
        ): PurchaseClick = PurchaseClick(ref, via, findMethod, paywallInflowSource, url, keyword, recipeId)

        /**
         * Mirrors purchaseClick argument for argument.
         */
        fun restoreClick(
            ref: String,
            via: String?,
            findMethod: FindMethod,
            paywallInflowSource: String?,
            url: String?,
            keyword: String?,
            recipeId: Long?,
        ): RestoreClick = RestoreClick(ref, via, findMethod, paywallInflowSource, url, keyword, recipeId)

        /**
         * ref is a plain String here, not an enum.
         */
        fun selectPaymentMethod(
            findMethod: FindMethod?,
            via: SubscriptionLog.SelectPaymentMethod.Via?,
            ref: String?,
            paymentMethodType: String?,
        ): SelectPaymentMethod = SelectPaymentMethod(findMethod, via, ref, paymentMethodType)

        /**
         * paywallInflowSource is required, unlike the factories of the other events that carry it,
         * apart from standardPaywallShown.
         */
        fun standardPaywallClose(
            ref: String,
            findMethod: FindMethod,
            paywallInflowSource: String,
            url: String?,
            keyword: String?,
            recipeId: Long?,
        ): StandardPaywallClose = StandardPaywallClose(ref, findMethod, paywallInflowSource, url, keyword, recipeId)

        /**
         * Same signature as standardPaywallClose.
         */
        fun standardPaywallShown(
            ref: String,
            findMethod: FindMethod,
            paywallInflowSource: String,
            url: String?,
            keyword: String?,
            recipeId: Long?,
        ): StandardPaywallShown = StandardPaywallShown(ref, findMethod, paywallInflowSource, url, keyword, recipeId)

        /**
         * Each parameterless factory just returns a new instance, since these events carry no
         * fields.
         */
        fun switchToJpPaywall(): SwitchToJpPaywall = SwitchToJpPaywall()
        fun switchToPopularity(): SwitchToPopularity = SwitchToPopularity()
        fun switchToRecent(): SwitchToRecent = SwitchToRecent()
        fun tapPopularityTab(): TapPopularityTab = TapPopularityTab()
        fun tapSearchResultBanner(): TapSearchResultBanner = TapSearchResultBanner()
        /**
         * Every argument is required. userId, resourceId and paymentMethodId are all Long, so
         * their order is not checked by the compiler.
         */
        fun transfer(
            userId: Long,
            resourceId: Long,
            paymentMethodType: String,
            paymentMethodId: Long,
        ): Transfer = Transfer(userId, resourceId, paymentMethodType, paymentMethodId)

        /**
         * Same signature as upgradeToPaidError apart from the Via type.
         */
        fun upgradeToPaidCompleted(
            via: SubscriptionLog.UpgradeToPaidCompleted.Via?,
            resourceId: Long?,
            premiumSku: String?,
            metadata: String?,
        ): UpgradeToPaidCompleted = UpgradeToPaidCompleted(via, resourceId, premiumSku, metadata)

        /**
         * Builds UpgradeToPaidError with the same four values that upgradeToPaidCompleted takes.
         */
        fun upgradeToPaidError(
            via: SubscriptionLog.UpgradeToPaidError.Via?,
            resourceId: Long?,
            premiumSku: String?,
            metadata: String?,
        ): UpgradeToPaidError = UpgradeToPaidError(via, resourceId, premiumSku, metadata)

        /**
         * The last factory; it mirrors pressUpgradeToPaidButton argument for argument.
         */
        fun upgradeToPaidPaywallOpen(
            via: SubscriptionLog.UpgradeToPaidPaywallOpen.Via?,
            resourceId: Long?,
            premiumSku: String?,
            metadata: String?,
            previouslyPremium: Boolean?,
            currency: String?,
            originalPrice: Float?,
            originalPricePeriod: Int?,
        ): UpgradeToPaidPaywallOpen = UpgradeToPaidPaywallOpen(via, resourceId, premiumSku, metadata, previouslyPremium, currency, originalPrice, originalPricePeriod)
    }
}
