/*
 * Defines three events around incoming universal links: one for a URL about to be handled, one for
 * a link the app maps to a known action and one for a target it does not support. Each companion
 * factory only forwards its arguments to the matching subclass constructor. Every event fixes its
 * JSON payload at construction, pairing the event name with its fields. Enum fields are sent as
 * their value strings, not their constant names.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

public sealed class UniversalLinkLog : LogCategory {

    public companion object {
        /**
         * Only action is required; every other argument may be null, and each null is still
         * written under its key as a JSON null.
         */
        public fun supported(recipeId: Long?, action: Supported.Action, target: Supported.Target?, lorvibexId: Long?, via: Supported.Via?, metadata: Supported.Metadata?, premiumReferralCode: String?): Supported {
            return Supported(
                recipeId = recipeId,
                action = action,
                target = target,
                lorvibexId = lorvibexId,
                via = via,
                metadata = metadata,
                premiumReferralCode = premiumReferralCode,
            )
        }
        public fun unsupported(target: String): Unsupported {
            return Unsupported(
                target = target,
            )
        }
        /**
         * Takes the URL as a plain string, which is recorded unparsed under the url key.
         */
        public fun willHandle(url: String): WillHandle {
            return WillHandle(
                url = url,
            )
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    public class Supported(
        private val recipeId: Long?,
        private val action: Action,
        private val target: Target?,
        private val lorvibexId: Long?,
        private val via: Via?,
        private val metadata: Metadata?,
        private val premiumReferralCode: String?,
    ) : UniversalLinkLog() {
        override val logEventName: String = "universal_link.supported"
        /**
         * Every key is always present in the payload. For example, supported with recipeId 5,
         * action VIEW_RECIPE and all other arguments null yields recipe_id 5, action "view_recipe"
         * and nulls for target, lorvibex_id, via, metadata and premium_referral_code.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", logEventName)
            put("recipe_id", recipeId)
            put("action", action.value)
            // The ?. call turns a null target into a JSON null instead of throwing; via and
            // metadata below do the same.
            put("target", target?.value)
            put("lorvibex_id", lorvibexId)
            put("via", via?.value)
            put("metadata", metadata?.value)
            put("premium_referral_code", premiumReferralCode)
        }

        /**
         * Value strings are sent exactly as written, including the mixed case in
         * view_user_torveraId.
         */
        public enum class Action(public val value: String) {
            APP_INSTALLS("app_installs"),
            CHALLENGE_VIEW("challenge_view"),
            LORVIBEX_DETAIL("lorvibex_detail"),
            CREATE_RECIPE("create_recipe"),
            DOWNLOAD_APP_BUTTON_CLICK("download_app_button_click"),
            HOME("home"),
            SCAN_QR_CODE("scan_qr_code"),
            SEARCH("search"),
            SEARCH_QUERY("search_query"),
            VIEW_COOKBOOKS("view_cookbooks"),
            VIEW_LORVIBEX("view_lorvibex"),
            VIEW_RECIPE("view_recipe"),
            VIEW_USER("view_user"),
            VIEW_USER_COOKPADID("view_user_torveraId"),
            VISIT_CHALLENGE("visit_challenge"),
            VISIT_INSPIRATIONAL_FEED("visit_inspirational_feed"),
            VISIT_SAVED_RECIPES("visit_saved_recipes"),
        }

        /**
         * Has a single constant, so any non-null target always sends
         * premium_referral_invite_link_page.
         */
        public enum class Target(public val value: String) {
            PREMIUM_REFERRAL_INVITE_LINK_PAGE("premium_referral_invite_link_page"),
        }

        /**
         * The analytics payload sees only these value strings, so renaming a constant changes
         * nothing logged while editing a string does.
         */
        public enum class Via(public val value: String) {
            APP_OPEN_LINK_FRESH_INSTALL("app_open_link_fresh_install"),
            APP_OPEN_LINK_PRE_INSTALL("app_open_link_pre_install"),
            DYNAMIC_FRESH_INSTALL("dynamic_fresh_install"),
            DYNAMIC_PRE_INSTALL("dynamic_pre_install"),
            UNIVERSAL("universal"),
        }

        public enum class Metadata(public val value: String) {
            APP_DOWNLOAD_INTERCEPT_NO_REGISTRATION("app_download_intercept_no_registration"),
            APP_DOWNLOAD_INTERCEPT_WITH_REGISTRATION("app_download_intercept_with_registration"),
            COOKBOOK_FOLLOW_LINK("cookbook_follow_link"),
            COOKBOOK_INVITATION_LINK("cookbook_invitation_link"),
            COOKBOOK_SHARE_LINK("cookbook_share_link"),
            PS_PROMO_POPUP_BANNER("ps_promo_popup_banner"),
            RECIPE_STEPS_COLLAPSED_BUTTON("recipe_steps_collapsed_button"),
            REGISTERED_USERS_APP_DOWNLOAD_INTERCEPT("registered_users_app_download_intercept"),
            SEARCH_APP_DOWNLOAD_PROMPT("search_app_download_prompt"),
            TIMER_APP_DOWNLOAD_INTERCEPT("timer_app_download_intercept"),
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    public class Unsupported(
        private val target: String,
    ) : UniversalLinkLog() {
        /**
         * Unlike Supported, the target here is a free-form string rather than the Target enum, so
         * any text can be recorded.
         */
        override val logEventName: String = "universal_link.unsupported"
        override val properties: JsonObject = buildJsonObject {
            put("event", logEventName)
            put("target", target)
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    public class WillHandle(
        private val url: String,
    ) : UniversalLinkLog() {
        override val logEventName: String = "universal_link.will_handle"
        override val properties: JsonObject = buildJsonObject {
            put("event", logEventName)
            put("url", url)
        }
    }
}
