/*
 * Converts ModerationMessageResultDTO to and from an object with one required member, "result",
 * and passes the nested object to Moshi's adapter for ModerationMessageDTO. Reading loops over all
 * names and skips unknown ones, then requires that "result" was seen with a non-null value.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ModerationMessageResultDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<ModerationMessageResultDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val moderationMessageDTOAdapter: JsonAdapter<ModerationMessageDTO> =
        moshi.adapter(ModerationMessageDTO::class.java, emptySet(), "result")

    override fun fromJson(reader: JsonReader): ModerationMessageResultDTO {
        var result: ModerationMessageDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For example, {"result": {...}, "page": 2} yields the DTO with "page" skipped,
                // while {"result": null} throws here.
                0 -> result = moderationMessageDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consuming the closing brace before the checks leaves the reader after this object for
        // the caller.
        reader.endObject()
        return ModerationMessageResultDTO(
            result = result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ModerationMessageResultDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        moderationMessageDTOAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    /**
     * 48 = 21 for "GeneratedJsonAdapter(" + 26 for the class name + 1 for ")".
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("ModerationMessageResultDTO").append(')')
    }
}
