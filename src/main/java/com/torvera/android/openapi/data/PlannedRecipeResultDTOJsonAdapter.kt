/*
 * Maps PlannedRecipeResultDTO to and from a JSON object whose only key, result, holds a
 * PlannedRecipeWeeklyDTO handled by the adapter Moshi supplies for that type. Reading skips
 * unknown keys and throws when result is missing or null. Writing emits just that one key.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlannedRecipeResultDTOJsonAdapter(moshi: Moshi) : JsonAdapter<PlannedRecipeResultDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val plannedRecipeWeeklyDTOAdapter: JsonAdapter<PlannedRecipeWeeklyDTO> =
      moshi.adapter(PlannedRecipeWeeklyDTO::class.java, emptySet(), "result")

  override fun fromJson(reader: JsonReader): PlannedRecipeResultDTO {
    reader.beginObject()
    var result: PlannedRecipeWeeklyDTO? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for result throws immediately here, while an absent key is only detected
        // after the loop, by missingProperty.
        0 -> result = plannedRecipeWeeklyDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
            "result", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PlannedRecipeResultDTO(
        result = result ?: throw Util.missingProperty("result", "result", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PlannedRecipeResultDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    plannedRecipeWeeklyDTOAdapter.toJson(writer, value_.result)
    writer.endObject()
  }

  /**
   * 44 is the exact string length: 21 for the prefix, 22 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("PlannedRecipeResultDTO").append(')') }
}
