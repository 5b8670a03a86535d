/*
 * Turns RecipeImportURLResultDTO into a one-key JSON object and back, delegating the result value
 * to the Moshi adapter for RecipeImportURLResultResultDTO. Unknown keys are skipped while reading.
 * The DTO is built only once the whole object has been consumed.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class RecipeImportURLResultDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RecipeImportURLResultDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "result")

  private val recipeImportURLResultResultDTOAdapter:
      JsonAdapter<RecipeImportURLResultResultDTO> =
      moshi.adapter<RecipeImportURLResultResultDTO>(RecipeImportURLResultResultDTO::class.java,
      emptySet(), "result")

  public override fun fromJson(reader: JsonReader): RecipeImportURLResultDTO {
    var result: RecipeImportURLResultResultDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // JSON null for result throws unexpectedNull immediately instead of waiting for the
        // missing-property check.
        0 ->
            result = recipeImportURLResultResultDTOAdapter.fromJson(reader) ?:
                throw unexpectedNull("result", "result", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without result, including {}, fails here after endObject with missingProperty.
    return RecipeImportURLResultDTO(
        result = result ?: throw missingProperty("result", "result", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RecipeImportURLResultDTO?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    recipeImportURLResultResultDTOAdapter.toJson(writer, value_.result)
    writer.endObject()
  }

  /**
   * Capacity 46 is exactly the label's length: 21 prefix characters, 24 for the type name and 1
   * for the parenthesis.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("RecipeImportURLResultDTO").append(')')
  }
}
