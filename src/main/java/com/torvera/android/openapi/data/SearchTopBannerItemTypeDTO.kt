/*
 * Lists the wire values of the banner "type" field, one for each banner variant. Because no
 * adapter is built for this enum, Moshi's built-in enum adapter maps the strings through the @Json
 * names.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class SearchTopBannerItemTypeDTO(val value: String) {
  @Json(name = "search_top_banner/url")
  SEARCH_TOP_BANNER_SLASH_URL("search_top_banner/url"),
  @Json(name = "search_top_banner/redeem_android_promo_code")
  SEARCH_TOP_BANNER_SLASH_REDEEM_ANDROID_PROMO_CODE("search_top_banner/redeem_android_promo_code"),
  @Json(name = "search_top_banner/android_premium_service_skus")
  SEARCH_TOP_BANNER_SLASH_ANDROID_PREMIUM_SERVICE_SKUS("search_top_banner/android_premium_service_skus");

  /**
   * Returns the wire string rather than the constant name, so string interpolation yields values
   * such as "search_top_banner/url".
   */
  override fun toString(): String = value

  companion object
}
