/*
 * Holds a promo code string and a redeem URL string, bound to the JSON keys promo_code and
 * redeem_url.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GoogleIabOnetimePromoCodeDTO(
    @Json(name = "promo_code") val promoCode: String,
    @Json(name = "redeem_url") val redeemUrl: String,
)
