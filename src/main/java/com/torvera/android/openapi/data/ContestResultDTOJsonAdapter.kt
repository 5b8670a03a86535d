/*
 * Converts ContestResultDTO to and from a JSON object with a single "result" key. The adapter
 * Moshi resolves for ContestDTO handles that key's value. fromJson skips any other key, fails on a
 * null or missing result, and builds the DTO once the object is closed. toJson throws on a null
 * DTO and writes only "result".
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class ContestResultDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContestResultDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    /**
     * Resolved once when this adapter is built and reused on every call. emptySet() means no
     * qualifier annotations are applied to the lookup.
     */
    private val contestDTOAdapter: JsonAdapter<ContestDTO> = moshi.adapter(ContestDTO::class.java,
        emptySet(), "result")

    override fun fromJson(reader: JsonReader): ContestResultDTO {
        var result: ContestDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    result = contestDTOAdapter.fromJson(reader) ?: throw unexpectedNull("result",
                            "result", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ContestResultDTO(
            result = result ?: throw missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ContestResultDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        contestDTOAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    /**
     * 38 is 21 + 16 ("ContestResultDTO") + 1.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ContestResultDTO").append(')')
    }
}
