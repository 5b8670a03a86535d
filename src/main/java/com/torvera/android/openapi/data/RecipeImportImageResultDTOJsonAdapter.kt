/*
 * Reads and writes RecipeImportImageResultDTO as a JSON object with a single result key, passing
 * the nested value to the Moshi adapter for RecipeImportImageResultResultDTO. fromJson keeps the
 * last result value it meets and checks for it only after the object closes. toJson writes the key
 * and hands the value to the same nested adapter.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class RecipeImportImageResultDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RecipeImportImageResultDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "result")

  private val recipeImportImageResultResultDTOAdapter:
      JsonAdapter<RecipeImportImageResultResultDTO> =
      moshi.adapter<RecipeImportImageResultResultDTO>(RecipeImportImageResultResultDTO::class.java,
      emptySet(), "result")

  public override fun fromJson(reader: JsonReader): RecipeImportImageResultDTO {
    var result: RecipeImportImageResultResultDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws at once rather than being stored, and a repeated result key
        // overwrites the earlier value.
        0 ->
            result = recipeImportImageResultResultDTOAdapter.fromJson(reader) ?:
                throw unexpectedNull("result", "result", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is reached only after endObject, so an empty object, or one lacking result, fails here
    // with a missing-property error.
    return RecipeImportImageResultDTO(
        result = result ?: throw missingProperty("result", "result", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RecipeImportImageResultDTO?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    recipeImportImageResultResultDTOAdapter.toJson(writer, value_.result)
    writer.endObject()
  }

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("RecipeImportImageResultDTO").append(')')
  }
}
