/*
 * Converts TipReplyPreviewDTO to and from a JSON object using one Moshi adapter per property,
 * fetched when this adapter is built. fromJson scans keys in any order into nullable locals and
 * then requires only type and cursors; reply and root_comment may be missing or null. toJson
 * writes all four keys in a fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class TipReplyPreviewDTOJsonAdapter(moshi: Moshi) : JsonAdapter<TipReplyPreviewDTO>() {
    private val options = JsonReader.Options.of("type", "reply", "root_comment", "cursors")

    private val typeAdapter = moshi.adapter<TipReplyPreviewDTO.Type>(TipReplyPreviewDTO.Type::class.java, emptySet(), "type")
    private val nullableCommentDTOAdapter = moshi.adapter<CommentDTO>(
        CommentDTO::class.java, emptySet(), "reply"
    )
    private val nullableCommentWithoutRepliesDTOAdapter = moshi.adapter<CommentWithoutRepliesDTO>(
        CommentWithoutRepliesDTO::class.java, emptySet(), "rootComment"
    )
    private val replyPreviewCursorsDTOAdapter = moshi.adapter<ReplyPreviewCursorsDTO>(
        ReplyPreviewCursorsDTO::class.java, emptySet(), "cursors"
    )

    /**
     * Capacity 40 equals the output length: 21 characters for the prefix, 18 for the class name
     * and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("TipReplyPreviewDTO").append(')')
    }

    override fun fromJson(reader: JsonReader): TipReplyPreviewDTO {
        var type: TipReplyPreviewDTO.Type? = null
        var reply: CommentDTO? = null
        var rootComment: CommentWithoutRepliesDTO? = null
        var cursors: ReplyPreviewCursorsDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = typeAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "type", "type", reader
                )

                // There is no null check here: an explicit null and an absent key both leave reply
                // null, and the DTO accepts that.
                1 -> reply = nullableCommentDTOAdapter.fromJson(reader)
                2 -> rootComment = nullableCommentWithoutRepliesDTOAdapter.fromJson(reader)
                3 -> cursors = replyPreviewCursorsDTOAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "cursors",
                    "cursors",
                    reader
                )

                -1 -> {
                    // Unknown keys are skipped whole, name first and then value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object holding only type and cursors yields a DTO whose reply and
        // rootComment are null; leaving out cursors instead throws missingProperty for cursors.
        return TipReplyPreviewDTO(type = type ?: throw missingProperty("type", "type", reader),
            reply = reply,
            rootComment = rootComment,
            cursors = cursors ?: throw missingProperty("cursors", "cursors", reader))
    }

    override fun toJson(writer: JsonWriter, tipReplyPreviewDTO: TipReplyPreviewDTO?) {
        // Throws on a null DTO instead of writing JSON null.
        if (tipReplyPreviewDTO == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, tipReplyPreviewDTO.type)
        // The reply and root_comment keys are written even when their values are null; what
        // follows each name is left to the delegated adapter.
        writer.name("reply")
        nullableCommentDTOAdapter.toJson(writer, tipReplyPreviewDTO.reply)
        writer.name("root_comment")
        nullableCommentWithoutRepliesDTOAdapter.toJson(writer, tipReplyPreviewDTO.rootComment)
        writer.name("cursors")
        replyPreviewCursorsDTOAdapter.toJson(writer, tipReplyPreviewDTO.cursors)
        writer.endObject()
    }
}
