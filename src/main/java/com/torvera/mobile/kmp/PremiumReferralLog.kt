/*
 * Defines the premium-referral analytics events as subclasses of one sealed LogCategory type, and
 * each event builds its JSON payload once, when it is constructed. Callers create events through
 * the companion factory functions, which pass their arguments straight to the constructors. Every
 * event exposes a properties object whose "event" key repeats its logEventName string. The rest of
 * that object holds event-specific fields taken from enum wire values or raw strings. Each
 * subclass is annotated to serialize through LogCategorySerializer.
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
 * Each subclass below supplies both members required by LogCategory: a fixed logEventName and a
 * properties object built from its constructor arguments.
 */
sealed class PremiumReferralLog : LogCategory {

    /**
     * The factories add no validation, defaults or transformation, so an event built here equals
     * one built with the matching constructor.
     */
    companion object {

        public fun downloadAppButtonClick(
            premiumReferralCode: String
        ): DownloadAppButtonClick = DownloadAppButtonClick(premiumReferralCode)

        public fun ineligibleUsersPageVisit(): IneligibleUsersPageVisit = IneligibleUsersPageVisit()

        public fun inviteClick(
            position: String,
            ref: InviteClick.Ref,
            via: InviteClick.Via,
            premiumReferralCode: String,
            metadata: InviteClick.Metadata?
        ): InviteClick = InviteClick(position, ref, via, premiumReferralCode, metadata)

        public fun landingPageVisit(premiumReferralCode: String): LandingPageVisit =
            LandingPageVisit(premiumReferralCode)

        public fun pageVisit(
            findMethod: FindMethod,
            via: PageVisit.Via,
            metadata: PageVisit.Metadata
        ): PageVisit = PageVisit(findMethod, via, metadata)
    }

    /**
     * The referral code is logged verbatim with no checks, so an empty string is emitted as
     * "premium_referral_code": "".
     */
    @Serializable(with = LogCategorySerializer::class)
    class DownloadAppButtonClick(
        private val premiumReferralCode: String
    ) : PremiumReferralLog() {
        /**
         * This initializer runs once at construction. Its inputs are private immutable values, so
         * the payload cannot change after the event is created.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "premium_referral.download_app_button.click")
            put("premium_referral_code", premiumReferralCode)
        }

        /**
         * This literal is written separately from the "event" value above, so renaming the event
         * means editing both strings to keep them equal.
         */
        override val logEventName: String = "premium_referral.download_app_button.click"
    }

