/*
 * Maps RecipeImportTextResultDTO to a JSON object holding one result key, whose value goes through
 * the Moshi adapter for RecipeImportTextResultResultDTO. Reading walks the keys until the object
 * ends and then builds the DTO. Writing emits the key and hands the value to the same nested
 * adapter.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class RecipeImportTextResultDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RecipeImportTextResultDTO>() {
  /**
   * selectName returns 0 for result and -1 for every other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "result")

  private val recipeImportTextResultResultDTOAdapter:
      JsonAdapter<RecipeImportTextResultResultDTO> =
      moshi.adapter<RecipeImportTextResultResultDTO>(RecipeImportTextResultResultDTO::class.java,
      emptySet(), "result")

  public override fun fromJson(reader: JsonReader): RecipeImportTextResultDTO {
    var result: RecipeImportTextResultResultDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
            result = recipeImportTextResultResultDTOAdapter.fromJson(reader) ?:
                throw unexpectedNull("result", "result", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName must come first, and skipValue then drops the unknown key's value, nested
          // arrays and objects included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RecipeImportTextResultDTO(
        result = result ?: throw missingProperty("result", "result", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RecipeImportTextResultDTO?): Unit {
    // Only a null DTO reaches this, and wrapping the adapter with nullSafe writes JSON null
    // instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    recipeImportTextResultResultDTOAdapter.toJson(writer, value_.result)
    writer.endObject()
  }

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("RecipeImportTextResultDTO").append(')')
  }
}
