/*
 * Converts SearchSuggestionDTO to and from JSON with Moshi. Both properties are strings, so a
 * single string delegate serves query and suggestion_type alike for reading and writing. fromJson
 * fills nullable locals while scanning the keys and throws if either is still null at the end.
 * toJson writes both keys in a fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SearchSuggestionDTOJsonAdapter(moshi: Moshi) : JsonAdapter<SearchSuggestionDTO>() {

    private val options: JsonReader.Options = JsonReader.Options.of("query", "suggestion_type")

    /**
     * This adapter is reused for suggestion_type as well as query, since both are read and written
     * as strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "query")

    override fun fromJson(reader: JsonReader): SearchSuggestionDTO {
        var query: String? = null
        var suggestionType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> query = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "query", "query", reader)
                // An empty string is accepted; only a JSON null or a missing key makes the parse
                // fail.
                1 -> suggestionType = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("suggestionType", "suggestion_type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SearchSuggestionDTO(
                query = query ?: throw Util.missingProperty("query", "query", reader),
                suggestionType = suggestionType ?: throw
                        Util.missingProperty("suggestionType", "suggestion_type", reader)
            )
    }

    override fun toJson(writer: JsonWriter, value_: SearchSuggestionDTO?) {
        // Writing a null DTO is refused with a NullPointerException instead of emitting a JSON
        // null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("query")
        stringAdapter.toJson(writer, value_.query)
        writer.name("suggestion_type")
        stringAdapter.toJson(writer, value_.suggestionType)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("SearchSuggestionDTO").append(')')
    }
}
