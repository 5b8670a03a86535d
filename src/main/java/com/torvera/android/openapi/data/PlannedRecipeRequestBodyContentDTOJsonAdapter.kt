/*
 * Reads and writes a PlannedRecipeRequestBodyContentDTO as a JSON object with one string field,
 * text, using a String adapter taken from the Moshi instance passed in. fromJson accepts its key
 * in any position, skips unknown keys, and fails unless text is both present and non-null. toJson
 * writes that single key back.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlannedRecipeRequestBodyContentDTOJsonAdapter(moshi: Moshi) :
  JsonAdapter<PlannedRecipeRequestBodyContentDTO>() {
  /**
   * selectName returns 0 for the text key and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "text")

  override fun fromJson(reader: JsonReader): PlannedRecipeRequestBodyContentDTO {
    reader.beginObject()
    var text: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PlannedRecipeRequestBodyContentDTO(
        text = text ?: throw Util.missingProperty("text", "text", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PlannedRecipeRequestBodyContentDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.endObject()
  }

  /**
   * The capacity 56 is the exact length of the result: 21 characters of prefix, 34 of class name
   * and one closing parenthesis.
   */
  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("PlannedRecipeRequestBodyContentDTO").append(')') }
}
