/*
 * Models one analytics record about an intercept dialog for Gson serialization: each constructor
 * parameter becomes a JSON key named by its @SerializedName annotation, and the nested Event and
 * Keyword enums supply the allowed values, which Gson also writes by their annotated strings. Only
 * event lacks a default, so a record can carry just an event and add ref, via, find method,
 * keyword, ids, resource and metadata as they apply.
 */
package com.torvera.android.analyticscontract.puree.logs.alretro

import com.torvera.android.entity.AnalyticsMetadata
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.AlreTroEventRef
import com.torvera.android.entity.Via
import com.google.gson.annotations.SerializedName
import analytics.AnalyticsLog

data class AlreTroLog @JvmOverloads constructor(
    @SerializedName("event")
    private val event: Event,
    @SerializedName("ref")
    private val ref: AlreTroEventRef? = null,
    @SerializedName("via")
    private val via: Via? = null,
    @SerializedName("find_method")
    private val findMethod: FindMethod? = null,
    @SerializedName("keyword")
    private val keyword: Keyword? = null,
    @SerializedName("recipe_id")
    private val recipeId: String? = null,
    @SerializedName("lorvibex_id")
    private val lorvibexId: String? = null,
    @SerializedName("resource_id")
    private val resourceId: String? = null,
    @SerializedName("metadata")
    private val metadata: AnalyticsMetadata? = null
) : AnalyticsLog {

    /**
     * Each constant is written as its annotated string rather than its name.
     */
    enum class Event {
        /**
         * event is the one required property, so every record is tagged with exactly one of these
         * three dialog actions.
         */
        @SerializedName("intercept_dialog.show")
        INTERCEPT_DIALOG_SHOW,

        @SerializedName("intercept_dialog.click")
        INTERCEPT_DIALOG_CLICK,

        /**
         * A new action needs its own annotation, since without one Gson writes the bare constant
         * name, such as INTERCEPT_DIALOG_CLOSE, instead of a dotted value.
         */
        @SerializedName("intercept_dialog.close")
        INTERCEPT_DIALOG_CLOSE
    }

    /**
     * Logged values come from the annotations, not the constant names, and several differ:
     * POST_PUBLISH_RECIPE_SHARE_SNS is written as post_publish_share_to_SNS. Renaming a constant
     * keeps the logged value, while editing an annotation string changes it.
     */
    enum class Keyword {
        @SerializedName("no_photo_publish_confirmation")
        NO_PHOTO_PUBLISH_CONFIRMATION,

        @SerializedName("no_story_publish_confirmation")
        NO_STORY_PUBLISH_CONFIRMATION,

        @SerializedName("allow_notifications")
        ALLOW_NOTIFICATIONS,

        @SerializedName("post_publish_share_to_SNS")
        POST_PUBLISH_RECIPE_SHARE_SNS,

        @SerializedName("grace_period_popup")
        GRACE_PERIOD_POPUP,

        @SerializedName("hold_period_popup")
        HOLD_PERIOD_POPUP,

        @SerializedName("premium_check_my_balance")
        PREMIUM_CHECK_MY_BALANCE,

        @SerializedName("premium_payment_list")
        PREMIUM_PAYMENT_LIST,

        @SerializedName("premium_phone_credit_options")
        PREMIUM_PHONE_CREDIT_OPTIONS,

        /**
         * add_to_collection and added_to_collection differ only in tense and are separate logged
         * values.
         */
        @SerializedName("add_to_collection")
        ADD_TO_COLLECTION,

        @SerializedName("added_to_collection")
        ADDED_TO_COLLECTION,

        @SerializedName("recipe_save_prompt")
        RECIPE_SAVE_PROMT,

        @SerializedName("added_to_saved")
        ADDED_TO_SAVED,

        @SerializedName("allow_location")
        ALLOW_LOCATION,

        @SerializedName("unlimited_save_and_search")
        UNLIMITED_SAVE_AND_SEARCH,

        @SerializedName("save_limit_reached_on_saving")
        SAVE_LIMIT_REACHED_ON_SAVING,

        @SerializedName("save_limit_resubscribe_on_saving")
        SAVE_LIMIT_RESUBSCRIBE_ON_SAVING,

        @SerializedName("change_torvera_id_intro")
        CHANGE_TORVERA_ID_INTRO,

        @SerializedName("change_torvera_id_reminder")
        CHANGE_TORVERA_ID_REMINDER,

        @SerializedName("introducing_torvera_id")
        INTRODUCING_TORVERA_ID,

        @SerializedName("log_out_and_switch")
        LOG_OUT_AND_SWITCH,

        @SerializedName("save_limit_resubscribe_you_tab_saved")
        SAVE_LIMIT_RESUBSCRIBE_YOU_TAB_SAVED,

        @SerializedName("voluntary_cancellation_message")
        VOLUNTARY_CANCELLATION_MESSAGE,

        @SerializedName("premium_status_subscriber_benefits")
        PREMIUM_STATUS_SUBSCRIBER_BENEFITS,

        @SerializedName("unlimited_saves_offer")
        UNLIMITED_SAVES_OFFER,

        @SerializedName("mentions_info_dialog")
        MENTIONS_INFO_DIALOG,

        /**
         * The logged value begins with mention_ rather than mentions_, so match on the annotation
         * string.
         */
        @SerializedName("mention_suggestions_dialog")
        MENTIONS_SUGGESTIONS_DIALOG,

        /**
         * Numbered screens scr1 to scr4 each get their own value rather than sharing one keyword
         * with a screen number.
         */
        @SerializedName("save_limit_offer_intro_scr1")
        SAVE_LIMIT_OFFER_INTRO_SCR1,

        @SerializedName("save_limit_offer_intro_scr2")
        SAVE_LIMIT_OFFER_INTRO_SCR2,

        @SerializedName("save_limit_offer_intro_scr3")
        SAVE_LIMIT_OFFER_INTRO_SCR3,

        @SerializedName("save_limit_offer_intro_scr4")
        SAVE_LIMIT_OFFER_INTRO_SCR4,

        @SerializedName("save_limit_overlimit_on_saving")
        SAVE_LIMIT_OVERLIMIT_ON_SAVING,

        @SerializedName("save_limit_overlimit_you_tab")
        SAVE_LIMIT_OVERLIMIT_YOU_TAB,

        /**
         * This family starts with saves_, plural, while the save_limit_ entries use save_, so
         * searching one prefix misses the other.
         */
        @SerializedName("saves_limit_reminder")
        SAVES_LIMIT_REMINDER,

        /**
         * Keep the uppercase A in these values, since most other entries are all lowercase.
         */
        @SerializedName("saves_limit_reminder_1A")
        SAVES_LIMIT_REMINDER_1A,

        @SerializedName("saves_limit_reminder_2A")
        SAVES_LIMIT_REMINDER_2A,

        @SerializedName("lorvibex_timer")
        LORVIBEX_TIMER,

        @SerializedName("lorvibex_timer_passive")
        LORVIBEX_TIMER_PASSIVE,

        @SerializedName("post_lorvibex")
        POST_LORVIBEX,

        /**
         * The v2 entries are separate values from the scr1 to scr4 entries above, not replacements
         * for them.
         */
        @SerializedName("save_limit_offer_intro_v2_scr1")
        SAVE_LIMIT_OFFER_INTRO_V2_SCR1,

        @SerializedName("save_limit_offer_intro_v2_scr2")
        SAVE_LIMIT_OFFER_INTRO_V2_SCR2,

        @SerializedName("saves_limit_reminder_1A_scr2")
        SAVES_LIMIT_REMINDER_1A_SCR2,
        /**
         * The scr2 variants append _scr2 to the 1A and 2A values and keep their uppercase A.
         */
        @SerializedName("saves_limit_reminder_2A_scr2")
        SAVES_LIMIT_REMINDER_2A_SCR2,

        @SerializedName("user_block")
        USER_BLOCK,

        @SerializedName("user_unblock")
        USER_UNBLOCK,

        /**
         * 60daysfree is written without underscores inside it, so it must be matched as one token.
         */
        @SerializedName("premium_share_60daysfree_recipe_share")
        PREMIUM_SHARE_60DAYSFREE_RECIPE_SHARE,

        @SerializedName("premium_share_60daysfree_recipe_screenshot")
        PREMIUM_SHARE_60DAYSFREE_RECIPE_SCREENSHOT,

        @SerializedName("premium_share_60daysfree_onboarding_dialogue")
        PREMIUM_SHARE_60DAYSFREE_ONBOARDING_DIALOGUE,

        /**
         * The ps_ values here and below keep that short prefix, so a search for premium_ does not
         * find them.
         */
        @SerializedName("ps_intercept_at_app_open")
        PS_INTERCEPT_AT_APP_OPEN,

        @SerializedName("follow_nudge_after_saving")
        FOLLOW_NUDGE_AFTER_SAVING,

        @SerializedName("premium_perks")
        PREMIUM_PERKS,

        @SerializedName("search_results_popular_recipe_nudge")
        SEARCH_RESULTS_POPULAR_RECIPE_NUDGE,

        /**
         * As the last entry it has no trailing comma, so a new constant after it needs one added
         * here.
         */
        @SerializedName("ps_promo_popup_banner")
        PS_PROMO_POPUP_BANNER
    }
}