    @Serializable(with = LogCategorySerializer::class)
    class IneligibleUsersPageVisit : PremiumReferralLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "premium_referral.ineligible_users_page.visit")
        }

        override val logEventName: String = "premium_referral.ineligible_users_page.visit"
    }

    /**
     * The only event with an optional field: metadata may be null, while position and the referral
     * code are free-form strings.
     */
    @Serializable(with = LogCategorySerializer::class)
    class InviteClick(
        private val position: String,
        private val ref: Ref,
        private val via: Via,
        private val premiumReferralCode: String,
        private val metadata: Metadata?
    ) : PremiumReferralLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "premium_referral.invite.click")
            put("position", position)
            // The enums' wire strings are logged, not their Kotlin names. For example,
            // Ref.UNIFIED_SEARCH_TAB and Via.SEND_BUTTON emit "unified_search_tab" and
            // "send_button".
            put("ref", ref.value)
            put("via", via.value)
            put("premium_referral_code", premiumReferralCode)
            // The key is always present. When metadata is null, put stores JSON null, so the
            // payload reads "metadata": null rather than dropping the key.
            put("metadata", metadata?.value)
        }

        override val logEventName: String = "premium_referral.invite.click"

        /**
         * Renaming a constant leaves the logged data unchanged, but editing a value string changes
         * what is emitted.
         */
        public enum class Ref(public val value: String) {
            PREMIUM_REFERRAL("premium_referral"),
            PS_INTERCEPT_AT_APP_OPEN("ps_intercept_at_app_open"),
            UNIFIED_SEARCH_TAB("unified_search_tab")
        }

        public enum class Via(public val value: String) {
            RESEND_BUTTON("resend_button"),
            SEND_BUTTON("send_button")
        }

        /**
         * This enum is separate from PageVisit.Metadata even though it has the same simple name.
         * Its values describe where the invite came from, so code must qualify which Metadata it
         * means.
         */
        public enum class Metadata(public val value: String) {
            INBOX_NOTIFICATION_PREMIUM_SHARE_60DAYSFREE_AWARDED_INITIAL_INVITES(
                "inbox_notification_premium_share_60daysfree_awarded_initial_invites"
            ),
            INBOX_NOTIFICATION_PREMIUM_SHARE_60DAYSFREE_FRIEND_SIGNED_UP(
                "inbox_notification_premium_share_60daysfree_friend_signed_up"
            ),
            INBOX_PREMIUM_60DAYSFREE_REFERRAL_REMINDER(
                "inbox_premium_60daysfree_referral_reminder"
            ),
            INTERCEPT_AFTER_RECIPE_SCREENSHOT("intercept_after_recipe_screenshot"),
            INTERCEPT_AFTER_RECIPE_SHARE("intercept_after_recipe_share"),
            INTERCEPT_ONBOARDING_DIALOGUE("intercept_onboarding_dialogue"),
            PN_PREMIUM_60DAYSFREE_REFERRAL_REMINDER("pn_premium_60daysfree_referral_reminder"),
            PREMIUM_PAGE("premium_page"),
            PS_INTERCEPT_AT_APP_OPEN("ps_intercept_at_app_open"),
            PUSH_NOTIFICATION_PREMIUM_SHARE_60DAYSFREE_AWARDED_INITIAL_INVITES(
                "push_notification_premium_share_60daysfree_awarded_initial_invites"
            ),
            PUSH_NOTIFICATION_PREMIUM_SHARE_60DAYSFREE_FRIEND_SIGNED_UP(
                "push_notification_premium_share_60daysfree_friend_signed_up"
            ),
            RESEND_REFERRAL_INVITE_REMINDER("resend_referral_invite_reminder"),
            SEARCH_RESULT("search_result"),
            SEARCH_TAB_POSITION_1_IMAGE_BANNER("search_tab_position_1_image_banner"),
            SEARCH_TAB_POSITION_1_MORE_INFO_BUTTON("search_tab_position_1_more_info_button"),
            SEARCH_TAB_POSITION_1_REMIND_NOW_BUTTON("search_tab_position_1_remind_now_button"),
            SEARCH_TAB_POSITION_1_SEE_FRIENDS_BUTTON("search_tab_position_1_see_friends_button"),
            SEARCH_TAB_POSITION_1_SEND_NOW_BUTTON("search_tab_position_1_send_now_button"),
            SETTINGS("settings"),
            UNIFIED_SEARCH_TAB("unified_search_tab"),
            UNIFIED_SEARCH_TAB_AND_REFERRAL_PAGE("unified_search_tab_and_referral_page")
        }
    }

    /**
     * Same shape as DownloadAppButtonClick: an event key plus the unchecked referral code.
     */
    @Serializable(with = LogCategorySerializer::class)
    class LandingPageVisit(
        private val premiumReferralCode: String
    ) : PremiumReferralLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "premium_referral.landing_page.visit")
            put("premium_referral_code", premiumReferralCode)
        }

        override val logEventName: String = "premium_referral.landing_page.visit"
    }

    /**
     * All three arguments are non-null, so every key in this payload always carries a string,
     * unlike InviteClick.
     */
    @Serializable(with = LogCategorySerializer::class)
    class PageVisit(
        private val findMethod: FindMethod,
        private val via: Via,
        private val metadata: Metadata
    ) : PremiumReferralLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "premium_referral.page.visit")
            // The find_method field takes FindMethod's value property as its wire string, in the
            // same way as the nested enums here.
            put("find_method", findMethod.value)
            put("via", via.value)
            put("metadata", metadata.value)
        }

        override val logEventName: String = "premium_referral.page.visit"

        /**
         * This is a different type from InviteClick.Via, with its own set of values. Some strings,
         * such as "ps_intercept_at_app_open", also appear in InviteClick.Metadata, but they are
         * logged under different keys.
         */
        public enum class Via(public val value: String) {
            INBOX_PREMIUM_60DAYSFREE_REFERRAL_REMINDER(
                "inbox_premium_60daysfree_referral_reminder"
            ),
            INTERCEPT_AFTER_RECIPE_SCREENSHOT("intercept_after_recipe_screenshot"),
            INTERCEPT_AFTER_RECIPE_SHARE("intercept_after_recipe_share"),
            INTERCEPT_ONBOARDING_DIALOGUE("intercept_onboarding_dialogue"),
            PN_PREMIUM_60DAYSFREE_REFERRAL_REMINDER("pn_premium_60daysfree_referral_reminder"),
            PREMIUM_PERKS("premium_perks"),
            PREMIUM_REFERRAL_BANNER("premium_referral_banner"),
            PS_INTERCEPT_AT_APP_OPEN("ps_intercept_at_app_open"),
            RESEND_REFERRAL_INVITE_REMINDER("resend_referral_invite_reminder"),
            SEARCH_TAB_POSITION_1_WIDGET("search_tab_position_1_widget"),
            UNIFIED_SEARCH_TAB("unified_search_tab")
        }

        /**
         * These values name only the control, for example "image_banner". The screen it was on
         * comes from Via, such as SEARCH_TAB_POSITION_1_WIDGET.
         */
        public enum class Metadata(public val value: String) {
            IMAGE_BANNER("image_banner"),
            MORE_INFO_BUTTON("more_info_button"),
            REMIND_NOW_BUTTON("remind_now_button"),
            SEE_FRIENDS_BUTTON("see_friends_button"),
            SEND_NOW_BUTTON("send_now_button")
        }
    }
}
