/*
 * Reads and writes TipResultDTO as a JSON object with one required key, "result", whose value goes
 * to a TipDTO adapter looked up once from Moshi at construction. Unknown keys are skipped. toJson
 * rejects a null value unless this adapter is wrapped with nullSafe().
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class TipResultDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TipResultDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val tipDTOAdapter: JsonAdapter<TipDTO> = moshi.adapter(TipDTO::class.java, emptySet(),
      "result")

  /**
   * 34 = 21 for "GeneratedJsonAdapter(" + 12 for "TipResultDTO" + 1 for ')'.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("TipResultDTO").append(')')
  }

  public override fun fromJson(reader: JsonReader): TipResultDTO {
    var result: TipDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "result", its index in options, and -1 for any other name, so
      // {"result":{...},"x":1} reads result and skips x.
      when (reader.selectName(options)) {
        0 -> result = tipDTOAdapter.fromJson(reader) ?: throw unexpectedNull("result", "result",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TipResultDTO(
      result = result ?: throw missingProperty("result", "result", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TipResultDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    tipDTOAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}
