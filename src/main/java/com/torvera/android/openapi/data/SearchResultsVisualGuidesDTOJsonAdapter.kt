/*
 * Converts SearchResultsVisualGuidesDTO to and from a JSON object with Moshi. The constructor
 * fetches one delegate adapter per field type from the Moshi instance. fromJson matches each key
 * against options by index and hands the value to the matching delegate, building the object only
 * after the closing brace. toJson writes the three keys in a fixed order. Every field is required
 * and non-null in both directions.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SearchResultsVisualGuidesDTOJsonAdapter(moshi: Moshi) : JsonAdapter<SearchResultsVisualGuidesDTO>() {

    /**
     * The index order here (type 0, result 1, position 2) must match the branches in fromJson;
     * reordering the names would route values to the wrong delegate.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "result",
            "position")

    private val searchResultsItemTypeDTOAdapter: JsonAdapter<SearchResultsItemTypeDTO> =
            moshi.adapter(SearchResultsItemTypeDTO::class.java, emptySet(), "type")

    private val listOfSearchGuideDTOAdapter: JsonAdapter<List<SearchGuideDTO>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SearchGuideDTO::class.java),
            emptySet(), "result")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "position")

    override fun fromJson(reader: JsonReader): SearchResultsVisualGuidesDTO {
        var type: SearchResultsItemTypeDTO? = null
        var result: List<SearchGuideDTO>? = null
        var position: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a JSON null value fails here with unexpectedNull,
                // while a key that is absent fails only after the loop.
                0 -> type = searchResultsItemTypeDTOAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("type", "type", reader)
                1 -> result = listOfSearchGuideDTOAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("result", "result", reader)
                2 -> position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "position", "position", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName drops the unknown key and skipValue drops
                    // its whole value, nested objects included, so the loop stays in step.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated key simply overwrites the earlier value; any local still null here was never
        // present, so missingProperty is thrown.
        return SearchResultsVisualGuidesDTO(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                result = result ?: throw Util.missingProperty("result", "result", reader),
                position = position ?: throw Util.missingProperty("position", "position",
                        reader)
            )
    }

    override fun toJson(writer: JsonWriter, value_: SearchResultsVisualGuidesDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        searchResultsItemTypeDTOAdapter.toJson(writer, value_.type)
        writer.name("result")
        listOfSearchGuideDTOAdapter.toJson(writer, value_.result)
        writer.name("position")
        intAdapter.toJson(writer, value_.position)
        writer.endObject()
    }

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("SearchResultsVisualGuidesDTO").append(')')
    }
}
