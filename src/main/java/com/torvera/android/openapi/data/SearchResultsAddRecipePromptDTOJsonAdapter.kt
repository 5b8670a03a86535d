/*
 * Reads and writes SearchResultsAddRecipePromptDTO as a JSON object with the single key type. The
 * value goes through whatever adapter the Moshi instance supplies for SearchResultsItemTypeDTO.
 * Unknown keys are skipped while reading, and a null or absent type raises an exception instead of
 * producing a DTO.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SearchResultsAddRecipePromptDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SearchResultsAddRecipePromptDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type")

  private val searchResultsItemTypeDTOAdapter: JsonAdapter<SearchResultsItemTypeDTO> =
      moshi.adapter(SearchResultsItemTypeDTO::class.java, emptySet(), "type")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): SearchResultsAddRecipePromptDTO {
    var type: SearchResultsItemTypeDTO? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws unexpectedNull at once. If type appears more than once, the last
        // value read wins.
        0 -> type = searchResultsItemTypeDTOAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("type", "type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SearchResultsAddRecipePromptDTO(
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  /**
   * The output holds only the type key, because any extra keys in the input were dropped on read.
   */
  override fun toJson(writer: JsonWriter, value_: SearchResultsAddRecipePromptDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    searchResultsItemTypeDTOAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("SearchResultsAddRecipePromptDTO").append(')')
  }
}
