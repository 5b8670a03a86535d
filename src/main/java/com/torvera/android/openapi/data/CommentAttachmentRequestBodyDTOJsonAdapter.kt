/*
 * Converts between CommentAttachmentRequestBodyDTO and a JSON object whose only known key is
 * "image_id". fromJson matches each key against the options table, decodes the matching value with
 * the shared string adapter, and skips every other key. It builds the DTO only after the whole
 * object is read. toJson writes the same single key back.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class CommentAttachmentRequestBodyDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CommentAttachmentRequestBodyDTO>() {
    /**
     * selectName returns the position of a key in this table, so 0 means "image_id" and -1 means
     * any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "image_id",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "imageId",
    )

    override fun fromJson(reader: JsonReader): CommentAttachmentRequestBodyDTO {
        // This stays null until "image_id" is read. A JSON null value throws unexpectedNull, a
        // missing key throws missingProperty after endObject, and a repeated key keeps its last
        // value.
        var imageId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> imageId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("imageId", "image_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName alone leaves the value unread, so skipValue is needed to move to
                    // the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CommentAttachmentRequestBodyDTO(
            imageId = imageId ?: throw Util.missingProperty("imageId", "image_id", reader),
        )
    }

    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter,
        value: CommentAttachmentRequestBodyDTO?,
    ) {
        // A null value is refused here, so nullable callers must use the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image_id")
        stringAdapter.toJson(writer, value.imageId)
        writer.endObject()
    }

    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("CommentAttachmentRequestBodyDTO")
        append(')')
    }
}
