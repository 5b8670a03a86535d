/*
 * Holds one promo-code item from JSON as a DalneLiaItemDTO; type, announcement id, text and
 * campaign name are all required and non-null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DalneLiaRedeemAndroidPromoCodeDTO(
    @Json(name = "type")
    override val type: DalneLiaItemTypeDTO,
    @Json(name = "announcement_id")
    val announcementId: String,
    @Json(name = "text")
    val text: String,
    @Json(name = "campaign_name")
    val campaignName: String
) : DalneLiaItemDTO
