/*
 * Reads and writes RecipePublishConfirmResultDTO as a JSON object with one key, result. Its value
 * is handed to the adapter Moshi supplies for RecipePublishConfirmResultResultDTO, which is looked
 * up once in the constructor and reused. fromJson skips every other key and requires result: a
 * null value throws as soon as it is read, and a missing key throws after endObject. toJson
 * rejects a null DTO and writes only that one key.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class RecipePublishConfirmResultDTOJsonAdapter(moshi: Moshi) : JsonAdapter<RecipePublishConfirmResultDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val recipePublishConfirmResultResultDTOAdapter: JsonAdapter<RecipePublishConfirmResultResultDTO>
      = moshi.adapter(RecipePublishConfirmResultResultDTO::class.java, emptySet(), "result")

  /**
   * A capacity of 51 is the exact length of the result: 21 for the prefix, 29 for the class name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("RecipePublishConfirmResultDTO").append(')') }

  override fun fromJson(reader: JsonReader): RecipePublishConfirmResultDTO {
    var result: RecipePublishConfirmResultResultDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> result = recipePublishConfirmResultResultDTOAdapter.fromJson(reader)
            ?: throw unexpectedNull("result", "result", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RecipePublishConfirmResultDTO(
        result = result ?: throw missingProperty("result", "result", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RecipePublishConfirmResultDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    recipePublishConfirmResultResultDTOAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}
