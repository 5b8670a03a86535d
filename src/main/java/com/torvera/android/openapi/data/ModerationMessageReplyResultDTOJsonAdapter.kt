/*
 * Converts a JSON object with one required member, "result", to and from
 * ModerationMessageReplyResultDTO, and hands the nested value to the adapter Moshi supplies for
 * ModerationMessageReplyDTO. fromJson reads the whole object and builds the DTO only after the
 * closing brace, while toJson writes the single member back.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ModerationMessageReplyResultDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<ModerationMessageReplyResultDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val moderationMessageReplyDTOAdapter: JsonAdapter<ModerationMessageReplyDTO> =
        moshi.adapter(ModerationMessageReplyDTO::class.java, emptySet(), "result")

    override fun fromJson(reader: JsonReader): ModerationMessageReplyResultDTO {
        var result: ModerationMessageReplyDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here with unexpectedNull, while an absent key is
                // caught after the loop by missingProperty; if the key repeats, the last value
                // wins.
                0 -> result = moderationMessageReplyDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed, or the next loop pass would
                    // meet the value where a name is expected.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ModerationMessageReplyResultDTO(
            result = result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ModerationMessageReplyResultDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        moderationMessageReplyDTOAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    /**
     * The capacity 53 is the exact length: 21 for "GeneratedJsonAdapter(", 31 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("ModerationMessageReplyResultDTO").append(')')
    }
}
