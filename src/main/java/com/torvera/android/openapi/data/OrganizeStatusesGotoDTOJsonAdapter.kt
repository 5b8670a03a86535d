/*
 * Reads and writes OrganizeStatusesGotoDTO as a JSON object with type, added, upper_limit and
 * recipe_count keys, using one Moshi adapter per value type. fromJson collects values in any key
 * order, skips unknown keys and builds the object after endObject. type, added and recipe_count
 * must be present and non-null, while upper_limit may be null or absent. toJson writes the four
 * keys in that order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class OrganizeStatusesGotoDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<OrganizeStatusesGotoDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "added", "upper_limit",
      "recipe_count")

  private val organizeStatusesItemTypeDTOAdapter: JsonAdapter<OrganizeStatusesItemTypeDTO> =
      moshi.adapter(OrganizeStatusesItemTypeDTO::class.java, emptySet(), "type")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "added")

  /**
   * Int::class.javaObjectType requests the boxed Integer adapter, which accepts null, unlike the
   * primitive int adapter used for recipeCount.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "upperLimit")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "recipeCount")

  @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
  public override fun fromJson(reader: JsonReader): OrganizeStatusesGotoDTO {
    var type: OrganizeStatusesItemTypeDTO? = null
    var added: Boolean? = null
    var upperLimit: Int? = null
    var recipeCount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = organizeStatusesItemTypeDTOAdapter.fromJson(reader) ?: throw
            unexpectedNull("type", "type", reader)
        1 -> added = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("added", "added",
            reader)
        // There is no elvis here, so a JSON null and a missing key both leave upperLimit null,
        // which the constructor accepts.
        2 -> upperLimit = nullableIntAdapter.fromJson(reader)
        3 -> recipeCount = intAdapter.fromJson(reader) ?: throw unexpectedNull("recipeCount",
            "recipe_count", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example {"type":"goto","added":true,"recipe_count":3} yields upperLimit null, while
    // dropping recipe_count throws missingProperty naming recipeCount and recipe_count.
    return OrganizeStatusesGotoDTO(
        type = type ?: throw missingProperty("type", "type", reader),
        added = added ?: throw missingProperty("added", "added", reader),
        upperLimit = upperLimit,
        recipeCount = recipeCount ?: throw missingProperty("recipeCount", "recipe_count", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: OrganizeStatusesGotoDTO?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    organizeStatusesItemTypeDTOAdapter.toJson(writer, value_.type)
    writer.name("added")
    booleanAdapter.toJson(writer, value_.added)
    writer.name("upper_limit")
    nullableIntAdapter.toJson(writer, value_.upperLimit)
    writer.name("recipe_count")
    intAdapter.toJson(writer, value_.recipeCount)
    writer.endObject()
  }

  /**
   * 45 is 21 prefix characters, 23 for the name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("OrganizeStatusesGotoDTO").append(')') }
}
