/*
 * Describes one subscription record read from JSON. The type, order id and subscription id are
 * required, while the dates, cancellation reason, status, platform and unsubscribe context may be
 * null. Moshi reads and writes every nested enum by its @Json name, and in each enum that name
 * equals the constant's value string.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * startAt and expireAt stay raw strings, and this class parses no dates.
 */
@JsonClass(generateAdapter = true)
data class SubscriptionDTO(
    val type: Type,
    @Json(name = "order_id")
    val orderId: String,
    @Json(name = "subscription_id")
    val subscriptionId: String,
    @Json(name = "start_at")
    val startAt: String?,
    @Json(name = "expire_at")
    val expireAt: String?,
    @Json(name = "cancellation_reason")
    val cancellationReason: CancellationReason?,
    val status: Status?,
    val platform: Platform?,
    @Json(name = "unsubscribe_context")
    val unsubscribeContext: UnsubscribeContext?
) {
    @JsonClass(generateAdapter = false)
    enum class CancellationReason(private val value: String) {
        @Json(name = "user") USER("user"),
        @Json(name = "involuntary") INVOLUNTARY("involuntary"),
        @Json(name = "replacement") REPLACEMENT("replacement"),
        @Json(name = "developer") DEVELOPER("developer"),
        @Json(name = "other") OTHER("other")
    }

    @JsonClass(generateAdapter = false)
    enum class Platform(private val value: String) {
        @Json(name = "apple_app_store") APPLE_APP_STORE("apple_app_store"),
        @Json(name = "google_play_billing") GOOGLE_PLAY_BILLING("google_play_billing"),
        @Json(name = "stripe") STRIPE("stripe"),
        @Json(name = "fortumo") FORTUMO("fortumo"),
        @Json(name = "financier") FINANCIER("financier")
    }

    /**
     * A status string not listed here makes the whole SubscriptionDTO parse fail, because the enum
     * adapter rejects unknown names instead of returning null.
     */
    @JsonClass(generateAdapter = false)
    enum class Status(private val value: String) {
        @Json(name = "cancelling") CANCELLING("cancelling"),
        @Json(name = "free_trial") FREE_TRIAL("free_trial"),
        @Json(name = "introductory_price") INTRODUCTORY_PRICE("introductory_price"),
        @Json(name = "subscribed") SUBSCRIBED("subscribed"),
        @Json(name = "unsubscribed") UNSUBSCRIBED("unsubscribed"),
        @Json(name = "hold_period") HOLD_PERIOD("hold_period"),
        @Json(name = "grace_period") GRACE_PERIOD("grace_period")
    }

    @JsonClass(generateAdapter = false)
    enum class Type(private val value: String) {
        @Json(name = "payment/apple_iap/subscription") PAYMENT_SLASH_APPLE_IAP_SLASH_SUBSCRIPTION(
                "payment/apple_iap/subscription"),
        @Json(name = "payment/google_iab/subscription") PAYMENT_SLASH_GOOGLE_IAB_SLASH_SUBSCRIPTION(
                "payment/google_iab/subscription"),
        @Json(name = "payment/stripe/subscription") PAYMENT_SLASH_STRIPE_SLASH_SUBSCRIPTION(
                "payment/stripe/subscription"),
        @Json(name = "payment/fortumo/subscription") PAYMENT_SLASH_FORTUMO_SLASH_SUBSCRIPTION(
                "payment/fortumo/subscription"),
        @Json(name = "payment/financier/subscription") PAYMENT_SLASH_FINANCIER_SLASH_SUBSCRIPTION(
                "payment/financier/subscription")
    }

    /**
     * If unsubscribe_context is absent or null, the field stays null.
     */
    @JsonClass(generateAdapter = false)
    enum class UnsubscribeContext(private val value: String) {
        @Json(name = "from_trial") FROM_TRIAL("from_trial"),
        @Json(name = "from_paying") FROM_PAYING("from_paying")
    }
}
