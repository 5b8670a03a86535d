/*
 * Reads and writes PlannedRecipeMonthlyDeletedRecipeDTO as a JSON object with required "type" and
 * "deleted_recipe" keys. The nested deleted recipe object is passed to the adapter Moshi supplies
 * for PlannedRecipeDeletedRecipeDTO, so that adapter's own rules for required keys apply inside
 * it.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PlannedRecipeMonthlyDeletedRecipeDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PlannedRecipeMonthlyDeletedRecipeDTO>() {
  /**
   * selectName returns 0 for "type" and 1 for "deleted_recipe", and the when branches in fromJson
   * rely on these indexes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "deleted_recipe")

  private val plannedRecipeTypeDTOAdapter: JsonAdapter<PlannedRecipeTypeDTO> =
      moshi.adapter(PlannedRecipeTypeDTO::class.java, emptySet(), "type")

  private val plannedRecipeDeletedRecipeDTOAdapter: JsonAdapter<PlannedRecipeDeletedRecipeDTO> =
      moshi.adapter(PlannedRecipeDeletedRecipeDTO::class.java, emptySet(), "deletedRecipe")

  override fun toString(): String = "GeneratedJsonAdapter(${"PlannedRecipeMonthlyDeletedRecipeDTO"})"

  override fun fromJson(reader: JsonReader): PlannedRecipeMonthlyDeletedRecipeDTO {
    var type: PlannedRecipeTypeDTO? = null
    var deletedRecipe: PlannedRecipeDeletedRecipeDTO? = null
    reader.beginObject()
    // Unknown keys are skipped together with their whole value, nested objects included, and a
    // repeated key keeps its last value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = plannedRecipeTypeDTOAdapter.fromJson(reader) ?: throw
            unexpectedNull("type", "type", reader)
        1 -> deletedRecipe = plannedRecipeDeletedRecipeDTOAdapter.fromJson(reader) ?: throw
            unexpectedNull("deletedRecipe", "deleted_recipe", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Both fields are checked only after endObject, so a body holding just "type" throws
    // missingProperty for deletedRecipe.
    reader.endObject()
    return PlannedRecipeMonthlyDeletedRecipeDTO(
        type = type ?: throw missingProperty("type", "type", reader),
        deletedRecipe = deletedRecipe ?: throw missingProperty("deletedRecipe", "deleted_recipe",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PlannedRecipeMonthlyDeletedRecipeDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output always has exactly these two keys, in this order.
    writer.beginObject()
    writer.name("type")
    plannedRecipeTypeDTOAdapter.toJson(writer, value_.type)
    writer.name("deleted_recipe")
    plannedRecipeDeletedRecipeDTOAdapter.toJson(writer, value_.deletedRecipe)
    writer.endObject()
  }
}
