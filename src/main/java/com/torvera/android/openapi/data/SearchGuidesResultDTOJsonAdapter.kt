/*
 * Reads and writes a SearchGuidesResultDTO as an object with one required key, "result". The list
 * elements go through the SearchGuideDTO adapter that Moshi resolves for List<SearchGuideDTO>.
 * Unknown keys are skipped, so extra fields in the input do not fail parsing.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SearchGuidesResultDTOJsonAdapter(moshi: Moshi) : JsonAdapter<SearchGuidesResultDTO>() {
    private val options: Options = Options.of("result")

    /**
     * The parameterized type makes Moshi return a list adapter that converts each element as a
     * SearchGuideDTO.
     */
    private val listOfSearchGuideDTOAdapter: JsonAdapter<List<SearchGuideDTO>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SearchGuideDTO::class.java),
            emptySet(), "result")

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("SearchGuidesResultDTO").append(')')
    }

    override fun fromJson(reader: JsonReader): SearchGuidesResultDTO {
        reader.beginObject()
        var result: List<SearchGuideDTO>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // "result": null throws unexpectedNull here, and a missing key throws
                // missingProperty after endObject. An empty array is accepted and gives an empty
                // list.
                0 -> result = listOfSearchGuideDTOAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "result", "result", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SearchGuidesResultDTO(
            result = result ?: throw missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SearchGuidesResultDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        listOfSearchGuideDTOAdapter.toJson(writer, value.result)
        writer.endObject()
    }
}
