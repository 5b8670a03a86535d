/*
 * Converts PlannedRecipeWeeklyTextDTO to and from a JSON object with the keys "type" and "text",
 * both required. Two sub-adapters are fetched from the Moshi instance once in the constructor and
 * reused on every call. fromJson collects the values in any key order and builds the DTO after
 * endObject. toJson always writes type first, then text.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class PlannedRecipeWeeklyTextDTOJsonAdapter(moshi: Moshi) :
  JsonAdapter<PlannedRecipeWeeklyTextDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "text")

  private val plannedRecipeTypeDTOAdapter: JsonAdapter<PlannedRecipeTypeDTO> =
      moshi.adapter(PlannedRecipeTypeDTO::class.java, emptySet(), "type")

  private val plannedRecipeTextDTOAdapter: JsonAdapter<PlannedRecipeTextDTO> =
      moshi.adapter(PlannedRecipeTextDTO::class.java, emptySet(), "text")

  /**
   * An explicit JSON null for either key throws unexpectedNull while reading. An absent key throws
   * missingProperty after the object ends, with type checked before text. Unknown keys are
   * skipped, and a repeated key keeps its last value.
   */
  public override fun fromJson(reader: JsonReader): PlannedRecipeWeeklyTextDTO? {
    var type: PlannedRecipeTypeDTO? = null
    var text: PlannedRecipeTextDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = plannedRecipeTypeDTOAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type",
              reader)
        }
        1 -> {
          text = plannedRecipeTextDTOAdapter.fromJson(reader) ?: throw unexpectedNull("text",
              "text", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PlannedRecipeWeeklyTextDTO(
        type = type ?: throw missingProperty("type", "type", reader),
        text = text ?: throw missingProperty("text", "text", reader)
    )
  }

  /**
   * A null DTO throws NullPointerException rather than being written as JSON null; wrap this
   * adapter with nullSafe() when nulls must be written.
   */
  public override fun toJson(writer: JsonWriter, value_: PlannedRecipeWeeklyTextDTO?) {
    if (value_ == null) {
      throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    plannedRecipeTypeDTOAdapter.toJson(writer, value_.type)
    writer.name("text")
    plannedRecipeTextDTOAdapter.toJson(writer, value_.text)
    writer.endObject()
  }

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("PlannedRecipeWeeklyTextDTO").append(')')
  }
}
