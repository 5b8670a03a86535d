/*
 * Maps an object holding one string under text to RecipeShareTextDTO and back, using Moshi's
 * String adapter for the value. Unknown keys are skipped, and text must be present and non-null,
 * otherwise decoding throws.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class RecipeShareTextDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecipeShareTextDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("text")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  /**
   * 40 matches the label length: 21 for the prefix, 18 for the type name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("RecipeShareTextDTO").append(')') }

  override fun fromJson(reader: JsonReader): RecipeShareTextDTO {
    var text: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null text is rejected here at its own path; an absent one is caught only at
        // construction below.
        0 -> text = stringAdapter.fromJson(reader) ?: throw unexpectedNull("text", "text", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RecipeShareTextDTO(
        text = text ?: throw missingProperty("text", "text", reader)
    )
  }

  /**
   * Throws for null input, so callers that need nullable output must wrap this adapter with
   * nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: RecipeShareTextDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.endObject()
  }
}
