/*
 * Converts a PlannedRecipeTextDTO to and from a JSON object with snake_case keys. fromJson reads
 * the keys in any order and passes each value to a child adapter that is fetched from Moshi once,
 * at construction. It holds each result in a nullable local and builds the DTO only after the
 * object closes. toJson writes the same five keys in a fixed order through the same child
 * adapters. All five fields are required in both directions, and JSON null is rejected for each of
 * them.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class PlannedRecipeTextDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PlannedRecipeTextDTO>() {
  /**
   * selectName returns an index into this list, so the order here must match the 0 to 4 branches
   * in fromJson; changing one without the other would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "date_planned_recipe_id",
      "content", "planned_date", "position")

  private val plannedRecipeTypeDTOAdapter: JsonAdapter<PlannedRecipeTypeDTO> =
      moshi.adapter(PlannedRecipeTypeDTO::class.java, emptySet(), "type")

  /**
   * One String adapter serves both date_planned_recipe_id and planned_date.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "datePlannedRecipeId")

  private val plannedRecipeTextAllOfContentDTOAdapter:
      JsonAdapter<PlannedRecipeTextAllOfContentDTO> =
      moshi.adapter(PlannedRecipeTextAllOfContentDTO::class.java, emptySet(), "content")

  /**
   * Int::class.java is the primitive int type, unlike the javaObjectType form used where an Int
   * field may be null.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "position")

  public override fun fromJson(reader: JsonReader): PlannedRecipeTextDTO {
    // Null here means the key has not been read yet; a key that is present with a JSON null value
    // throws unexpectedNull inside the loop instead.
    var type: PlannedRecipeTypeDTO? = null
    var datePlannedRecipeId: String? = null
    var content: PlannedRecipeTextAllOfContentDTO? = null
    var plannedDate: String? = null
    var position: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> type = plannedRecipeTypeDTOAdapter.fromJson(reader) ?: throw unexpectedNull("type",
            "type", reader)
        1 -> datePlannedRecipeId = stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("datePlannedRecipeId", "date_planned_recipe_id", reader)
        2 -> content = plannedRecipeTextAllOfContentDTOAdapter.fromJson(reader) ?: throw
            unexpectedNull("content", "content", reader)
        3 -> plannedDate = stringAdapter.fromJson(reader) ?: throw unexpectedNull("plannedDate",
            "planned_date", reader)
        4 -> position = intAdapter.fromJson(reader) ?: throw unexpectedNull("position", "position",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object with type, content, planned_date and position but no
    // date_planned_recipe_id ends the loop with that local still null, so construction throws
    // missingProperty for it.
    return PlannedRecipeTextDTO(
        type = type ?: throw missingProperty("type", "type", reader),
        datePlannedRecipeId = datePlannedRecipeId ?: throw missingProperty("datePlannedRecipeId",
            "date_planned_recipe_id", reader),
        content = content ?: throw missingProperty("content", "content", reader),
        plannedDate = plannedDate ?: throw missingProperty("plannedDate", "planned_date", reader),
        position = position ?: throw missingProperty("position", "position", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PlannedRecipeTextDTO?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    plannedRecipeTypeDTOAdapter.toJson(writer, value_.type)
    writer.name("date_planned_recipe_id")
    stringAdapter.toJson(writer, value_.datePlannedRecipeId)
    writer.name("content")
    plannedRecipeTextAllOfContentDTOAdapter.toJson(writer, value_.content)
    writer.name("planned_date")
    stringAdapter.toJson(writer, value_.plannedDate)
    writer.name("position")
    intAdapter.toJson(writer, value_.position)
    writer.endObject()
  }

  /**
   * The capacity 42 is the exact length of the result: 21 characters for the prefix, 20 for the
   * class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("PlannedRecipeTextDTO").append(')')
  }
}
