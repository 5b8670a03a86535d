/*
 * Converts RecipeImportURLResultResultDTO to and from JSON, where recipe_import_id is the one
 * recognised key. Its value is parsed by the Int adapter obtained from Moshi at construction.
 * Reading collects the id into a nullable local while skipping other keys, then builds the DTO.
 * Writing emits the id alone.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class RecipeImportURLResultResultDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RecipeImportURLResultResultDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "recipe_import_id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "recipeImportId")

  /**
   * fromJson expects the reader to be positioned at the start of an object, and beginObject throws
   * otherwise.
   */
  public override fun fromJson(reader: JsonReader): RecipeImportURLResultResultDTO {
    var recipeImportId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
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
    return RecipeImportURLResultResultDTO(
        recipeImportId = recipeImportId ?: throw missingProperty("recipeImportId",
            "recipe_import_id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RecipeImportURLResultResultDTO?): Unit {
    // Throws for a null DTO, while a nullSafe wrapper writes JSON null instead of calling here.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("recipe_import_id")
    intAdapter.toJson(writer, value_.recipeImportId)
    writer.endObject()
  }

  /**
   * Capacity 52 equals the label length, which is 21 plus 30 plus 1.
   */
  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("RecipeImportURLResultResultDTO").append(')')
  }
}
