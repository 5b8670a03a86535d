/*
 * Reads and writes the search_feedback envelope around a SearchFeedbackDTO. The inner object is
 * handed to the adapter Moshi supplies for SearchFeedbackDTO. This class only walks the outer
 * object, skips other keys, and requires search_feedback to be present and not null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class SearchFeedbackWrapperDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SearchFeedbackWrapperDTO>() {

  private val options: JsonReader.Options = JsonReader.Options.of("search_feedback")

  /**
   * This adapter is resolved from moshi at construction, so the nested object uses whatever
   * SearchFeedbackDTO adapter that Moshi instance provides.
   */
  private val searchFeedbackDTOAdapter: JsonAdapter<SearchFeedbackDTO> =
      moshi.adapter(SearchFeedbackDTO::class.java, emptySet(), "searchFeedback")

  override fun toString(): String =
      buildString(46) { append("GeneratedJsonAdapter(").append("SearchFeedbackWrapperDTO").append(')') }

  override fun fromJson(reader: JsonReader): SearchFeedbackWrapperDTO {
    var searchFeedback: SearchFeedbackDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // "search_feedback": null fails here. A missing key fails later, when the wrapper is built
        // below.
        0 -> searchFeedback = searchFeedbackDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "searchFeedback", "search_feedback", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SearchFeedbackWrapperDTO(
        searchFeedback = searchFeedback
            ?: throw Util.missingProperty("searchFeedback", "search_feedback", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SearchFeedbackWrapperDTO?) {
    // Writes {"search_feedback":{…}} and delegates the inner object. A null wrapper throws rather
    // than being written as null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("search_feedback")
    searchFeedbackDTOAdapter.toJson(writer, value.searchFeedback)
    writer.endObject()
  }
}
