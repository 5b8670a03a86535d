/*
 * Reads and writes the result envelope around an AccessTokenDTO using Moshi's streaming API. The
 * nested object goes to the adapter Moshi resolves for AccessTokenDTO at construction, so the
 * token fields themselves are parsed and validated there.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccessTokenResultDTOJsonAdapter(moshi: Moshi) : JsonAdapter<AccessTokenResultDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")
    private val accessTokenDTOAdapter = moshi.adapter<AccessTokenDTO>(AccessTokenDTO::class.java, emptySet(), "result")
    override fun fromJson(reader: JsonReader): AccessTokenResultDTO {
        reader.beginObject()
        var result: AccessTokenDTO? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for result is rejected here, while a missing result is rejected
                    // after the loop.
                    result = accessTokenDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)
                }
            }
        }
        reader.endObject()
        // Unknown sibling keys were skipped, so {"result":{...},"meta":1} still parses. Only an
        // absent result throws.
        return AccessTokenResultDTO(
                result = result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AccessTokenResultDTO?) {
        // Only the envelope itself must be non-null. Wrap with nullSafe() to allow null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        accessTokenDTOAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    /**
     * 42 is the exact length: 21 for the prefix, 20 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = StringBuilder(42).apply {
        append("GeneratedJsonAdapter(").append("AccessTokenResultDTO").append(')')
    }.toString()
}
