/*
 * Maps MeRecipeCollectionsResultDTO to and from a JSON object with the keys result and extra using
 * Moshi. It builds a list adapter for the result array and an object adapter for extra up front.
 * fromJson then reads the keys in any order, skips unknown ones and constructs the DTO only after
 * endObject. toJson always emits result and then extra.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MeRecipeCollectionsResultDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MeRecipeCollectionsResultDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result", "extra")

  /**
   * Types.newParameterizedType builds the List<RecipeCollectionWithRecipesDTO> type at runtime,
   * since a class literal alone would lose the element type.
   */
  private val listOfRecipeCollectionWithRecipesDTOAdapter:
      JsonAdapter<List<RecipeCollectionWithRecipesDTO>> =
      moshi.adapter<List<RecipeCollectionWithRecipesDTO>>(Types.newParameterizedType(List::class.java,
      RecipeCollectionWithRecipesDTO::class.java), emptySet(), "result")

  private val meRecipeCollectionsResultExtraDTOAdapter:
      JsonAdapter<MeRecipeCollectionsResultExtraDTO> =
      moshi.adapter<MeRecipeCollectionsResultExtraDTO>(MeRecipeCollectionsResultExtraDTO::class.java,
      emptySet(), "extra")

  override fun fromJson(reader: JsonReader): MeRecipeCollectionsResultDTO {
    var result: List<RecipeCollectionWithRecipesDTO>? = null
    var extra: MeRecipeCollectionsResultExtraDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either key throws unexpectedNull at once, but an empty array is still
        // accepted as an empty list.
        0 -> result = listOfRecipeCollectionWithRecipesDTOAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("result", "result", reader)
        1 -> extra = meRecipeCollectionsResultExtraDTOAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("extra", "extra", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are reported in property order, so result is reported before extra.
    return MeRecipeCollectionsResultDTO(
        result = result ?: throw Util.missingProperty("result", "result", reader),
        extra = extra ?: throw Util.missingProperty("extra", "extra", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MeRecipeCollectionsResultDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    listOfRecipeCollectionWithRecipesDTOAdapter.toJson(writer, value_.result)
    writer.name("extra")
    meRecipeCollectionsResultExtraDTOAdapter.toJson(writer, value_.extra)
    writer.endObject()
  }

  /**
   * The capacity of 50 is 21 prefix characters plus 28 for the class name plus 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("MeRecipeCollectionsResultDTO").append(')') }
}
