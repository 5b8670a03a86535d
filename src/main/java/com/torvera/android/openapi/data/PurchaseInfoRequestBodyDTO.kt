/*
 * Request body that pairs one purchase notification with an application id, written under the keys
 * notification and application_id.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseInfoRequestBodyDTO(
    @Json(name = "notification")
    val notification: PurchaseInfoNotificationDTO,
    @Json(name = "application_id")
    val applicationId: String,
)
