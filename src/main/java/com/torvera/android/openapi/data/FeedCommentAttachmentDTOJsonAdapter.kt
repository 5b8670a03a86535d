/*
 * Reads and writes FeedCommentAttachmentDTO as a JSON object with the keys id, type, comment_id,
 * image and cursor. fromJson gathers the values into nullable locals, skipping any keys it does
 * not know. It then requires every key to have been seen before building the DTO. toJson writes
 * the same five keys back in a fixed order. The nested image is handed to the ImageDTO adapter, so
 * its format is set there.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FeedCommentAttachmentDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeedCommentAttachmentDTO>() {
    /**
     * The order fixes the selectName indexes: "comment_id" is 2, so it maps to the commentId
     * branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "comment_id",
            "image", "cursor")

    /**
     * The Long adapter is reused for both id and commentId.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "id")

    /**
     * The String adapter is reused for both type and cursor.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "type")

    private val imageDTOAdapter: JsonAdapter<ImageDTO> = moshi.adapter(ImageDTO::class.java,
            emptySet(), "image")

    override fun fromJson(reader: JsonReader): FeedCommentAttachmentDTO {
        var id: Long? = null
        var type: String? = null
        var commentId: Long? = null
        var image: ImageDTO? = null
        var cursor: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"id":1,"type":"x","comment_id":5,"image":{},"cursor":"c","extra":true}, the
            // first five keys fill their locals and "extra" gives -1 and is skipped. An explicit
            // null on any known key throws.
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                // Error messages carry both names, the property commentId and the JSON key
                // comment_id, so a failure can be traced from either side.
                2 -> commentId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commentId",
                        "comment_id", reader)
                3 -> image = imageDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image",
                        "image", reader)
                4 -> cursor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cursor",
                        "cursor", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each of the five properties is required here; a missing key throws missingProperty
        // naming it.
        return FeedCommentAttachmentDTO(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                commentId = commentId ?: throw Util.missingProperty("commentId", "comment_id",
                        reader),
                image = image ?: throw Util.missingProperty("image", "image", reader),
                cursor = cursor ?: throw Util.missingProperty("cursor", "cursor", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: FeedCommentAttachmentDTO?) {
        // Null input is rejected because this adapter always writes an object; nullSafe() is
        // needed for nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("comment_id")
        longAdapter.toJson(writer, value.commentId)
        writer.name("image")
        imageDTOAdapter.toJson(writer, value.image)
        writer.name("cursor")
        stringAdapter.toJson(writer, value.cursor)
        writer.endObject()
    }

    /**
     * 46 is the exact result length: 21 for the prefix and parenthesis, 24 for the class name and
     * 1 for ')'.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("FeedCommentAttachmentDTO").append(')')
    }
}
