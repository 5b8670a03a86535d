/*
 * Converts MerbowVideosResultDTO to and from a JSON object whose "result" key holds an array of
 * videos. A List<VideoDTO> adapter, built from the given Moshi through a parameterized type, reads
 * and writes the array one element at a time. This class handles the surrounding object and the
 * required-key checks.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MerbowVideosResultDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MerbowVideosResultDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    /**
     * Types.newParameterizedType keeps the element type VideoDTO at runtime, which a plain List
     * class token would lose.
     */
    private val listOfVideoDTOAdapter: JsonAdapter<List<VideoDTO>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, VideoDTO::class.java),
            emptySet(), "result")

    override fun toString(): String {
        return "GeneratedJsonAdapter(MerbowVideosResultDTO)"
    }

    override fun fromJson(reader: JsonReader): MerbowVideosResultDTO {
        reader.beginObject()
        var result: List<VideoDTO>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array [] is accepted and yields an empty list. Only a JSON null or a
                // missing key is rejected.
                0 -> result = listOfVideoDTOAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("result", "result", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MerbowVideosResultDTO(
            result = result ?:
            throw Util.missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MerbowVideosResultDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        listOfVideoDTOAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
