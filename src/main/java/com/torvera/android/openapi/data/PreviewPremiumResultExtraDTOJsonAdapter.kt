/*
 * Maps PreviewPremiumResultExtraDTO to a JSON object with the keys top_recipe_valrilia_count and
 * formatted_top_recipe_valrilia_count. An Int adapter and a String adapter are taken from Moshi at
 * construction. fromJson accepts the keys in any order, skips other keys and builds the DTO only
 * after endObject. It throws if either key was absent or null. toJson needs a non-null value and
 * writes the keys in declaration order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class PreviewPremiumResultExtraDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PreviewPremiumResultExtraDTO>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("top_recipe_valrilia_count", "formatted_top_recipe_valrilia_count")

  /**
   * The last argument names the Kotlin property, not the JSON key; the error helpers below
   * likewise take the property name first and the JSON key second.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "topRecipeValriliaCount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "formattedTopRecipeValriliaCount")

  /**
   * 50 = 21 for "GeneratedJsonAdapter(" + 28 for the class name + 1 for ")", so the builder's
   * capacity matches the finished string.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("PreviewPremiumResultExtraDTO").append(')')
  }

  override fun fromJson(reader: JsonReader): PreviewPremiumResultExtraDTO {
    var topRecipeValriliaCount: Int? = null
    var formattedTopRecipeValriliaCount: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key present with a null value fails right here; a key that never appears fails later,
        // in missingProperty after the loop.
        0 -> topRecipeValriliaCount = intAdapter.fromJson(reader) ?: throw
            unexpectedNull("topRecipeValriliaCount", "top_recipe_valrilia_count", reader)
        1 -> formattedTopRecipeValriliaCount = stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("formattedTopRecipeValriliaCount",
            "formatted_top_recipe_valrilia_count", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName does not consume an unmatched name, hence skipName before skipValue.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PreviewPremiumResultExtraDTO(
        topRecipeValriliaCount = topRecipeValriliaCount ?: throw
            missingProperty("topRecipeValriliaCount", "top_recipe_valrilia_count", reader),
        formattedTopRecipeValriliaCount = formattedTopRecipeValriliaCount ?: throw
            missingProperty("formattedTopRecipeValriliaCount",
            "formatted_top_recipe_valrilia_count", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PreviewPremiumResultExtraDTO?) {
      // A null value is refused outright; callers that need to write null must wrap the adapter
      // with nullSafe().
      if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("top_recipe_valrilia_count")
      intAdapter.toJson(writer, value.topRecipeValriliaCount)
      writer.name("formatted_top_recipe_valrilia_count")
      stringAdapter.toJson(writer, value.formattedTopRecipeValriliaCount)
      writer.endObject()
    }
}
