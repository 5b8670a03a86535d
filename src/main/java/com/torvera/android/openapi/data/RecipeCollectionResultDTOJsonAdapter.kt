/*
 * Reads and writes a RecipeCollectionResultDTO as a JSON object with a single "result" member. The
 * nested value goes through the RecipeCollectionDTO adapter, which is fetched from Moshi when this
 * adapter is built. fromJson keeps the last "result" it sees and skips every other key. It fails
 * if that value is an explicit null or the key never appears, and toJson always writes the one
 * member.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RecipeCollectionResultDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RecipeCollectionResultDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val recipeCollectionDTOAdapter: JsonAdapter<RecipeCollectionDTO> =
      moshi.adapter<RecipeCollectionDTO>(RecipeCollectionDTO::class.java, emptySet(), "result")

  override fun fromJson(reader: JsonReader): RecipeCollectionResultDTO {
    var result: RecipeCollectionDTO? = null
    reader.beginObject()
    while(reader.hasNext()) {
      // selectName returns the key's index in options, which is 0 for "result", or -1 for any
      // other key.
      when (reader.selectName(options)) {
        0 -> {
          result = recipeCollectionDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RecipeCollectionResultDTO(
        result = result ?: throw Util.missingProperty("result", "result", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RecipeCollectionResultDTO?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    recipeCollectionDTOAdapter.toJson(writer, value.result)
    writer.endObject()
  }

  /**
   * The capacity 47 is the exact length: 21 for the prefix, 25 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(")
      append("RecipeCollectionResultDTO")
      append(')')
    }
}
