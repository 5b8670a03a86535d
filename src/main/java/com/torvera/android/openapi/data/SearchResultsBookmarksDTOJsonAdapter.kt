/*
 * Converts SearchResultsBookmarksDTO to and from a JSON object with the keys type, total_count and
 * result, each handled by its own delegate adapter built once in the constructor. fromJson
 * collects the three values in any order into nullable locals and skips unknown keys. It builds
 * the DTO only when all three were seen with non-null values. toJson writes them back in the fixed
 * order type, total_count, result.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SearchResultsBookmarksDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SearchResultsBookmarksDTO>() {
  /**
   * The position of each name here is the index that selectName returns, so it must match the 0, 1
   * and 2 branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "total_count", "result")

  private val searchResultsItemTypeDTOAdapter: JsonAdapter<SearchResultsItemTypeDTO> =
      moshi.adapter(SearchResultsItemTypeDTO::class.java, emptySet(), "type")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "totalCount")

  /**
   * Types.newParameterizedType keeps the element type, so each array element is decoded by the
   * SearchResultsRecipeDTO adapter.
   */
  private val listOfSearchResultsRecipeDTOAdapter:
      JsonAdapter<List<SearchResultsRecipeDTO>> = moshi.adapter(Types.newParameterizedType(List::class.java, SearchResultsRecipeDTO::class.java),
      emptySet(), "result")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): SearchResultsBookmarksDTO {
    var type: SearchResultsItemTypeDTO? = null
    // This stays nullable, so a missing total_count remains null and can be told apart from a real
    // 0.
    var totalCount: Int? = null
    var result: List<SearchResultsRecipeDTO>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = searchResultsItemTypeDTOAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("type", "type", reader)
        1 -> totalCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCount",
            "total_count", reader)
        2 -> result = listOfSearchResultsRecipeDTOAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("result", "result", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SearchResultsBookmarksDTO(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        totalCount = totalCount ?: throw Util.missingProperty("totalCount", "total_count", reader),
        result = result ?: throw Util.missingProperty("result", "result", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SearchResultsBookmarksDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    searchResultsItemTypeDTOAdapter.toJson(writer, value_.type)
    writer.name("total_count")
    intAdapter.toJson(writer, value_.totalCount)
    writer.name("result")
    listOfSearchResultsRecipeDTOAdapter.toJson(writer, value_.result)
    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("SearchResultsBookmarksDTO").append(')')
  }
}
