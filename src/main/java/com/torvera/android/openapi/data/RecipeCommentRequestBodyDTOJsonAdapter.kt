/*
 * Converts between a JSON object and RecipeCommentRequestBodyDTO by passing each of the four
 * fields to a sub-adapter obtained once from Moshi at construction. Reading collects values into
 * nullable locals and builds the DTO only after the object closes, while writing emits all four
 * keys.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * Reads and writes [RecipeCommentRequestBodyDTO] as a JSON object.
 */
class RecipeCommentRequestBodyDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecipeCommentRequestBodyDTO>() {
    /**
     * Option indices 0 to 3 match the when branches in fromJson, so reordering these names
     * requires renumbering those branches.
     */
    private val options = JsonReader.Options.of(
        "body",
        "label",
        "share_to_feed",
        "attachments"
    )
    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "body"
    )
    private val commentLabelDTOAdapter = moshi.adapter<CommentLabelDTO>(
        CommentLabelDTO::class.java,
        emptySet(),
        "label"
    )
    private val booleanAdapter = moshi.adapter<Boolean>(
        Boolean::class.java,
        emptySet(),
        "shareToFeed"
    )
    /**
     * The List type is built with its element type so each attachment goes through the adapter
     * Moshi resolves for CommentAttachmentRequestBodyDTO.
     */
    private val listOfCommentAttachmentRequestBodyDTOAdapter = moshi.adapter<List<CommentAttachmentRequestBodyDTO>>(
        Types.newParameterizedType(
            List::class.java,
            CommentAttachmentRequestBodyDTO::class.java
        ),
        emptySet(),
        "attachments"
    )

    override fun fromJson(reader: JsonReader): RecipeCommentRequestBodyDTO {
        reader.beginObject()
        var body: String? = null
        var label: CommentLabelDTO? = null
        var shareToFeed: Boolean? = null
        var attachments: List<CommentAttachmentRequestBodyDTO>? = null
        while (reader.hasNext()) {
            // selectName returns the matched option index, or -1 for a key not in options; a
            // repeated key overwrites the value read earlier.
            when (reader.selectName(options)) {
                // A key present with JSON null fails immediately here, unlike an absent key, which
                // is only reported after the whole object is read.
                0 -> body = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "body", "body", reader
                )
                1 -> label = commentLabelDTOAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "label", "label", reader
                )
                2 -> shareToFeed = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "shareToFeed", "share_to_feed", reader
                )
                3 -> attachments =
                    listOfCommentAttachmentRequestBodyDTOAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "attachments", "attachments", reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field is required, so if any key never appeared, missingProperty throws instead of
        // building the DTO; for example, an object with only body and label fails on shareToFeed.
        return RecipeCommentRequestBodyDTO(
            body = body ?: throw missingProperty("body", "body", reader),
            label = label ?: throw missingProperty(
                "label",
                "label",
                reader
            ),
            shareToFeed = shareToFeed ?: throw missingProperty(
                "shareToFeed", "share_to_feed", reader
            ),
            attachments = attachments ?: throw missingProperty(
                "attachments", "attachments", reader
            )
        )
    }

    /**
     * Keys are written in the fixed order body, label, share_to_feed, attachments, whatever order
     * the input had.
     */
    override fun toJson(writer: JsonWriter, value_: RecipeCommentRequestBodyDTO?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("body")
        stringAdapter.toJson(writer, value_.body)
        writer.name("label")
        commentLabelDTOAdapter.toJson(writer, value_.label)
        writer.name("share_to_feed")
        booleanAdapter.toJson(writer, value_.shareToFeed)
        writer.name("attachments")
        listOfCommentAttachmentRequestBodyDTOAdapter.toJson(writer, value_.attachments)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 49 is the exact length: 21 for the prefix, 27 for the class name and 1 for the
        // closing parenthesis.
        return buildString(49) {
            append("GeneratedJsonAdapter(").append("RecipeCommentRequestBodyDTO")
                .append(')')
        }
    }
}
