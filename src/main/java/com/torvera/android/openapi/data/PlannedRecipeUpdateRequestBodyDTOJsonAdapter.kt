/*
 * Reads and writes PlannedRecipeUpdateRequestBodyDTO as a JSON object. Only planned_date is
 * required and must be non-null. position and serving_offset share one nullable Int adapter, so a
 * JSON null and a missing key both leave them null. toJson always emits all three keys in the same
 * fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class PlannedRecipeUpdateRequestBodyDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PlannedRecipeUpdateRequestBodyDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("planned_date", "position",
      "serving_offset")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "plannedDate")

  /**
   * javaObjectType selects the boxed Integer type, so this adapter accepts JSON null, unlike a
   * primitive Int adapter.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "position")

  public override fun fromJson(reader: JsonReader): PlannedRecipeUpdateRequestBodyDTO {
    var plannedDate: String? = null
    var position: Int? = null
    var servingOffset: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> plannedDate = stringAdapter.fromJson(reader) ?: throw unexpectedNull("plannedDate",
            "planned_date", reader)
        // There is no null check here, unlike planned_date: {"planned_date":"x","position":null}
        // gives position null, the same result as leaving the key out.
        1 -> position = nullableIntAdapter.fromJson(reader)
        2 -> servingOffset = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only plannedDate can throw here; the two Int fields are passed through as they are, null or
    // not.
    return PlannedRecipeUpdateRequestBodyDTO(
        plannedDate = plannedDate ?: throw missingProperty("plannedDate", "planned_date", reader),
        position = position,
        servingOffset = servingOffset
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PlannedRecipeUpdateRequestBodyDTO?):
      Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("planned_date")
    stringAdapter.toJson(writer, value_.plannedDate)
    writer.name("position")
    nullableIntAdapter.toJson(writer, value_.position)
    writer.name("serving_offset")
    nullableIntAdapter.toJson(writer, value_.servingOffset)
    writer.endObject()
  }

  /**
   * 55 is the exact length of the result: 21 prefix characters, 33 for the class name and 1 for
   * the closing parenthesis.
   */
  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("PlannedRecipeUpdateRequestBodyDTO").append(')') }
}
