/*
 * Converts SearchQueryWrapperDTO to and from a JSON object with one "search_query" key. That value
 * is handed to the adapter Moshi returns for SearchQueryDTO. The nested object is parsed fully,
 * with its own required-field checks, before this loop moves on.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class SearchQueryWrapperDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SearchQueryWrapperDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("search_query")

    private val searchQueryDTOAdapter: JsonAdapter<SearchQueryDTO> = moshi.adapter(
        SearchQueryDTO::class.java,
        emptySet(),
        "searchQuery"
    )

    override fun fromJson(reader: JsonReader): SearchQueryWrapperDTO {
        var searchQuery: SearchQueryDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is "search_query"; every other key returns -1 and is discarded.
            when (reader.selectName(options)) {
                0 -> {
                    searchQuery = searchQueryDTOAdapter.fromJson(reader)
                    // The error reports the Kotlin name searchQuery alongside the JSON key
                    // search_query.
                    if (searchQuery == null) {
                        throw Util.unexpectedNull(
                            "searchQuery",
                            "search_query", reader
                        )
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} ends the loop with searchQuery still null and fails here as a missing
        // property.
        return SearchQueryWrapperDTO(
            searchQuery = searchQuery ?: throw Util.missingProperty("searchQuery",
                    "search_query", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SearchQueryWrapperDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("search_query")
        searchQueryDTOAdapter.toJson(writer, value_.searchQuery)
        writer.endObject()
    }

    /**
     * Capacity 43 is 21 + 21 + 1 characters.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("SearchQueryWrapperDTO").append(')')
    }
}
