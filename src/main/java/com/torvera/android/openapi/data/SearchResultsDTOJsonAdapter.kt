/*
 * Converts SearchResultsDTO to and from a JSON object with the keys result and extra. The result
 * array is decoded element by element through the adapter the given Moshi instance supplies for
 * the SearchResultsItemDTO interface. extra goes through the SearchResultsExtraDTO adapter.
 * Reading skips other keys and fails if either field is null or absent, and writing needs a
 * non-null value.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SearchResultsDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SearchResultsDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result", "extra")

  private val listOfSearchResultsItemDTOAdapter:
      JsonAdapter<List<SearchResultsItemDTO>> = moshi.adapter(Types.newParameterizedType(List::class.java, SearchResultsItemDTO::class.java),
      emptySet(), "result")

  private val searchResultsExtraDTOAdapter: JsonAdapter<SearchResultsExtraDTO> =
      moshi.adapter(SearchResultsExtraDTO::class.java, emptySet(), "extra")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): SearchResultsDTO {
    var result: List<SearchResultsItemDTO>? = null
    var extra: SearchResultsExtraDTO? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // The order of keys in the input does not matter: with extra before result, the loop takes
      // branch 1 and then branch 0. An empty result array is non-null and yields an empty list.
      when (reader.selectName(options)) {
        0 -> result = listOfSearchResultsItemDTOAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("result", "result", reader)
        1 -> extra = searchResultsExtraDTOAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("extra", "extra", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SearchResultsDTO(
        result = result ?: throw Util.missingProperty("result", "result", reader),
        extra = extra ?: throw Util.missingProperty("extra", "extra", reader)
    )
  }

  /**
   * Fields are written in the fixed order result, then extra, whatever order the keys were read
   * in.
   */
  override fun toJson(writer: JsonWriter, value_: SearchResultsDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    listOfSearchResultsItemDTOAdapter.toJson(writer, value_.result)
    writer.name("extra")
    searchResultsExtraDTOAdapter.toJson(writer, value_.extra)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SearchResultsDTO").append(')')
  }
}
