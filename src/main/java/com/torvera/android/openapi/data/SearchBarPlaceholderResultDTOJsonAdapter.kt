/*
 * Reads and writes SearchBarPlaceholderResultDTO as a JSON object whose "result" key holds an
 * array of placeholder objects. The list adapter is built from a parameterized List type and
 * passes each element to Moshi's adapter for SearchBarPlaceholderDTO. fromJson ignores unknown
 * keys and throws if "result" is missing or null. toJson writes that one key.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class SearchBarPlaceholderResultDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchBarPlaceholderResultDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    /**
     * Types.newParameterizedType keeps the element type, which List::class.java alone would erase,
     * so the elements decode as DTOs rather than maps.
     */
    private val listOfSearchBarPlaceholderDTOAdapter: JsonAdapter<List<SearchBarPlaceholderDTO>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            SearchBarPlaceholderDTO::class.java), emptySet(), "result")

    public override fun fromJson(reader: JsonReader): SearchBarPlaceholderResultDTO {
        var result: List<SearchBarPlaceholderDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array gives an empty list, not an error; only a null or absent key
                // fails.
                0 -> result = listOfSearchBarPlaceholderDTOAdapter.fromJson(reader) ?:
                        throw unexpectedNull("result", "result", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SearchBarPlaceholderResultDTO(
                result = result ?: throw missingProperty("result", "result", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: SearchBarPlaceholderResultDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        listOfSearchBarPlaceholderDTOAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    /**
     * The capacity of 51 is 21 + 29 + 1, the length of the label.
     */
    public override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("SearchBarPlaceholderResultDTO").append(')')
    }
}
