/*
 * Serializes TipWithExtraResultDTO as a JSON object that holds a TipDTO under "result" and a
 * TipExtraMetadataDTO under "extra". Each value is handled by a delegate adapter fetched from
 * Moshi at construction. When reading, both keys are required and may come in either order, and
 * unknown keys are skipped. Writing always emits "result" and then "extra".
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class TipWithExtraResultDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TipWithExtraResultDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result", "extra")

  private val tipDTOAdapter: JsonAdapter<TipDTO> = moshi.adapter(TipDTO::class.java, emptySet(),
      "result")

  private val tipExtraMetadataDTOAdapter: JsonAdapter<TipExtraMetadataDTO> =
      moshi.adapter(TipExtraMetadataDTO::class.java, emptySet(), "extra")

  /**
   * 43 = 21 for "GeneratedJsonAdapter(" + 21 for "TipWithExtraResultDTO" + 1 for ')'.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("TipWithExtraResultDTO").append(')')
  }

  public override fun fromJson(reader: JsonReader): TipWithExtraResultDTO {
    var result: TipDTO? = null
    var extra: TipExtraMetadataDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> result = tipDTOAdapter.fromJson(reader) ?: throw unexpectedNull("result", "result",
            reader)
        1 -> extra = tipExtraMetadataDTOAdapter.fromJson(reader) ?: throw unexpectedNull("extra",
            "extra", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The arguments are checked in order, so input that lacks both keys reports "result" as
    // missing, and {"result":{...}} on its own fails on "extra".
    return TipWithExtraResultDTO(
      result = result ?: throw missingProperty("result", "result", reader),
      extra = extra ?: throw missingProperty("extra", "extra", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TipWithExtraResultDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    tipDTOAdapter.toJson(writer, value_.result)
    writer.name("extra")
    tipExtraMetadataDTOAdapter.toJson(writer, value_.extra)
    writer.endObject()
  }
}
