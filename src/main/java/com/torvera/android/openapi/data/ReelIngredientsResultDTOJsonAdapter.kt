/*
 * Converts between ReelIngredientsResultDTO and a JSON object with "result" and "extra" keys,
 * handing each value to a nested Moshi adapter built once in the constructor. fromJson reads the
 * keys in any order into nullable locals and builds the DTO only after endObject, so both keys
 * must be present and non-null. toJson writes the two keys in a fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ReelIngredientsResultDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ReelIngredientsResultDTO>() {
  /**
   * The position of each name here is the branch number in fromJson's when, so reordering these
   * strings means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result", "extra")

  private val listOfReelIngredientWithRecipesDTOAdapter:
      JsonAdapter<List<ReelIngredientWithRecipesDTO>> =
      moshi.adapter(
          Types.newParameterizedType(
              List::class.java,
              ReelIngredientWithRecipesDTO::class.java
          ),
          emptySet(), "result"
      )

  private val reelIngredientsResultExtraDTOAdapter:
      JsonAdapter<ReelIngredientsResultExtraDTO> =
      moshi.adapter(
          ReelIngredientsResultExtraDTO::class.java,
          emptySet(), "extra"
      )

  override fun fromJson(reader: JsonReader): ReelIngredientsResultDTO {
    reader.beginObject()
    var result: List<ReelIngredientWithRecipesDTO>? = null
      var extra: ReelIngredientsResultExtraDTO? = null
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value. A name not in options returns -1 without
      // being consumed.
      when (reader.selectName(options)) {
        0 -> {
          result = listOfReelIngredientWithRecipesDTOAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("result", "result", reader)
        }
          1 -> {
              extra = reelIngredientsResultExtraDTOAdapter.fromJson(reader) ?:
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
    // Example: {"result":[]} with no "extra" arrives here with extra still null and throws a
    // missing-property JsonDataException.
    return ReelIngredientsResultDTO(
      result = result ?: throw Util.missingProperty("result", "result", reader),
        extra = extra ?: throw Util.missingProperty("extra", "extra", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReelIngredientsResultDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    listOfReelIngredientWithRecipesDTOAdapter.toJson(writer, value_.result)
      writer.name("extra")
      reelIngredientsResultExtraDTOAdapter.toJson(writer, value_.extra)
    writer.endObject()
  }

  /**
   * The capacity 46 is the exact length: 21 characters of "GeneratedJsonAdapter(", 24 of the type
   * name and the closing parenthesis.
   */
  override fun toString(): String = buildString(46) {
    append("GeneratedJsonAdapter(").append("ReelIngredientsResultDTO").append(')')
  }
}
