/*
 * Reads and writes SearchResultsSubscriptionMessageDTO as a JSON object holding just the required
 * type key, and hands the value to the SearchResultsItemTypeDTO adapter obtained from Moshi. Any
 * other keys in the input are skipped, so an object like {"type": ..., "extra": 1} still parses.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SearchResultsSubscriptionMessageDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchResultsSubscriptionMessageDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type")

    private val searchResultsItemTypeDTOAdapter:
            JsonAdapter<SearchResultsItemTypeDTO> = moshi.adapter(SearchResultsItemTypeDTO::class.java,
            emptySet(), "type")

    override fun fromJson(reader: JsonReader): SearchResultsSubscriptionMessageDTO {
        var type: SearchResultsItemTypeDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for type fails here through unexpectedNull; if type appears more
                // than once, the last value wins.
                0 -> type = searchResultsItemTypeDTOAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after endObject; a missing type key throws missingProperty instead.
        return SearchResultsSubscriptionMessageDTO(
                type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SearchResultsSubscriptionMessageDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        searchResultsItemTypeDTOAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    /**
     * Capacity 57 is the exact length: 21 for the prefix, 35 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(57) {
            append("GeneratedJsonAdapter(").append("SearchResultsSubscriptionMessageDTO").append(')') }
}
