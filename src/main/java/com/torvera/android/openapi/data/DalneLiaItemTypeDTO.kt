/*
 * Lists the two accepted item type strings, which Moshi's enum handling maps through the @Json
 * names; any other string fails to decode.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class DalneLiaItemTypeDTO(val value: String) {
  @Json(name = "important_announcement/url")
  IMPORTANT_ANNOUNCEMENT_SLASH_URL("important_announcement/url"),
  @Json(name = "important_announcement/redeem_android_promo_code")
  IMPORTANT_ANNOUNCEMENT_SLASH_REDEEM_ANDROID_PROMO_CODE("important_announcement/redeem_android_promo_code");

  /**
   * Returns the wire string, for example "important_announcement/url", rather than the constant
   * name.
   */
  override fun toString(): String = value

  companion object
}
