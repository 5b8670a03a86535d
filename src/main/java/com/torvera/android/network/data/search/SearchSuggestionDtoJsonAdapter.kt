/*
 * Reads and writes SearchSuggestionDto as a JSON object with two optional string keys, query and
 * suggestion_type. One nullable string adapter serves both fields, since they share a type.
 * fromJson keeps both values in locals and builds the DTO once the object closes, so keys may come
 * in any order and unknown keys are skipped.
 */
package com.torvera.android.network.data.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ATTENTION: This is generated code and unless required, editing is not recommended.
 * @see SearchSuggestionDto
 */
class SearchSuggestionDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SearchSuggestionDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("query", "suggestion_type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "query")

    override fun toString(): String = "GeneratedJsonAdapter(SearchSuggestionDto)"

    override fun fromJson(reader: JsonReader): SearchSuggestionDto {
        var query: String? = null
        var type: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A missing or null key leaves its field null; neither case raises an error.
                0 -> query = nullableStringAdapter.fromJson(reader)
                // Index 1 is suggestion_type, the second name in options, so the order of names in
                // options must match these branch indexes.
                1 -> type = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SearchSuggestionDto(
            query = query,
            type = type
        )
    }

    override fun toJson(writer: JsonWriter, value_: SearchSuggestionDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("query")
        nullableStringAdapter.toJson(writer, value_.query)
        writer.name("suggestion_type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
