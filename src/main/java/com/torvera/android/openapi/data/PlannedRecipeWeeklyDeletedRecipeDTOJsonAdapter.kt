/*
 * Converts PlannedRecipeWeeklyDeletedRecipeDTO to and from a JSON object that holds type and
 * deleted_recipe. fromJson reads the keys in any order and passes each value to a child adapter
 * built once from Moshi. It skips unknown keys and, after the object closes, throws if either key
 * was missing. toJson writes both keys in that order. Neither field may be JSON null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class PlannedRecipeWeeklyDeletedRecipeDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PlannedRecipeWeeklyDeletedRecipeDTO>() {
  /**
   * Indexes 0 and 1 from selectName map to type and deleted_recipe in the when below, so this
   * order and the branches must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "deleted_recipe")

  private val plannedRecipeTypeDTOAdapter: JsonAdapter<PlannedRecipeTypeDTO> =
      moshi.adapter(PlannedRecipeTypeDTO::class.java, emptySet(), "type")

  private val plannedRecipeDeletedRecipeDTOAdapter: JsonAdapter<PlannedRecipeDeletedRecipeDTO> =
      moshi.adapter(PlannedRecipeDeletedRecipeDTO::class.java, emptySet(), "deletedRecipe")

  public override fun fromJson(reader: JsonReader): PlannedRecipeWeeklyDeletedRecipeDTO {
    var type: PlannedRecipeTypeDTO? = null
    // Both locals stay null until their key is read, and a repeated key overwrites the earlier
    // value.
    var deletedRecipe: PlannedRecipeDeletedRecipeDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = plannedRecipeTypeDTOAdapter.fromJson(reader) ?: throw unexpectedNull("type",
            "type", reader)
        1 -> deletedRecipe = plannedRecipeDeletedRecipeDTOAdapter.fromJson(reader) ?: throw
            unexpectedNull("deletedRecipe", "deleted_recipe", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PlannedRecipeWeeklyDeletedRecipeDTO(
        type = type ?: throw missingProperty("type", "type", reader),
        deletedRecipe = deletedRecipe ?: throw missingProperty("deletedRecipe", "deleted_recipe",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PlannedRecipeWeeklyDeletedRecipeDTO?):
      Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    plannedRecipeTypeDTOAdapter.toJson(writer, value_.type)
    writer.name("deleted_recipe")
    plannedRecipeDeletedRecipeDTOAdapter.toJson(writer, value_.deletedRecipe)
    writer.endObject()
  }

  /**
   * 57 is the exact length of the result: 21 prefix characters, 35 for the class name and 1 for
   * the closing parenthesis.
   */
  public override fun toString(): String = buildString(57) {
    append("GeneratedJsonAdapter(").append("PlannedRecipeWeeklyDeletedRecipeDTO").append(')') }
}
