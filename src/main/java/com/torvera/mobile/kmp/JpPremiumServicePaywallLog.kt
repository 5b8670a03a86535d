/*
 * Builds analytics log events for a premium-service paywall. Each companion factory creates one
 * concrete subclass, and that subclass's init block fixes an event name and a JSON property object
 * at construction time. The constructors are internal, so code outside the module has to go
 * through the companion functions. Each event class nests its own Via enum, which limits the
 * allowed origins for that event at compile time. Instances hold only immutable values and share
 * no state, and serialization of each event is handed to LogCategorySerializer.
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
 * Because the class is sealed, the set of paywall events is closed to the five nested classes
 * below, so a when over this type can be exhaustive.
 */
sealed class JpPremiumServicePaywallLog : LogCategory {

    companion object {
        /**
         * Both findMethod and keyword may be null. They are still written as keys whose value is
         * JSON null, so every close event carries the same four keys.
         */
        fun closeClick(
            findMethod: FindMethod?,
            keyword: String?,
            via: CloseClick.Via,
        ) = CloseClick(
            findMethod = findMethod,
            keyword = keyword,
            via = via,
        )

        /**
         * Takes the same arguments as closeClick, but PurchaseClick.Via has no onboarding-screen
         * or subscription origin, so those origins cannot be logged for a purchase.
         */
        fun purchaseClick(
            findMethod: FindMethod?,
            keyword: String?,
            via: PurchaseClick.Via,
        ) = PurchaseClick(
            findMethod = findMethod,
            keyword = keyword,
            via = via,
        )

        /**
         * Unlike the first two factories, this one requires findMethod and takes no keyword, so
         * the resulting properties hold only event, find_method and via.
         */
        fun purchasedOnOtherPlatformsClick(
            findMethod: FindMethod,
            via: PurchasedOnOtherPlatformsClick.Via,
        ) = PurchasedOnOtherPlatformsClick(
            findMethod = findMethod,
            via = via,
        )

        /**
         * Has the same shape as purchasedOnOtherPlatformsClick, and RestoreClick.Via offers only
         * the JP_RECIPE_CATEGORY origin.
         */
        fun restoreClick(
            findMethod: FindMethod,
            via: RestoreClick.Via,
        ) = RestoreClick(
            findMethod = findMethod,
            via = via,
        )

        fun shown(
            findMethod: FindMethod?,
            keyword: String?,
            via: Shown.Via,
        ) = Shown(
            findMethod = findMethod,
            keyword = keyword,
            via = via,
        )
    }

