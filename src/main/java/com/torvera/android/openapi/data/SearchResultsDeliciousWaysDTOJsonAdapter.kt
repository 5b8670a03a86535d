/*
 * Converts between SearchResultsDeliciousWaysDTO and a JSON object with "type" and "result" keys.
 * The constructor fetches one Moshi adapter per field. fromJson scans the object's names, collects
 * the two values into nullable locals and builds the DTO only after the object is closed. toJson
 * writes the same keys back in a fixed order. Unknown keys are skipped, but a JSON null or an
 * absent key for either field throws instead of producing a partial DTO.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class SearchResultsDeliciousWaysDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SearchResultsDeliciousWaysDTO>() {
    /**
     * The positions in this list are the indices that fromJson's when branches match on (0 for
     * "type", 1 for "result"), so reordering these names means changing those branches too.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("type", "result")

    private val searchResultsItemTypeDTOAdapter: JsonAdapter<SearchResultsItemTypeDTO> =
            moshi.adapter(SearchResultsItemTypeDTO::class.java, emptySet(), "type")

    /**
     * The parameterized type carries the element class, so list entries are decoded as
     * DeliciousWayDTO rather than untyped values.
     */
    private val listOfDeliciousWayDTOAdapter: JsonAdapter<List<DeliciousWayDTO>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, DeliciousWayDTO::class.java),
            emptySet(), "result")

    /**
     * The capacity 51 is the exact output length: 21 for the prefix, plus 29 for the class name,
     * plus 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("SearchResultsDeliciousWaysDTO").append(')')
    }

    override fun fromJson(reader: JsonReader): SearchResultsDeliciousWaysDTO {
        var type: SearchResultsItemTypeDTO? = null
        var result: List<DeliciousWayDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the key is present but its value is JSON null, this throws. A key that is
                // absent never reaches this branch and is only caught after the loop. A duplicated
                // key overwrites the earlier value.
                0 -> type = searchResultsItemTypeDTOAdapter.fromJson(reader) ?: throw unexpectedNull("type",
                        "type", reader)
                1 -> result = listOfDeliciousWayDTOAdapter.fromJson(reader) ?: throw unexpectedNull("result",
                        "result", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run after endObject, in argument order, so if both keys are absent the
        // error names "type".
        return SearchResultsDeliciousWaysDTO(
                type = type ?: throw missingProperty("type", "type", reader),
                result = result ?: throw missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, `value_`: SearchResultsDeliciousWaysDTO?) {
        // Null is rejected instead of being written as JSON null, so callers with nullable values
        // must wrap this adapter with nullSafe.
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        searchResultsItemTypeDTOAdapter.toJson(writer, `value_`.type)
        writer.name("result")
        listOfDeliciousWayDTOAdapter.toJson(writer, `value_`.result)
        writer.endObject()
    }
}
