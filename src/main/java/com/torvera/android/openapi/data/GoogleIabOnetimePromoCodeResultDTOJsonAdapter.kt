/*
 * Converts GoogleIabOnetimePromoCodeResultDTO to and from a JSON object whose only recognised key
 * is result. The nested object goes to the promo-code adapter obtained from Moshi, so that
 * adapter's required-field checks apply inside this one. Any other key is skipped.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GoogleIabOnetimePromoCodeResultDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GoogleIabOnetimePromoCodeResultDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val googleIabOnetimePromoCodeDTOAdapter: JsonAdapter<GoogleIabOnetimePromoCodeDTO> =
      moshi.adapter<GoogleIabOnetimePromoCodeDTO>(GoogleIabOnetimePromoCodeDTO::class.java,
      emptySet(), "result")

  override fun fromJson(reader: JsonReader): GoogleIabOnetimePromoCodeResultDTO {
    var result: GoogleIabOnetimePromoCodeDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null under result fails here. An inner object missing promo_code fails inside the
        // delegated adapter before this assignment runs.
        0 -> result = googleIabOnetimePromoCodeDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is reached with result still null when the key never appeared, for example for an empty
    // object {}.
    return GoogleIabOnetimePromoCodeResultDTO(result = result ?: throw
        Util.missingProperty("result", "result", reader))
  }

  override fun toJson(writer: JsonWriter, value_: GoogleIabOnetimePromoCodeResultDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    googleIabOnetimePromoCodeDTOAdapter.toJson(writer, value_.result)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GoogleIabOnetimePromoCodeResultDTO)"
}
