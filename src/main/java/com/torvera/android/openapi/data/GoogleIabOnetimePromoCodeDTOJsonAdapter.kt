/*
 * Reads and writes GoogleIabOnetimePromoCodeDTO as a JSON object with two string fields. fromJson
 * fills nullable locals while it scans names, then builds the DTO only after the object closes.
 * toJson writes both fields in a fixed order and rejects a null value.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GoogleIabOnetimePromoCodeDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GoogleIabOnetimePromoCodeDTO>() {
  /**
   * Index order matters: selectName returns 0 for promo_code and 1 for redeem_url, and the when
   * branches in fromJson depend on that.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("promo_code", "redeem_url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "promoCode")

  override fun fromJson(reader: JsonReader): GoogleIabOnetimePromoCodeDTO {
    var promoCode: String? = null
    var redeemUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once, while an absent key is caught only after the
        // loop; a repeated key overwrites the earlier value.
        0 -> promoCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("promoCode",
            "promo_code", reader)

        1 -> redeemUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("redeemUrl",
            "redeem_url", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"promo_code":"A"} alone reaches this point with redeemUrl still null and fails
    // with a missing-property error.
    return GoogleIabOnetimePromoCodeDTO(
        promoCode = promoCode ?: throw
            Util.missingProperty("promoCode", "promo_code", reader),
        redeemUrl = redeemUrl ?: throw
            Util.missingProperty("redeemUrl", "redeem_url", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GoogleIabOnetimePromoCodeDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("promo_code")
    stringAdapter.toJson(writer, value_.promoCode)
    writer.name("redeem_url")
    stringAdapter.toJson(writer, value_.redeemUrl)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GoogleIabOnetimePromoCodeDTO)"
}
