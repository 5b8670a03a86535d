/*
 * Reads and writes SeasonalIngredientSuggestionTagDTO as a JSON object with the required string
 * keys "name" and "query". One String adapter from Moshi serves both keys in each direction.
 * Unknown keys are skipped, a JSON null for either key throws at once, and a missing key throws
 * after the object has been closed.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class SeasonalIngredientSuggestionTagDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SeasonalIngredientSuggestionTagDTO>() {
  public override fun fromJson(reader: JsonReader): SeasonalIngredientSuggestionTagDTO {
    var name: String? = null
    var query: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
            "name", reader)

        1 -> query =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("query",
            "query", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SeasonalIngredientSuggestionTagDTO(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        query = query ?: throw Util.missingProperty("query", "query", reader)
    )
  }

  /**
   * Throws on a null value. Wrap the adapter with nullSafe() to write JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: SeasonalIngredientSuggestionTagDTO?) {
    if (value_ == null) {
      throw NullPointerException("""value_ was null! Wrap in .nullSafe() to write nullable values.""")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("query")
    stringAdapter.toJson(writer, value_.query)
    writer.endObject()
  }

  public override fun toString(): String =
      buildString(56) {
        append("GeneratedJsonAdapter(").append("SeasonalIngredientSuggestionTagDTO").append(')')
      }

  private val options: JsonReader.Options = JsonReader.Options.of("name", "query")

  /**
   * Shared by name and query. Both are plain String values with no qualifier annotations, so one
   * adapter covers both.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")
}
