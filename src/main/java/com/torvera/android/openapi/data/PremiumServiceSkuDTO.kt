/*
 * Describes one purchasable premium SKU: a fixed type tag, its id, a highlight string and the
 * offer ids it is eligible for, all required.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PremiumServiceSkuDTO(
    @Json(name = "type")
    val type: Type,
    @Json(name = "id")
    val id: String,
    @Json(name = "highlight")
    val highlight: String,
    @Json(name = "eligible_offer_ids")
    val eligibleOfferIds: List<String>
) {
    @JsonClass(generateAdapter = false)
    enum class Type(
        private val value: String
    ) {
        @Json(name = "payment/google_iab/premium_service_sku")
        PAYMENT_SLASH_GOOGLE_IAB_SLASH_PREMIUM_SERVICE_SKU("payment/google_iab/premium_service_sku"),
    }
}
