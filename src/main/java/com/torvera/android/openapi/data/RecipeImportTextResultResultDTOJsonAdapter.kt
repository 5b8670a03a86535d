/*
 * Reads and writes RecipeImportTextResultResultDTO as a JSON object whose only known key is
 * recipe_import_id, converted by Moshi's Int adapter. fromJson tracks the id in a nullable local
 * so that a missing key can be told apart from a present one. It reports absence only after
 * endObject.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class RecipeImportTextResultResultDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RecipeImportTextResultResultDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "recipe_import_id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "recipeImportId")

  public override fun fromJson(reader: JsonReader): RecipeImportTextResultResultDTO {
    var recipeImportId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated recipe_import_id keeps the last value, and JSON null or a number outside Int
        // range throws.
        0 ->
            recipeImportId = intAdapter.fromJson(reader) ?:
                throw unexpectedNull("recipeImportId", "recipe_import_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RecipeImportTextResultResultDTO(
        recipeImportId = recipeImportId ?: throw missingProperty("recipeImportId",
            "recipe_import_id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RecipeImportTextResultResultDTO?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("recipe_import_id")
    intAdapter.toJson(writer, value_.recipeImportId)
    writer.endObject()
  }

  /**
   * Capacity 53 matches the label length: 21 for the prefix, 31 for the type name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("RecipeImportTextResultResultDTO").append(')')
  }
}
