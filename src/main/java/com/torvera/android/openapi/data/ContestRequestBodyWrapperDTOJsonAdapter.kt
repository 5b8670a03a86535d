/*
 * Converts ContestRequestBodyWrapperDTO to and from a JSON object holding one "entry" key. Both
 * directions hand the nested value to the adapter Moshi resolves for ContestRequestBodyDTO. That
 * adapter's rules for the inner object therefore apply here too, and any error it throws passes
 * straight out of fromJson.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class ContestRequestBodyWrapperDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContestRequestBodyWrapperDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("entry")

    private val contestRequestBodyDTOAdapter: JsonAdapter<ContestRequestBodyDTO> =
        moshi.adapter(ContestRequestBodyDTO::class.java, emptySet(), "entry")

    override fun fromJson(reader: JsonReader): ContestRequestBodyWrapperDTO {
        var entry: ContestRequestBodyDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The nested adapter consumes the whole inner object and leaves the reader at
                    // the wrapper's next key. Other keys may come before or after "entry".
                    entry = contestRequestBodyDTOAdapter.fromJson(reader) ?: throw unexpectedNull("entry",
                            "entry", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The check runs after endObject, so an object with only unknown keys, such as {"x": 1},
        // is read to its end before failing.
        return ContestRequestBodyWrapperDTO(
            entry = entry ?: throw missingProperty("entry", "entry", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ContestRequestBodyWrapperDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("entry")
        contestRequestBodyDTOAdapter.toJson(writer, value.entry)
        writer.endObject()
    }

    /**
     * 50 is 21 + 28 ("ContestRequestBodyWrapperDTO") + 1.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("ContestRequestBodyWrapperDTO").append(')')
    }
}
