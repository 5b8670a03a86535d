/*
 * Reads and writes SearchRecipeCountDto as a JSON object with one required key, total_count,
 * mapped to the Kotlin property totalCount. fromJson matches names against options, skips unknown
 * ones, and only builds the DTO after endObject, so the key may come in any position. toJson
 * writes the key back under its JSON name, not the property name.
 */
package com.torvera.android.network.data.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ATTENTION: This is generated code and unless required, editing is not recommended.
 * @see SearchRecipeCountDto
 */
class SearchRecipeCountDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SearchRecipeCountDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("total_count")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "totalCount")

    override fun toString(): String = "GeneratedJsonAdapter(SearchRecipeCountDto)"

    override fun fromJson(reader: JsonReader): SearchRecipeCountDto {
        var totalCount: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Error messages name both the property and the JSON key; a JSON null throws here,
                // while a missing key throws below when the DTO is built.
                0 -> totalCount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCount", "total_count", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SearchRecipeCountDto(
            totalCount = totalCount ?: throw Util.missingProperty("totalCount", "total_count", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SearchRecipeCountDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("total_count")
        stringAdapter.toJson(writer, value_.totalCount)
        writer.endObject()
    }
}
