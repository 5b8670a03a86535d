/*
 * Handles the outermost layer of the search query response: it reads the "result" object and
 * passes its body to the SearchQueryWrapperDTO adapter from Moshi. A full decode therefore runs
 * result, then search_query, then suggestions and seasonal_ingredients. A missing or null required
 * value in any of these layers throws and stops the whole parse.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class SearchQueryWrapperResultDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SearchQueryWrapperResultDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val searchQueryWrapperDTOAdapter: JsonAdapter<SearchQueryWrapperDTO> =
        moshi.adapter(
            SearchQueryWrapperDTO::class.java,
            emptySet(),
            "result"
        )

    override fun fromJson(reader: JsonReader): SearchQueryWrapperResultDTO {
        var result: SearchQueryWrapperDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // This reuses the adapter fetched at construction, so no Moshi lookup happens
                    // per call.
                    result = searchQueryWrapperDTOAdapter.fromJson(reader)
                    if (result == null) {
                        throw Util.unexpectedNull(
                            "result",
                            "result", reader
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
        return SearchQueryWrapperResultDTO(
            result = result ?: throw Util.missingProperty("result", "result",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SearchQueryWrapperResultDTO?) {
        // Only the top-level value can be null here. The fields below are written without null
        // checks because the DTO's properties are non-null types.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        searchQueryWrapperDTOAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    /**
     * Capacity 49 is 21 + 27 + 1 characters.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("SearchQueryWrapperResultDTO").append(')')
    }
}
