package com.torvera.android.analytics.puree.logs

import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Via
import com.torvera.android.entity.premium.perks.PerkId

import m70.b_2

import n6.i_2

/**
 * Only event, premium and findMethod have no default, and the last two may still be null.
 * statusCode and trialPeriod default to 0, not null.
 */
data class SubscriptionLog(
    @b_2("event")
    private val event: Event,

    @b_2("premium")
    private var premium: Boolean?,

    @b_2("find_method")
    private val findMethod: FindMethod?,

    @b_2("error_id")
    private var errorId: String? = null,

    @b_2("method")
    private var method: String? = null,

    @b_2("path")
    private var path: String? = null,

    @b_2("status_code")
    private var statusCode: Int = 0,

    @b_2("ref")
    private var trialPeriod: Int = 0,

    @b_2("via")
    private val via: Via? = null,

    @b_2("resource_id")
    private val resourceId: String? = null,

    @b_2("referral_code")
    private val referralCode: String? = null,

    @b_2("premium_sku")
    private val premiumSku: String? = null,

    @b_2("metadata")
    private val metadata: String? = null,

) : i_2 {

    /**
     * Each subtype's text comes from toString; VoucherClick appends its perk's value after
     * voucher_click_.
     */
    sealed class SubscriptionLogMetadata {

        data class VoucherClick(
            private val perkId: PerkId
        ) : SubscriptionLogMetadata() {
            override fun toString(): String {
                return "voucher_click_${perkId.X()}"
            }
        }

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
        @b_2("subscription.press_subscribe_button")
        SUBSCRIPTION_PRESS_BUTTON,

        @b_2("subscription.cancelled")
        SUBSCRIPTION_CANCELLED,

        @b_2("subscription.completed")
        SUBSCRIPTION_COMPLETED,

        @b_2("subscription.error")
        SUBSCRIPTION_ERROR,

        @b_2("subscription.switch_to_recent")
        SUBSCRIPTION_SWITCH_TO_RECENT,

        @b_2("subscription.switch_to_popularity")
        SUBSCRIPTION_SWITCH_TO_POPULAR
    }
}
