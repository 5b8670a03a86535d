/*
 * Converts PlannedRecipeDeletedRecipeDTO to and from a JSON object with five required keys, using
 * Moshi. Delegate adapters for each field's value are built once in the constructor and reused on
 * every call. fromJson gathers the fields into nullable locals and checks them at the end. toJson
 * writes them back in a fixed key order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PlannedRecipeDeletedRecipeDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PlannedRecipeDeletedRecipeDTO>() {
  /**
   * The index of each name here is what selectName returns, so this order must match the when
   * branches in fromJson, where 0 is "type" and 4 is "position".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type",
      "date_planned_recipe_id", "content", "planned_date", "position")

  private val plannedRecipeTypeDTOAdapter: JsonAdapter<PlannedRecipeTypeDTO> =
      moshi.adapter(PlannedRecipeTypeDTO::class.java, emptySet(), "type")

  /**
   * This one String adapter serves both date_planned_recipe_id and planned_date.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "datePlannedRecipeId")

  private val plannedRecipeDeletedRecipeAllOfContentDTOAdapter:
      JsonAdapter<PlannedRecipeDeletedRecipeAllOfContentDTO> =
          moshi.adapter(PlannedRecipeDeletedRecipeAllOfContentDTO::class.java, emptySet(), "content")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "position")

  override fun toString(): String = "GeneratedJsonAdapter(${"PlannedRecipeDeletedRecipeDTO"})"

  override fun fromJson(reader: JsonReader): PlannedRecipeDeletedRecipeDTO {
    var type: PlannedRecipeTypeDTO? = null
    var datePlannedRecipeId: String? = null
    var content: PlannedRecipeDeletedRecipeAllOfContentDTO? = null
    var plannedDate: String? = null
    var position: Int? = null
    reader.beginObject()
    // Keys may arrive in any order, and a repeated key overwrites the earlier value because each
    // branch simply reassigns its local.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a present key fails here at once, rather than being treated as
        // an absent key.
        0 -> type = plannedRecipeTypeDTOAdapter.fromJson(reader) ?: throw
            unexpectedNull("type", "type", reader)
        1 -> datePlannedRecipeId = stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("datePlannedRecipeId", "date_planned_recipe_id", reader)
        2 -> content =
            plannedRecipeDeletedRecipeAllOfContentDTOAdapter.fromJson(reader) ?: throw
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
    // Absence is checked only after the whole object is consumed, and in constructor order. So an
    // input holding only "type" and "content" throws missingProperty for datePlannedRecipeId, the
    // first missing field in that order.
    return PlannedRecipeDeletedRecipeDTO(
        type = type ?: throw missingProperty("type", "type", reader),
        datePlannedRecipeId = datePlannedRecipeId ?: throw
            missingProperty("datePlannedRecipeId", "date_planned_recipe_id", reader),
        content = content ?: throw missingProperty("content", "content", reader),
        plannedDate = plannedDate ?: throw missingProperty("plannedDate", "planned_date", reader),
        position = position ?: throw missingProperty("position", "position", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PlannedRecipeDeletedRecipeDTO?) {
    // Null cannot be written here; callers that need a JSON null must wrap this adapter with
    // nullSafe(), as the message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are emitted in the same order as the options list, whatever order they were read in.
    writer.beginObject()
    writer.name("type")
    plannedRecipeTypeDTOAdapter.toJson(writer, value_.type)
    writer.name("date_planned_recipe_id")
    stringAdapter.toJson(writer, value_.datePlannedRecipeId)
    writer.name("content")
    plannedRecipeDeletedRecipeAllOfContentDTOAdapter.toJson(writer, value_.content)
    writer.name("planned_date")
    stringAdapter.toJson(writer, value_.plannedDate)
    writer.name("position")
    intAdapter.toJson(writer, value_.position)
    writer.endObject()
  }
}
