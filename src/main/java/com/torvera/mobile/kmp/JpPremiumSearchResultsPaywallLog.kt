/*
 * Models the jp_premium_search_results_paywall analytics events as a sealed family of LogCategory
 * subclasses keyed by a nullable search keyword. Every subclass puts an event key matching its
 * logEventName and a keyword key, and the purchase and thumbnail clicks also send a via value from
 * their own nested enum. The companion factories only forward arguments to the constructors,
 * taking each class's own Via type. The properties JSON is built once at construction and never
 * changes afterwards.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
public sealed class JpPremiumSearchResultsPaywallLog : LogCategory {
    @Serializable(with = LogCategorySerializer::class)
    public class PurchaseClick(
        private val keyword: String?,
        private val via: Via,
    ) : JpPremiumSearchResultsPaywallLog() {
        /**
         * For example purchaseClick("curry", PurchaseClick.Via.UPPER_BUTTON) yields
         * {"event":"jp_premium_search_results_paywall.purchase.click","keyword":"curry","via":"upper_button"}.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "jp_premium_search_results_paywall.purchase.click")

            // A null keyword is still written, as a JSON null, so the keyword key is always
            // present in the object.
            put("keyword", keyword)

            // The lowercase value string is sent, not the enum constant name, so renaming a
            // constant leaves the logged value unchanged while editing the string changes it.
            put("via", via.value)
        }

        override val logEventName: String = "jp_premium_search_results_paywall.purchase.click"

        /**
         * Each entry pairs a constant with the exact string sent as via; adding a source means
         * adding an entry here and, if thumbnails need it too, in ThumbnailClick.Via.
         */
        public enum class Via(public val `value`: String) {
            BOTTOM_BUTTON("bottom_button"),
            RECIPE_RANKING_PHOTO("recipe_ranking_photo"),
            UPPER_BUTTON("upper_button"),
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    public class PurchasedOnOtherPlatformsClick(
        private val keyword: String?,
    ) : JpPremiumSearchResultsPaywallLog() {
        /**
         * Carries no via key; only the event and keyword are sent.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "jp_premium_search_results_paywall.purchased_on_other_platforms.click")

            put("keyword", keyword)

        }

        override val logEventName: String =
            "jp_premium_search_results_paywall.purchased_on_other_platforms.click"
    }

    @Serializable(with = LogCategorySerializer::class)
    public class RestoreClick(
        private val keyword: String?,
    ) : JpPremiumSearchResultsPaywallLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "jp_premium_search_results_paywall.restore.click")

            put("keyword", keyword)

        }

        override val logEventName: String = "jp_premium_search_results_paywall.restore.click"
    }

    @Serializable(with = LogCategorySerializer::class)
    public class RetryClick(
        private val keyword: String?,
    ) : JpPremiumSearchResultsPaywallLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "jp_premium_search_results_paywall.retry.click")

            put("keyword", keyword)

        }

        override val logEventName: String = "jp_premium_search_results_paywall.retry.click"
    }

    @Serializable(with = LogCategorySerializer::class)
    public class Shown(
        private val keyword: String?,
    ) : JpPremiumSearchResultsPaywallLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "jp_premium_search_results_paywall.shown")

            put("keyword", keyword)

        }

        override val logEventName: String = "jp_premium_search_results_paywall.shown"
    }

    @Serializable(with = LogCategorySerializer::class)
    public class ThumbnailClick(
        private val keyword: String?,
        private val via: Via,
    ) : JpPremiumSearchResultsPaywallLog() {
        /**
         * Built the same way as PurchaseClick, with the keyword possibly null and via taken from
         * ThumbnailClick's own enum.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "jp_premium_search_results_paywall.thumbnail.click")

            put("keyword", keyword)

            put("via", via.value)
        }

        override val logEventName: String = "jp_premium_search_results_paywall.thumbnail.click"

        /**
         * A distinct type from PurchaseClick.Via with the same strings, so a constant from one
         * cannot be passed where the other is expected.
         */
        public enum class Via(public val `value`: String) {
            BOTTOM_BUTTON("bottom_button"),
            RECIPE_RANKING_PHOTO("recipe_ranking_photo"),
            UPPER_BUTTON("upper_button"),
        }
    }


    /**
     * Each factory creates a new instance per call; the via-taking ones accept only the Via type
     * nested in their own class.
     */
    public companion object {
        public fun purchaseClick(keyword: String?, via: PurchaseClick.Via): PurchaseClick =
            PurchaseClick(keyword, via)

        public fun purchasedOnOtherPlatformsClick(keyword: String?): PurchasedOnOtherPlatformsClick =
            PurchasedOnOtherPlatformsClick(keyword)

        public fun restoreClick(keyword: String?): RestoreClick = RestoreClick(keyword)

        public fun retryClick(keyword: String?): RetryClick = RetryClick(keyword)

        /**
         * shown(null) gives {"event":"jp_premium_search_results_paywall.shown","keyword":null}.
         */
        public fun shown(keyword: String?): Shown = Shown(keyword)

        public fun thumbnailClick(keyword: String?, via: ThumbnailClick.Via): ThumbnailClick =
            ThumbnailClick(keyword, via)
    }
}
