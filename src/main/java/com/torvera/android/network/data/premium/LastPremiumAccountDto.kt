/*
 * Holds the last premium account read from JSON: a type, two timestamp strings, and an optional
 * subscription or one-off payment, each nullable and defaulting to null.
 */
package com.torvera.android.network.data.premium

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LastPremiumAccountDto(
    @Json(name = "type") val type: String? = null,
    @Json(name = "access_started_at") val accessStartedAt: String? = null,
    @Json(name = "expiration_at") val expirationAt: String? = null,
    @Json(name = "subscription") val subscription: SubscriptionDto? = null,
    @Json(name = "one_off_payment") val oneOffPayment: OneOffPaymentDto? = null
)
