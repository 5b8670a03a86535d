/*
 * Converts between DeliciousWaysResultDTO and a JSON object with one result key. fromJson walks
 * the object's names, passes the result value to a list adapter that Moshi supplies for
 * DeliciousWayDTO elements, and skips every other name. toJson writes the same key back through
 * that list adapter.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class DeliciousWaysResultDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DeliciousWaysResultDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val listOfDeliciousWayDTOAdapter: JsonAdapter<List<DeliciousWayDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DeliciousWayDTO::class.java),
      emptySet(), "result")

  override fun fromJson(reader: JsonReader): DeliciousWaysResultDTO {
    var result: List<DeliciousWayDTO>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index into options, so 0 is result and -1 is any unmatched name.
      when (reader.selectName(options)) {
        0 -> result =
            listOfDeliciousWayDTOAdapter.fromJson(reader) ?: throw unexpectedNull("result", "result",
            reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A JSON null for result already failed above. An absent key fails here. An empty array is
    // accepted as an empty list.
    return DeliciousWaysResultDTO(
        result = result ?: throw missingProperty("result", "result", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DeliciousWaysResultDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    listOfDeliciousWayDTOAdapter.toJson(writer, value_.result)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("DeliciousWaysResultDTO").append(')') }
}
