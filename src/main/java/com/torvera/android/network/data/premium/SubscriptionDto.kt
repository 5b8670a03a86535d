/*
 * Holds the subscription part of a premium-account payload. Every field is nullable with a null
 * default, and three of them reuse the nested CancellationReason, Status and Platform types of
 * SubscriptionDTO under local alias names.
 */
package com.torvera.android.network.data.premium

import com.torvera.android.openapi.data.SubscriptionDTO.CancellationReason as CancellationReasonDto
import com.torvera.android.openapi.data.SubscriptionDTO.Platform as BillingPlatformDto
import com.torvera.android.openapi.data.SubscriptionDTO.Status as SubscriptionStatusDto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionDto(
    @Json(name = "start_at") val startAt: String? = null,
    @Json(name = "expire_at") val expireAt: String? = null,
    @Json(name = "cancellation_reason") val cancellationReason: CancellationReasonDto? = null,
    @Json(name = "status") val status: SubscriptionStatusDto? = null,
    @Json(name = "platform") val platform: BillingPlatformDto? = null
)
