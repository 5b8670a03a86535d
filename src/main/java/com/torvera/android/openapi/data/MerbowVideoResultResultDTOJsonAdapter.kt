/*
 * Maps MerbowVideoResultResultDTO to a JSON object with "presigned_url" and "merbow_video_id"
 * keys, and back. Each key has its own delegate adapter from the given Moshi. fromJson gathers
 * both values into nullable locals and builds the DTO only once the object is closed and both keys
 * were seen.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.net.URI

class MerbowVideoResultResultDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MerbowVideoResultResultDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("presigned_url", "merbow_video_id")

    /**
     * Moshi has no built-in adapter for URI, so creating this class fails unless the given Moshi
     * can supply one.
     */
    private val uRIAdapter: JsonAdapter<URI> = moshi.adapter(URI::class.java, emptySet(), "presignedUrl")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "merbowVideoId")

    override fun toString(): String {
        return "GeneratedJsonAdapter(MerbowVideoResultResultDTO)"
    }

    override fun fromJson(reader: JsonReader): MerbowVideoResultResultDTO {
        reader.beginObject()
        var presignedUrl: URI? = null
        var merbowVideoId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> presignedUrl = uRIAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("presignedUrl", "presigned_url", reader)

                1 -> merbowVideoId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("merbowVideoId", "merbow_video_id", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"merbow_video_id":"a"}, the loop sets only merbowVideoId. presignedUrl stays null,
        // and missingProperty throws an error naming both the property and its JSON key.
        return MerbowVideoResultResultDTO(
            presignedUrl = presignedUrl ?:
                throw Util.missingProperty("presignedUrl", "presigned_url", reader),
            merbowVideoId = merbowVideoId ?:
                throw Util.missingProperty("merbowVideoId", "merbow_video_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MerbowVideoResultResultDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are always written in this order, whatever order they had on input, so the output
        // has presigned_url first.
        writer.name("presigned_url")
        uRIAdapter.toJson(writer, value_.presignedUrl)
        writer.name("merbow_video_id")
        stringAdapter.toJson(writer, value_.merbowVideoId)
        writer.endObject()
    }
}
