/*
 * Reads and writes a RecipeCollectionsResultDTO as a JSON object with a required "result" array
 * and a required "extra" object. Each member goes through an adapter fetched from Moshi when this
 * one is built: a list adapter for the collections and the RecipeCollectionsResultExtraDTO adapter
 * for the extra part. fromJson accepts the members in any order and skips unknown keys. It rejects
 * both an explicit null and a missing key, and toJson writes result before extra.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RecipeCollectionsResultDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RecipeCollectionsResultDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result", "extra")

  /**
   * The parameterized List type makes Moshi decode each array element as a
   * RecipeCollectionWithRecipesDTO.
   */
  private val listOfRecipeCollectionWithRecipesDTOAdapter:
      JsonAdapter<List<RecipeCollectionWithRecipesDTO>> =
      moshi.adapter<List<RecipeCollectionWithRecipesDTO>>(Types.newParameterizedType(List::class.java,
      RecipeCollectionWithRecipesDTO::class.java), emptySet(), "result")

  private val recipeCollectionsResultExtraDTOAdapter: JsonAdapter<RecipeCollectionsResultExtraDTO>
      = moshi.adapter<RecipeCollectionsResultExtraDTO>(RecipeCollectionsResultExtraDTO::class.java,
      emptySet(), "extra")

  override fun fromJson(reader: JsonReader): RecipeCollectionsResultDTO {
    var result: List<RecipeCollectionWithRecipesDTO>? = null
    var extra: RecipeCollectionsResultExtraDTO? = null
    reader.beginObject()
    while(reader.hasNext()) {
      // A repeated key overwrites the earlier value, because each branch reassigns its local.
      when (reader.selectName(options)) {
        0 -> {
          result = listOfRecipeCollectionWithRecipesDTOAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("result", "result", reader)
        }
        1 -> {
          extra = recipeCollectionsResultExtraDTOAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("extra", "extra", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the object held only "result", for example, extra is still null here and missingProperty
    // throws for extra.
    return RecipeCollectionsResultDTO(
        result = result ?: throw Util.missingProperty("result", "result", reader),
        extra = extra ?: throw Util.missingProperty("extra", "extra", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RecipeCollectionsResultDTO?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    listOfRecipeCollectionWithRecipesDTOAdapter.toJson(writer, value.result)
    writer.name("extra")
    recipeCollectionsResultExtraDTOAdapter.toJson(writer, value.extra)
    writer.endObject()
  }

  /**
   * The capacity is 48: 21 for the prefix, 26 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(")
      append("RecipeCollectionsResultDTO")
      append(')')
    }
}
