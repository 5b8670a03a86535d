/*
 * Holds a campaign name and an application id, bound to the JSON keys campaign_name and
 * application_id.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GoogleIabOnetimePromoCodeRequestBodyDTO(
    @Json(name = "campaign_name") val campaignName: String,
    @Json(name = "application_id") val applicationId: String,
)
