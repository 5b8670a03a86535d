/*
 * Reads and writes CommentAttachmentDTO as a JSON object with five required keys, handing each
 * field to an adapter obtained from Moshi at construction. fromJson accepts the keys in any order
 * and collects them into nullable locals. It builds the DTO only after the object closes, and
 * throws if a key was absent or null. toJson writes the keys in a fixed order: type, id, image,
 * comment_id, cursor.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommentAttachmentDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommentAttachmentDTO>() {
    /**
     * Positions 0 to 4 here must line up with the when branches in fromJson; reordering one
     * without the other puts values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "image", "comment_id", "cursor")

    private val typeAdapter: JsonAdapter<CommentAttachmentDTO.Type> = moshi.adapter<CommentAttachmentDTO.Type>(
        CommentAttachmentDTO.Type::class.java,
        emptySet(),
        "type"
    )

    /**
     * This one Long adapter is reused for both id and comment_id.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(), "id")

    private val imageDTOAdapter: JsonAdapter<ImageDTO> = moshi.adapter<ImageDTO>(ImageDTO::class.java, emptySet(),
        "image")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "cursor")

    override fun toString(): String = buildString (42) {
        append("GeneratedJsonAdapter(").append("CommentAttachmentDTO").append(')')
    }

    override fun fromJson(reader: JsonReader): CommentAttachmentDTO {
        var type: CommentAttachmentDTO.Type? = null
        var id: Long? = null
        var image: ImageDTO? = null
        var commentId: Long? = null
        var cursor: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> image = imageDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
                // The error names both the Kotlin property commentId and the JSON key comment_id,
                // so the message points to either spelling.
                3 -> commentId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commentId", "comment_id",
                    reader)
                4 -> cursor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cursor", "cursor", reader)
                else -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // fail decoding.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"type":"comment_attachment","id":1,"image":{...},"cursor":"c"} gets this far
        // and then throws missingProperty for commentId, because comment_id never appeared.
        return CommentAttachmentDTO(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            image = image ?: throw Util.missingProperty("image", "image", reader),
            commentId = commentId ?: throw Util.missingProperty("commentId", "comment_id", reader),
            cursor = cursor ?: throw Util.missingProperty("cursor", "cursor", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CommentAttachmentDTO?) {
        if (value_ == null) {
            // A null value is rejected here; callers that must write null wrap this adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("image")
        imageDTOAdapter.toJson(writer, value_.image)
        writer.name("comment_id")
        longAdapter.toJson(writer, value_.commentId)
        writer.name("cursor")
        stringAdapter.toJson(writer, value_.cursor)
        writer.endObject()
    }
}
