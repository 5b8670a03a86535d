/*
 * Converts DalneLiaResultDTO to and from a JSON object whose single result key holds an item.
 * Reading and writing that item is handed to whatever adapter the Moshi instance supplies for
 * DalneLiaItemDTO, so the concrete item class is decided there, not here. Unknown keys are
 * skipped, and a missing or null result throws instead of building the DTO.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class DalneLiaResultDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DalneLiaResultDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val dalneLiaItemDTOAdapter: JsonAdapter<DalneLiaItemDTO> =
      moshi.adapter(DalneLiaItemDTO::class.java, emptySet(), "result")

  override fun fromJson(reader: JsonReader): DalneLiaResultDTO {
    var result: DalneLiaItemDTO? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> result = dalneLiaItemDTOAdapter.fromJson(reader) ?: throw
            unexpectedNull("result", "result", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"other":1} skips other, leaves result null and throws missingProperty here.
    return DalneLiaResultDTO(
        result = result ?: throw missingProperty("result", "result", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DalneLiaResultDTO?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    dalneLiaItemDTOAdapter.toJson(writer, value.result)

    writer.endObject()
  }

  override fun toString(): String = buildString(52) {
    append("GeneratedJsonAdapter(")
    append("DalneLiaResultDTO")
    append(')')
  }
}
