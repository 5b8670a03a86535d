/*
 * Maps SeasonalIngredientSuggestionDTO to and from a JSON object with three required keys: "type",
 * "title" and "suggestions". Each value goes through its own adapter, fetched from Moshi when this
 * adapter is built. These are the enum adapter for type, the String adapter for title, and a List
 * adapter that handles each SeasonalIngredientSuggestionTagDTO. fromJson gathers values in
 * nullable locals and constructs the DTO only after the whole object has been read.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class SeasonalIngredientSuggestionDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SeasonalIngredientSuggestionDTO>() {
  public override fun fromJson(reader: JsonReader): SeasonalIngredientSuggestionDTO {
    var type: SeasonalIngredientSuggestionDTO.Type? = null
    var title: String? = null
    var suggestions: List<SeasonalIngredientSuggestionTagDTO>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes 0, 1 and 2 follow the order of the names in options. Reordering that list without
      // changing these branches would put values into the wrong fields.
      when (reader.selectName(options)) {
        0 -> type =
            typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
            "type", reader)

        1 -> title =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
            "title", reader)

        2 -> suggestions =
            listOfSeasonalIngredientSuggestionTagDTOAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("suggestions", "suggestions", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-key checks run in declaration order. For example, an object lacking both title
    // and suggestions reports title.
    return SeasonalIngredientSuggestionDTO(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        suggestions = suggestions ?: throw Util.missingProperty("suggestions", "suggestions",
            reader)
    )
  }

  /**
   * Keys are always written in the fixed order type, title, suggestions, no matter what order they
   * were read in.
   */
  public override fun toJson(writer: JsonWriter, value_: SeasonalIngredientSuggestionDTO?) {
    if (value_ == null) {
      throw NullPointerException("""value_ was null! Wrap in .nullSafe() to write nullable values.""")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("suggestions")
    listOfSeasonalIngredientSuggestionTagDTOAdapter.toJson(writer, value_.suggestions)
    writer.endObject()
  }

  public override fun toString(): String =
      buildString(53) {
        append("GeneratedJsonAdapter(").append("SeasonalIngredientSuggestionDTO").append(')')
      }

  private val options: JsonReader.Options = JsonReader.Options.of("type", "title", "suggestions")

  private val typeAdapter: JsonAdapter<SeasonalIngredientSuggestionDTO.Type> =
      moshi.adapter(SeasonalIngredientSuggestionDTO.Type::class.java, emptySet(), "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val listOfSeasonalIngredientSuggestionTagDTOAdapter:
      JsonAdapter<List<SeasonalIngredientSuggestionTagDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SeasonalIngredientSuggestionTagDTO::class.java), emptySet(), "suggestions")
}
