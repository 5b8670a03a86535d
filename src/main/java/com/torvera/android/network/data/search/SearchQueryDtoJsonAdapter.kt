/*
 * Reads and writes SearchQueryDto as a JSON object whose one key, suggestions, holds an array of
 * SearchSuggestionDto objects. The field adapter is requested for the parameterized type
 * List<SearchSuggestionDto> built with Types.newParameterizedType, so Moshi supplies a collection
 * adapter that reads each element with the suggestion adapter. fromJson skips unknown names and
 * builds the DTO once the object closes; toJson writes the single key back.
 */
package com.torvera.android.network.data.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * ATTENTION: This is generated code and unless required, editing is not recommended.
 * @see SearchQueryDto
 */
class SearchQueryDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SearchQueryDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("suggestions")

    private val nullableListOfSearchSuggestionDtoAdapter: JsonAdapter<List<SearchSuggestionDto>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, SearchSuggestionDto::class.java),
            emptySet(),
            "suggestions"
        )

    override fun toString(): String = "GeneratedJsonAdapter(SearchQueryDto)"

    override fun fromJson(reader: JsonReader): SearchQueryDto {
        var suggestions: List<SearchSuggestionDto>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An absent key and a JSON null both leave suggestions null, while an empty array
                // gives an empty list, not null.
                0 -> suggestions = nullableListOfSearchSuggestionDtoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SearchQueryDto(
            suggestions = suggestions
        )
    }

    override fun toJson(writer: JsonWriter, value_: SearchQueryDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("suggestions")
        nullableListOfSearchSuggestionDtoAdapter.toJson(writer, value_.suggestions)
        writer.endObject()
    }
}