    /**
     * The with argument makes serialization use LogCategorySerializer instead of a generated
     * serializer, and every event class in this sealed hierarchy uses the same one.
     */
    @Serializable(with = LogCategorySerializer::class)
    class CloseClick internal constructor(
        private val findMethod: FindMethod?,
        private val keyword: String?,
        private val via: Via,
    ) : JpPremiumServicePaywallLog() {
        /**
         * Assigned once in init and equal to the "event" entry in properties. If one of the two
         * strings is edited, the other must be edited too, or they will disagree.
         */
        override val logEventName: String
        override val properties: JsonObject

        init {
            // For example, findMethod null, keyword "soup" and Via.DEEPLINK give
            // {"event":"jp_premium_service_paywall.close.click","find_method":null,"keyword":"soup","via":"deeplink"}.
            // The kotlinx put turns a null argument into JsonNull rather than skipping the key.
            properties = buildJsonObject {
                put("event", "jp_premium_service_paywall.close.click")
                put("find_method", findMethod?.value)
                put("keyword", keyword)
                put("via", via.value)
            }
            logEventName = "jp_premium_service_paywall.close.click"
        }

        /**
         * The value strings, not the enum names, are what reach the log. Renaming a constant
         * leaves the output unchanged, but changing its string changes the logged data.
         */
        enum class Via(
            val value: String,
        ) {
            APP_ONBOARDING_SCREEN_3("app_onboarding_screen_3"),
            DEEPLINK("deeplink"),
            JP_RECIPE_CATEGORY("jp_recipe_category"),
            MYLIBRARY_TAB("mylibrary_tab"),
            PREMIUM_SEARCH_FILTERS("premium_search_filters"),
            SEARCH_TAB("search_tab"),
            STANDARD_PAYWALL("standard_paywall"),
            SUBSCRIPTION("subscription"),
            ;
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    class PurchaseClick internal constructor(
        private val findMethod: FindMethod?,
        private val keyword: String?,
        private val via: Via,
    ) : JpPremiumServicePaywallLog() {
        override val logEventName: String
        override val properties: JsonObject

        init {
            properties = buildJsonObject {
                put("event", "jp_premium_service_paywall.purchase.click")
                put("find_method", findMethod?.value)
                put("keyword", keyword)
                put("via", via.value)
            }
            logEventName = "jp_premium_service_paywall.purchase.click"
        }

        /**
         * These six origins are a subset of CloseClick.Via and Shown.Via. Each nested Via is its
         * own type, so a CloseClick.Via cannot be passed here.
         */
        enum class Via(
            val value: String,
        ) {
            DEEPLINK("deeplink"),
            JP_RECIPE_CATEGORY("jp_recipe_category"),
            MYLIBRARY_TAB("mylibrary_tab"),
            PREMIUM_SEARCH_FILTERS("premium_search_filters"),
            SEARCH_TAB("search_tab"),
            STANDARD_PAYWALL("standard_paywall"),
            ;
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    class PurchasedOnOtherPlatformsClick internal constructor(
        private val findMethod: FindMethod,
        private val via: Via,
    ) : JpPremiumServicePaywallLog() {
        override val logEventName: String
        override val properties: JsonObject

        init {
            // findMethod cannot be null in this class, so no safe call is used here, unlike the
            // classes above.
            properties = buildJsonObject {
                put("event", "jp_premium_service_paywall.purchased_on_other_platforms.click")
                put("find_method", findMethod.value)
                put("via", via.value)
            }
            logEventName = "jp_premium_service_paywall.purchased_on_other_platforms.click"
        }

        enum class Via(
            val value: String,
        ) {
            JP_RECIPE_CATEGORY("jp_recipe_category"),
            ;
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    class RestoreClick internal constructor(
        private val findMethod: FindMethod,
        private val via: Via,
    ) : JpPremiumServicePaywallLog() {
        override val logEventName: String
        override val properties: JsonObject

        init {
            // Uses the same two-property layout as PurchasedOnOtherPlatformsClick, and only the
            // event name differs.
            properties = buildJsonObject {
                put("event", "jp_premium_service_paywall.restore.click")
                put("find_method", findMethod.value)
                put("via", via.value)
            }
            logEventName = "jp_premium_service_paywall.restore.click"
        }

        enum class Via(
            val value: String,
        ) {
            JP_RECIPE_CATEGORY("jp_recipe_category"),
            ;
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    class Shown internal constructor(
        private val findMethod: FindMethod?,
        private val keyword: String?,
        private val via: Via,
    ) : JpPremiumServicePaywallLog() {
        override val logEventName: String
        override val properties: JsonObject

        init {
            // Built the same way as CloseClick. Shown.Via lists the same eight origins as
            // CloseClick.Via, so every origin that can log a close can also log a shown event.
            properties = buildJsonObject {
                put("event", "jp_premium_service_paywall.shown")
                put("find_method", findMethod?.value)
                put("keyword", keyword)
                put("via", via.value)
            }
            logEventName = "jp_premium_service_paywall.shown"
        }

        enum class Via(
            val value: String,
        ) {
            APP_ONBOARDING_SCREEN_3("app_onboarding_screen_3"),
            DEEPLINK("deeplink"),
            JP_RECIPE_CATEGORY("jp_recipe_category"),
            MYLIBRARY_TAB("mylibrary_tab"),
            PREMIUM_SEARCH_FILTERS("premium_search_filters"),
            SEARCH_TAB("search_tab"),
            STANDARD_PAYWALL("standard_paywall"),
            SUBSCRIPTION("subscription"),
            ;
        }
    }
}
