/*
 * Converts MerbowVideoResultDTO to and from a JSON object whose single key "result" holds a nested
 * object. The MerbowVideoResultResultDTO adapter, fetched from the given Moshi, parses and writes
 * that nested object. This adapter itself handles only the outer braces, the key and the
 * required-value checks.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MerbowVideoResultDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MerbowVideoResultDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val merbowVideoResultResultDTOAdapter: JsonAdapter<MerbowVideoResultResultDTO> =
        moshi.adapter(MerbowVideoResultResultDTO::class.java, emptySet(), "result")

    override fun toString(): String {
        return "GeneratedJsonAdapter(MerbowVideoResultDTO)"
    }

    override fun fromJson(reader: JsonReader): MerbowVideoResultDTO {
        reader.beginObject()
        var result: MerbowVideoResultResultDTO? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Errors raised by the nested adapter, such as a missing presigned_url, pass out
                // of this call without being caught.
                0 -> result = merbowVideoResultResultDTOAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("result", "result", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The missing-key check comes after endObject, so an input of {} is fully consumed before
        // missingProperty throws for "result".
        reader.endObject()
        return MerbowVideoResultDTO(
            result = result ?:
            throw Util.missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MerbowVideoResultDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        merbowVideoResultResultDTOAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
