/*
 * Unwraps and rewraps the "result" envelope around a contest entry. fromJson finds the "result"
 * key, hands its value to the contest entry adapter that Moshi provides, and ignores any other
 * keys. toJson writes an object with only that one key.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ContestEntryResultDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ContestEntryResultDTO>()
        {
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    /**
     * Nested parsing is delegated, so errors inside the entry, such as a missing "recipe_id", come
     * from that adapter. A JSON null here instead fails as an unexpected null for "result".
     */
    private val contestEntryDTOAdapter: JsonAdapter<ContestEntryDTO> =
        moshi.adapter(ContestEntryDTO::class.java, emptySet(), "result")

    /**
     * Capacity 43 is the exact length: 21 prefix characters, 21 for "ContestEntryResultDTO" and 1
     * for ")".
     */
    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("ContestEntryResultDTO").append(')') }

    override fun fromJson(reader: JsonReader): ContestEntryResultDTO {
        var result: ContestEntryDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    result = contestEntryDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "result", "result", reader)
                }
            }
        }
        reader.endObject()
        // An envelope with no "result" key, such as {"data":{}}, gets through the loop by skipping
        // "data" and then fails here with a missing-property error.
        return ContestEntryResultDTO(
            result = result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ContestEntryResultDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        contestEntryDTOAdapter.toJson(writer, value.result)
        writer.endObject()
    }
}
