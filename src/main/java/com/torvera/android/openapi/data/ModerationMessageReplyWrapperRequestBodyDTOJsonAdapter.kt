/*
 * Reads and writes ModerationMessageReplyWrapperRequestBodyDTO as an object whose only member,
 * "moderation_message_reply", holds a ModerationMessageReplyRequestBodyDTO handled by an adapter
 * obtained from Moshi. The Kotlin property name and the JSON key differ, so both are passed to the
 * error helpers. fromJson scans the whole object before it checks that the member appeared.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ModerationMessageReplyWrapperRequestBodyDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<ModerationMessageReplyWrapperRequestBodyDTO>() {
    /**
     * Index 0 is the only name selectName can match here; any other name returns -1 and is
     * skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("moderation_message_reply")

    private val moderationMessageReplyRequestBodyDTOAdapter:
        JsonAdapter<ModerationMessageReplyRequestBodyDTO> =
        moshi.adapter(
            ModerationMessageReplyRequestBodyDTO::class.java,
            emptySet(),
            "moderationMessageReply",
        )

    override fun fromJson(reader: JsonReader): ModerationMessageReplyWrapperRequestBodyDTO {
        var moderationMessageReply: ModerationMessageReplyRequestBodyDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For {"moderation_message_reply": null} this throws at once and names both the
                // property and the JSON key.
                0 -> moderationMessageReply =
                    moderationMessageReplyRequestBodyDTOAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "moderationMessageReply",
                            "moderation_message_reply",
                            reader,
                        )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This check is reached only after endObject, so a body such as {} fails here with
        // missingProperty rather than inside the loop.
        return ModerationMessageReplyWrapperRequestBodyDTO(
            moderationMessageReply = moderationMessageReply
                ?: throw Util.missingProperty(
                    "moderationMessageReply",
                    "moderation_message_reply",
                    reader,
                ),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ModerationMessageReplyWrapperRequestBodyDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("moderation_message_reply")
        // The member is always written, because the property is non-null.
        moderationMessageReplyRequestBodyDTOAdapter.toJson(writer, value_.moderationMessageReply)
        writer.endObject()
    }

    /**
     * 65 = 21 for the prefix + 43 for the class name + 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(65) {
        append("GeneratedJsonAdapter(").append("ModerationMessageReplyWrapperRequestBodyDTO")
            .append(')')
    }
}
