/*
 * Reads and writes ReelCursorDTO as a JSON object with the single key "after". fromJson keeps the
 * last "after" value it sees and skips unknown keys. Because the property is nullable, a missing
 * key never fails. toJson refuses a null DTO.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ReelCursorDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ReelCursorDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("after")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "after")

  override fun fromJson(reader: JsonReader): ReelCursorDTO {
    var after: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> after = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ReelCursorDTO(
        after = after
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReelCursorDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("after")
    nullableStringAdapter.toJson(writer, value_.after)
    writer.endObject()
  }

  override fun toString(): String =
      buildString(35) {
        append("GeneratedJsonAdapter(").append("ReelCursorDTO").append(')')
      }
}
