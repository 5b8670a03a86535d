/*
 * Converts PreviewPremiumResultDTO to and from a JSON object with two required keys, "result" and
 * "extra". The constructor fetches one delegate adapter per property from Moshi. fromJson accepts
 * the keys in any order, hands each matched value to its delegate and skips unknown keys, then
 * checks both values after endObject. toJson writes "result" first, then "extra".
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class PreviewPremiumResultDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PreviewPremiumResultDTO>() {
  /**
   * The index from selectName follows this order: 0 for "result", 1 for "extra", which the when
   * branches below rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result", "extra")

  private val listOfImageDTOAdapter: JsonAdapter<List<ImageDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ImageDTO::class.java),
      emptySet(), "result")

  private val previewPremiumResultExtraDTOAdapter: JsonAdapter<PreviewPremiumResultExtraDTO> =
      moshi.adapter(PreviewPremiumResultExtraDTO::class.java, emptySet(), "extra")

  /**
   * 45 is exactly the length of the result: 21 characters for "GeneratedJsonAdapter(", 23 for the
   * class name and 1 for ")".
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("PreviewPremiumResultDTO").append(')')
  }

  override fun fromJson(reader: JsonReader): PreviewPremiumResultDTO {
    var result: List<ImageDTO>? = null
    var extra: PreviewPremiumResultExtraDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, and an empty array is accepted; only a JSON
        // null is rejected here.
        0 -> result = listOfImageDTOAdapter.fromJson(reader) ?: throw
            unexpectedNull("result", "result", reader)
        1 -> extra = previewPremiumResultExtraDTOAdapter.fromJson(reader) ?: throw
            unexpectedNull("extra", "extra", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PreviewPremiumResultDTO(
        result = result ?: throw missingProperty("result", "result", reader),
        extra = extra ?: throw missingProperty("extra", "extra", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PreviewPremiumResultDTO?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    listOfImageDTOAdapter.toJson(writer, value.result)
    writer.name("extra")
    previewPremiumResultExtraDTOAdapter.toJson(writer, value.extra)
    writer.endObject()
  }
}
