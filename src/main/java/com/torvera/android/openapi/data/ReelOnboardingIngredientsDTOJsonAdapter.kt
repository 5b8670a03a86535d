/*
 * Maps ReelOnboardingIngredientsDTO to and from a JSON object with the single key
 * "candidate_ingredient_names", using a nested List<String> adapter for the array. Unknown keys
 * are skipped. A missing or null list stops parsing with a JsonDataException that names both the
 * Kotlin property and the JSON key.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ReelOnboardingIngredientsDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ReelOnboardingIngredientsDTO>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("candidate_ingredient_names")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(
          Types.newParameterizedType(List::class.java, String::class.java),
          emptySet(), "candidateIngredientNames"
      )

  override fun fromJson(reader: JsonReader): ReelOnboardingIngredientsDTO {
    reader.beginObject()
    var candidateIngredientNames: List<String>? = null
    while (reader.hasNext()) {
      // Only index 0 is defined in options, so every other key lands in the -1 branch.
      when (reader.selectName(options)) {
        0 -> {
          candidateIngredientNames = listOfStringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("candidateIngredientNames",
              "candidate_ingredient_names", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ReelOnboardingIngredientsDTO(
      candidateIngredientNames = candidateIngredientNames ?:
          throw Util.missingProperty("candidateIngredientNames", "candidate_ingredient_names",
              reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReelOnboardingIngredientsDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("candidate_ingredient_names")
    listOfStringAdapter.toJson(writer, value_.candidateIngredientNames)
    writer.endObject()
  }

  /**
   * 50 = 21 prefix characters + 28 for the type name + 1 for the parenthesis.
   */
  override fun toString(): String = buildString(50) {
    append("GeneratedJsonAdapter(").append("ReelOnboardingIngredientsDTO").append(')')
  }
}
