/*
 * Describes a premium account with a required type and access start, plus an expiration and
 * subscription that may be null or absent; the times stay raw strings.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LastPremiumAccountDTO(
    @Json(name = "type")
    val type: Type,
    @Json(name = "access_started_at")
    val accessStartedAt: String,
    @Json(name = "expiration_at")
    val expirationAt: String?,
    @Json(name = "subscription")
    val subscription: SubscriptionDTO?
) {
    @JsonClass(generateAdapter = false)
    enum class Type(private val value: String) {
        @Json(name = "private_premium_account")
        PRIVATE_PREMIUM_ACCOUNT("private_premium_account")
    }
}
