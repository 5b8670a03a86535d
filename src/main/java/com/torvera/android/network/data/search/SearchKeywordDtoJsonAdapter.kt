/*
 * Reads and writes SearchKeywordDto as a JSON object with one key, search_query, whose nested
 * object is handed to the adapter Moshi supplies for SearchQueryDto. fromJson matches names
 * against options, skips unknown ones, and builds the DTO after endObject.
 */
package com.torvera.android.network.data.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ATTENTION: This is generated code and unless required, editing is not recommended.
 * @see SearchKeywordDto
 */
class SearchKeywordDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SearchKeywordDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("search_query")

    private val nullableSearchQueryDtoAdapter: JsonAdapter<SearchQueryDto?> =
        moshi.adapter(SearchQueryDto::class.java, emptySet(), "searchQuery")

    override fun toString(): String = "GeneratedJsonAdapter(SearchKeywordDto)"

    override fun fromJson(reader: JsonReader): SearchKeywordDto {
        var searchQuery: SearchQueryDto? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No null check here: a missing key and an explicit JSON null both give
                // searchQuery null, and a repeated key keeps the last value.
                0 -> searchQuery = nullableSearchQueryDtoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SearchKeywordDto(
            searchQuery = searchQuery
        )
    }

    override fun toJson(writer: JsonWriter, value_: SearchKeywordDto?) {
        // Only the nested field may be null; a null DTO itself is rejected before anything is
        // written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("search_query")
        nullableSearchQueryDtoAdapter.toJson(writer, value_.searchQuery)
        writer.endObject()
    }
}
