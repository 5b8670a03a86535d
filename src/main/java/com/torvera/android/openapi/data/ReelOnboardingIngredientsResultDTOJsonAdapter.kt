/*
 * Converts ReelOnboardingIngredientsResultDTO to and from an object whose only recognized key,
 * "result", holds a nested object parsed by the ReelOnboardingIngredientsDTO adapter obtained from
 * Moshi. The nested adapter consumes the whole inner object, so this adapter only opens and closes
 * the outer one.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReelOnboardingIngredientsResultDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ReelOnboardingIngredientsResultDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val reelOnboardingIngredientsDTOAdapter: JsonAdapter<ReelOnboardingIngredientsDTO> =
      moshi.adapter(
          ReelOnboardingIngredientsDTO::class.java,
          emptySet(), "result"
      )

  override fun fromJson(reader: JsonReader): ReelOnboardingIngredientsResultDTO {
    reader.beginObject()
    var result: ReelOnboardingIngredientsDTO? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null from the nested adapter is rejected here. An absent key is handled separately
          // and is caught after endObject.
          result = reelOnboardingIngredientsDTOAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("result", "result", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ReelOnboardingIngredientsResultDTO(
      result = result ?: throw Util.missingProperty("result", "result", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReelOnboardingIngredientsResultDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    reelOnboardingIngredientsDTOAdapter.toJson(writer, value_.result)
    writer.endObject()
  }

  /**
   * 56 is 21 prefix characters, 34 for the type name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(56) {
    append("GeneratedJsonAdapter(").append("ReelOnboardingIngredientsResultDTO").append(')')
  }
}
