/*
 * Holds one subscription product for JSON, keyed by snake_case names; its Type enum goes through
 * Moshi's standard enum adapter, which accepts only the string in its @Json name and rejects any
 * other.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AppleSubscriptionProductDTO(
  @Json(name = "type")
  public val type: Type,
  @Json(name = "product_id")
  public val productId: String,
  @Json(name = "extended_trial")
  public val extendedTrial: Boolean
) {
  @JsonClass(generateAdapter = false)
  public enum class Type(
    private val `value`: String
  ) {
    @Json(name = "payment/apple_iap/subscription_product")
    PAYMENT_SLASH_APPLE_IAP_SLASH_SUBSCRIPTION_PRODUCT("payment/apple_iap/subscription_product"),
  }
}
