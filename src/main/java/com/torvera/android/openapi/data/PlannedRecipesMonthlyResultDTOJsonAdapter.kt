/*
 * Converts PlannedRecipesMonthlyResultDTO to and from a JSON object whose only recognized key is
 * "result". The whole list goes through one List<PlannedRecipeMonthlyDTO> adapter fetched from
 * Moshi at construction. Each element is therefore decoded by whatever adapter Moshi supplies for
 * PlannedRecipeMonthlyDTO.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class PlannedRecipesMonthlyResultDTOJsonAdapter(moshi: Moshi) :
  JsonAdapter<PlannedRecipesMonthlyResultDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  /**
   * Types.newParameterizedType carries the element type, which List::class.java alone cannot
   * express.
   */
  private val listOfPlannedRecipeMonthlyDTOAdapter: JsonAdapter<List<PlannedRecipeMonthlyDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PlannedRecipeMonthlyDTO::class.java), emptySet(), "result")

  /**
   * Any other keys are skipped. "result": null throws unexpectedNull at once, and a missing key
   * throws missingProperty after endObject. An empty array is accepted and gives an empty list.
   */
  public override fun fromJson(reader: JsonReader): PlannedRecipesMonthlyResultDTO? {
    var result: List<PlannedRecipeMonthlyDTO>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result = listOfPlannedRecipeMonthlyDTOAdapter.fromJson(reader) ?: throw
              unexpectedNull("result", "result", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PlannedRecipesMonthlyResultDTO(
        result = result ?: throw missingProperty("result", "result", reader)
    )
  }

  /**
   * A null DTO throws NullPointerException; use nullSafe() to emit JSON null. Otherwise exactly
   * one key is written.
   */
  public override fun toJson(writer: JsonWriter, value_: PlannedRecipesMonthlyResultDTO?) {
    if (value_ == null) {
      throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    listOfPlannedRecipeMonthlyDTOAdapter.toJson(writer, value_.result)
    writer.endObject()
  }

  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("PlannedRecipesMonthlyResultDTO").append(')')
  }
}
