/*
 * Holds the fields of one subscription analytics event as a Gson-annotated data class implementing
 * AnalyticsLog. Each constructor property is written under its SerializedName key. The Event enum
 * supplies the event string, and the nested SubscriptionLogMetadata classes produce text for the
 * metadata key. metadata is typed String, so a caller passes that text rather than the object.
 */
package com.torvera.android.analyticscontract.puree.logs

import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.premium.perks.PerkId

import com.google.gson.annotations.SerializedName
import analytics.AnalyticsLog
/**
 * Only event, premium and findMethod have no default, and the last two may still be null.
 * statusCode and trialPeriod default to 0, not null.
 */
data class SubscriptionLog(
    @SerializedName("event")
    private val event: Event,

    @SerializedName("premium")
    private var premium: Boolean?,

    @SerializedName("find_method")
    private val findMethod: LegacyFindMethod?,

    @SerializedName("error_id")
    private var errorId: String? = null,

    @SerializedName("method")
    private var method: String? = null,

    @SerializedName("path")
    private var path: String? = null,

    @SerializedName("status_code")
    private var statusCode: Int = 0,

    @SerializedName("ref")
    private var trialPeriod: Int = 0,

    @SerializedName("via")
    private val via: LegacyVia? = null,

    @SerializedName("resource_id")
    private val resourceId: String? = null,

    @SerializedName("referral_code")
    private val referralCode: String? = null,

    @SerializedName("premium_sku")
    private val premiumSku: String? = null,

    @SerializedName("metadata")
    private val metadata: String? = null,

    @SerializedName("recipe_id")
    private val recipeId: String? = null,

    @SerializedName("status")
    private val status: String? = null,

) : AnalyticsLog {

    /**
     * Each subtype's text comes from toString; VoucherClick appends its perk's value after
     * voucher_click_.
     */
    sealed class SubscriptionLogMetadata {

        /**
         * Being a data class, two VoucherClick values with equal perkId are equal, and the text
         * depends only on perkId.value: a value that renders as 12 gives voucher_click_12.
         */
        data class VoucherClick(
            private val perkId: PerkId
        ) : SubscriptionLogMetadata() {
            override fun toString(): String {
                return "voucher_click_${perkId.value}"
            }
        }

        /**
         * A single shared instance with fixed text, so every use yields subscribe_button_click.
         */
        object SubscribeButtonClick : SubscriptionLogMetadata() {
            override fun toString(): String {
                return "subscribe_button_click"
            }
        }
    }

    /**
     * The annotated strings don't mirror the constant names: SUBSCRIPTION_SWITCH_TO_POPULAR
     * carries subscription.switch_to_popularity. Renaming a constant keeps its string.
     */
    enum class Event {
        /**
         * Gson writes the annotated string, not the constant name, so SUBSCRIPTION_PRESS_BUTTON is
         * written as subscription.press_subscribe_button.
         */
        @SerializedName("subscription.press_subscribe_button")
        SUBSCRIPTION_PRESS_BUTTON,

        @SerializedName("subscription.cancelled")
        SUBSCRIPTION_CANCELLED,

        @SerializedName("subscription.completed")
        SUBSCRIPTION_COMPLETED,

        @SerializedName("subscription.error")
        SUBSCRIPTION_ERROR,

        @SerializedName("subscription.switch_to_recent")
        SUBSCRIPTION_SWITCH_TO_RECENT,

        @SerializedName("subscription.switch_to_popularity")
        SUBSCRIPTION_SWITCH_TO_POPULAR
    }
}
