/*
 * Maps a JSON object with a "result" array to SearchIngredientResultDTO and back. The list adapter
 * is built from a parameterized List<SearchIngredientDTO> type, so Moshi supplies the element
 * conversion, and each array entry goes through whatever adapter Moshi registers for
 * SearchIngredientDTO. Unknown keys are skipped, and the list is required.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class SearchIngredientResultDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SearchIngredientResultDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    /**
     * Types.newParameterizedType keeps the element type, which a bare List::class.java would lose.
     */
    private val listOfSearchIngredientDTOAdapter: JsonAdapter<List<SearchIngredientDTO>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SearchIngredientDTO::class.java
            ),
            emptySet(),
            "result"
        )

    override fun fromJson(reader: JsonReader): SearchIngredientResultDTO {
        var result: List<SearchIngredientDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    result = listOfSearchIngredientDTOAdapter.fromJson(reader)
                    // A "result": null fails here. An empty array passes and yields an empty list.
                    if (result == null) {
                        throw Util.unexpectedNull(
                            "result", "result",
                            reader
                        )
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skips are needed because selectName does not consume an unmatched name,
                    // so the name is discarded first and then its value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SearchIngredientResultDTO(
            result = result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SearchIngredientResultDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        listOfSearchIngredientDTOAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    /**
     * Capacity 47 is 21 + 25 + 1 characters of the built string.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("SearchIngredientResultDTO").append(')')
    }
}
