/*
 * Converts PlannedRecipeRequestBodyDTO to and from a JSON object with keys type, planned_date,
 * recipe_id and content, handing each value to a sub-adapter obtained from Moshi at construction.
 * fromJson gathers fields into nullable locals while looping over the object, so keys may come in
 * any order and a repeated key keeps its last value. After endObject it requires type and
 * planned_date, and leaves recipe_id and content null when they are absent. toJson always writes
 * all four keys in a fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlannedRecipeRequestBodyDTOJsonAdapter(moshi: Moshi) :
  JsonAdapter<PlannedRecipeRequestBodyDTO>() {
  /**
   * selectName returns a position in this list, so the order here must match the when branches 0
   * to 3 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type",
      "planned_date",
      "recipe_id",
      "content")

  private val typeAdapter: JsonAdapter<PlannedRecipeRequestBodyDTO.Type> =
      moshi.adapter(PlannedRecipeRequestBodyDTO.Type::class.java, emptySet(), "type")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "plannedDate")

  /**
   * Int::class.javaObjectType requests the boxed Integer adapter, so a JSON null decodes to null
   * instead of failing as a primitive int would.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "recipeId")

  private val nullablePlannedRecipeRequestBodyContentDTOAdapter:
      JsonAdapter<PlannedRecipeRequestBodyContentDTO?> = moshi.adapter(PlannedRecipeRequestBodyContentDTO::class.java,
      emptySet(), "content")

  override fun fromJson(reader: JsonReader): PlannedRecipeRequestBodyDTO {
    reader.beginObject()
    var type: PlannedRecipeRequestBodyDTO.Type? = null
    var plannedDate: String? = null
    var recipeId: Int? = null
    var content: PlannedRecipeRequestBodyContentDTO? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        1 -> plannedDate = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("plannedDate", "planned_date", reader)

        // Unlike type and planned_date, a JSON null here is kept as null and raises no error.
        2 -> recipeId = nullableIntAdapter.fromJson(reader)
        3 -> content = nullablePlannedRecipeRequestBodyContentDTOAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PlannedRecipeRequestBodyDTO(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        plannedDate = plannedDate ?: throw Util.missingProperty("plannedDate", "planned_date",
            reader),
        recipeId = recipeId,
        content = content
    )
  }

  override fun toJson(writer: JsonWriter, value_: PlannedRecipeRequestBodyDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("planned_date")
    stringAdapter.toJson(writer, value_.plannedDate)
    writer.name("recipe_id")
    // Whether a null recipe_id or content appears as an explicit null depends on the writer's
    // serializeNulls setting.
    nullableIntAdapter.toJson(writer, value_.recipeId)
    writer.name("content")
    nullablePlannedRecipeRequestBodyContentDTOAdapter.toJson(writer, value_.content)
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("PlannedRecipeRequestBodyDTO").append(')') }
}
