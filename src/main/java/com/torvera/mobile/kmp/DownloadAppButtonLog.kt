/*
 * Records clicks on a download-app button: the companion's click function takes a Ref constant, a
 * Via constant and an optional premium referral code, and Click turns them into a properties JSON
 * object whose event string matches logEventName. Serialization of Click goes through
 * LogCategorySerializer.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class DownloadAppButtonLog(): LogCategory {

    @Serializable(with = LogCategorySerializer::class)
    class Click(
        private val ref: Ref,
        private val via: Via,
        private val premiumReferralCode: String?
    ): DownloadAppButtonLog() {

        override val properties: JsonObject = buildJsonObject {
            put("event", "download_app_button.click")
            // The enum's value string is written, not its constant name; for example
            // Ref.SEARCH_TAB goes out as "search_tab".
            put("ref", ref.value)
            put("via", via.value)
            // A null code is still written, as a JSON null under this key, rather than being left
            // out.
            put("premium_referral_code", premiumReferralCode)
        }

        override val logEventName: String = "download_app_button.click"

        /**
         * Only the value strings reach the JSON, so renaming a constant changes no output, while
         * editing a string changes what is logged.
         */
        enum class Ref(val value: String) {

            COOKBOOK_WEB_MARKETING_PAGE("cookbook_web_marketing_page"),
            COOKBOOK_WEB_PREVIEW_PAGE("cookbook_web_preview_page"),
            COOKBOOKS_LANDING_PAGE("cookbooks_landing_page"),
            FEED("feed"),
            GTR_LOCKED_COUNTRIES_PAGE("gtr_locked_countries_page"),
            GUEST_FEED("guest_feed"),
            INSPIRATION_FEED("inspiration_feed"),
            NETWORK_FEED("network_feed"),
            PREMIUM_PAGE("premium_page"),
            PROFILE("profile"),
            RECIPE("recipe"),
            RELATED_COOKBOOKS_CAROUSEL("related_cookbooks_carousel"),
            SEARCH("search"),
            SEARCH_TAB("search_tab")
        }

        /**
         * Like Ref, a closed set; callers cannot pass a via outside these nine values.
         */
        enum class Via(val value: String) {

            ANY_OTHER_INSTANCES_WHERE_USERS_CAN_INSTALL_THE_APP("any_other_instances_where_users_can_install_the_app"),
            GLOBAL_TRENDING_RECIPES_UNLOCK_COUNTRIES("global_trending_recipes_unlock_countries"),
            INTERCEPT_ON_RECIPE_PAGE("intercept_on_recipe_page"),
            NAVIGATION_DOWNLOAD_BUTTON("navigation_download_button"),
            NAVIGATION_MENU("navigation_menu"),
            PREMIUM_REFERRAL("premium_referral"),
            PS_PROMO_POPUP_BANNER("ps_promo_popup_banner"),
            RECIPE_BOOKMARK_DOWNLOAD_INTERCEPT("recipe_bookmark_download_intercept"),
            SEARCH_APP_DOWNLOAD_PROMPT("search_app_download_prompt")
        }
    }

    companion object {

        fun click(
            ref: Click.Ref,
            via: Click.Via,
            premiumReferralCode: String?
        ): Click {
            return Click(ref, via, premiumReferralCode)
        }
    }
}
