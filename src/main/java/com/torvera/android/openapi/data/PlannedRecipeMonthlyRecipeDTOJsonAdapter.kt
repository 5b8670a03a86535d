/*
 * Reads and writes PlannedRecipeMonthlyRecipeDTO as a JSON object with required "type" and
 * "recipe" keys. Each value is handed to an adapter obtained from Moshi when this adapter is
 * constructed.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PlannedRecipeMonthlyRecipeDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PlannedRecipeMonthlyRecipeDTO>() {
  /**
   * Indexes 0 and 1 map to the fromJson branches for "type" and "recipe", so reordering these
   * names means changing those branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "recipe")

  private val plannedRecipeTypeDTOAdapter: JsonAdapter<PlannedRecipeTypeDTO> =
      moshi.adapter(PlannedRecipeTypeDTO::class.java, emptySet(), "type")

  private val plannedRecipeRecipeDTOAdapter: JsonAdapter<PlannedRecipeRecipeDTO> =
      moshi.adapter(PlannedRecipeRecipeDTO::class.java, emptySet(), "recipe")

  override fun toString(): String = "GeneratedJsonAdapter(${"PlannedRecipeMonthlyRecipeDTO"})"

  override fun fromJson(reader: JsonReader): PlannedRecipeMonthlyRecipeDTO {
    var type: PlannedRecipeTypeDTO? = null
    var recipe: PlannedRecipeRecipeDTO? = null
    reader.beginObject()
    // Any key other than these two names is skipped, and a repeated key keeps its last value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = plannedRecipeTypeDTOAdapter.fromJson(reader) ?: throw
            unexpectedNull("type", "type", reader)
        // {"recipe": null} fails here with unexpectedNull, whereas leaving out "recipe" fails
        // later with missingProperty.
        1 -> recipe = plannedRecipeRecipeDTOAdapter.fromJson(reader) ?: throw
            unexpectedNull("recipe", "recipe", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PlannedRecipeMonthlyRecipeDTO(
        type = type ?: throw missingProperty("type", "type", reader),
        recipe = recipe ?: throw missingProperty("recipe", "recipe", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PlannedRecipeMonthlyRecipeDTO?) {
    // Writing a null value throws; wrapping this adapter with nullSafe() makes it emit JSON null
    // instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in a fixed order, regardless of how they were ordered when read.
    writer.beginObject()
    writer.name("type")
    plannedRecipeTypeDTOAdapter.toJson(writer, value_.type)
    writer.name("recipe")
    plannedRecipeRecipeDTOAdapter.toJson(writer, value_.recipe)
    writer.endObject()
  }
}
