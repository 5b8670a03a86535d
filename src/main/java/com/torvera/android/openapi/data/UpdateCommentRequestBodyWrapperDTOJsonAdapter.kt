/*
 * Converts UpdateCommentRequestBodyWrapperDTO to and from a JSON object whose single required key
 * "comment" holds the nested body, which a Moshi adapter for UpdateCommentRequestBodyDTO reads and
 * writes. fromJson accepts the key anywhere among unknown keys and fails on a null or absent
 * value; toJson writes only that key.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateCommentRequestBodyWrapperDTOJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateCommentRequestBodyWrapperDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("comment")

    private val updateCommentRequestBodyDTOAdapter: JsonAdapter<UpdateCommentRequestBodyDTO> =
        moshi.adapter(
            UpdateCommentRequestBodyDTO::class.java,
            emptySet(),
            "comment",
        )

    override fun fromJson(reader: JsonReader): UpdateCommentRequestBodyWrapperDTO {
        reader.beginObject()

        var comment: UpdateCommentRequestBodyDTO? = null

        while (reader.hasNext()) {
            // selectName returns 0 for "comment" and -1 for any other key; if "comment" repeats,
            // the last value wins.
            when (reader.selectName(options)) {
                0 -> comment = updateCommentRequestBodyDTOAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("comment", "comment", reader)
                -1 -> {
                    // Both the name and its value must be skipped, or the next loop would read the
                    // leftover value as a key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // A null value fails early with unexpectedNull, so reaching here with null means the key
        // never appeared.
        return UpdateCommentRequestBodyWrapperDTO(
            comment = comment ?: throw Util.missingProperty("comment", "comment", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: UpdateCommentRequestBodyWrapperDTO?) {
        // Null wrappers are refused rather than written as JSON null; nullSafe() is the way to
        // allow them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("comment")
        updateCommentRequestBodyDTOAdapter.toJson(writer, value_.comment)
        writer.endObject()
    }

    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(")
        append("UpdateCommentRequestBodyWrapperDTO")
        append(')')
    }
}
