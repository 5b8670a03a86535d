/*
 * Reads and writes ReplyPreviewCursorsDTO as a JSON object with keys "reply" and "root_comment",
 * handing each value to one shared adapter for ReplyPreviewCursorDTO. fromJson accepts the keys in
 * any order, keeps the last value seen for each key, and skips unknown keys. It fails when either
 * key is absent or null. toJson always writes both keys, with reply first.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class ReplyPreviewCursorsDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReplyPreviewCursorsDTO>() {
    /**
     * The index order matters: selectName returns 0 for "reply" and 1 for "root_comment", which
     * matches the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("reply", "root_comment")

    /**
     * One adapter serves both fields because they share a type; the "reply" argument only labels
     * errors from the adapter lookup.
     */
    private val replyPreviewCursorDTOAdapter: JsonAdapter<ReplyPreviewCursorDTO> =
            moshi.adapter(ReplyPreviewCursorDTO::class.java, emptySet(), "reply")

    public override fun fromJson(reader: JsonReader): ReplyPreviewCursorsDTO {
        var reply: ReplyPreviewCursorDTO? = null
        var rootComment: ReplyPreviewCursorDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> reply = replyPreviewCursorDTOAdapter.fromJson(reader) ?:
                        throw unexpectedNull("reply", "reply", reader)
                1 -> rootComment = replyPreviewCursorDTOAdapter.fromJson(reader) ?:
                        throw unexpectedNull("rootComment", "root_comment", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A null here means the key never appeared, which is a different case from the explicit
        // JSON null rejected above.
        return ReplyPreviewCursorsDTO(
                reply = reply ?: throw missingProperty("reply", "reply", reader),
                rootComment = rootComment ?: throw missingProperty("rootComment", "root_comment",
                        reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ReplyPreviewCursorsDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reply")
        replyPreviewCursorDTOAdapter.toJson(writer, value_.reply)
        writer.name("root_comment")
        replyPreviewCursorDTOAdapter.toJson(writer, value_.rootComment)
        writer.endObject()
    }

    public override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ReplyPreviewCursorsDTO").append(')')
    }
}
