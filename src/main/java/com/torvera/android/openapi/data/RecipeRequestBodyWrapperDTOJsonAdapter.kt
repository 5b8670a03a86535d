/*
 * Reads and writes RecipeRequestBodyWrapperDTO as a single-key JSON object and hands the nested
 * recipe value to the RecipeRequestBodyDTO adapter obtained from Moshi. fromJson ignores any other
 * keys and fails if recipe is null or absent; toJson emits exactly the recipe key.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class RecipeRequestBodyWrapperDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecipeRequestBodyWrapperDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("recipe")

  private val recipeRequestBodyDTOAdapter: JsonAdapter<RecipeRequestBodyDTO> =
      moshi.adapter(RecipeRequestBodyDTO::class.java, emptySet(), "recipe")

  /**
   * Capacity 49 equals the label length: 21 for the prefix, 27 for the type name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("RecipeRequestBodyWrapperDTO").append(')') }

  override fun fromJson(reader: JsonReader): RecipeRequestBodyWrapperDTO {
    var recipe: RecipeRequestBodyDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails here with the reader's current path; an absent key falls through
        // to missingProperty after the loop.
        0 -> recipe = recipeRequestBodyDTOAdapter.fromJson(reader) ?: throw
            unexpectedNull("recipe", "recipe", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RecipeRequestBodyWrapperDTO(
        recipe = recipe ?: throw missingProperty("recipe", "recipe", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RecipeRequestBodyWrapperDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("recipe")
    recipeRequestBodyDTOAdapter.toJson(writer, value_.recipe)
    writer.endObject()
  }
}
