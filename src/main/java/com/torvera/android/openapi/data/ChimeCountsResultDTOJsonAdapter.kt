/*
 * Converts ChimeCountsResultDTO to and from JSON by hand, passing the nested "result" object to
 * the adapter Moshi supplies for ChimeCountsDTO. Reading loops over the object's keys, keeps only
 * "result" and skips every other key with its value. Writing emits that one key.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChimeCountsResultDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChimeCountsResultDTO>() {
    /**
     * selectName returns 0 for "result" and -1 for any other key, and the when in fromJson
     * branches on that index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val chimeCountsDTOAdapter: JsonAdapter<ChimeCountsDTO> = moshi.adapter<ChimeCountsDTO>(
        ChimeCountsDTO::class.java,
        emptySet(),
        "result"
    )

    override fun toString(): String = buildString (42) {
        append("GeneratedJsonAdapter(").append("ChimeCountsResultDTO").append(')')
    }

    override fun fromJson(reader: JsonReader): ChimeCountsResultDTO {
        var result0: ChimeCountsDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> result0 = chimeCountsDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "result",
                    "result",
                    reader
                )
                else -> {
                    // Unknown keys and their values are consumed and dropped, so extra fields do
                    // not make decoding fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If no "result" key was seen, this throws missingProperty; an explicit null was already
        // rejected with unexpectedNull in branch 0.
        return ChimeCountsResultDTO(
            result = result0 ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChimeCountsResultDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        chimeCountsDTOAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
