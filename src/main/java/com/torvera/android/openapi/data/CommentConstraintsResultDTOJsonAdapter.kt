/*
 * Unwraps the result envelope around CommentConstraintsDTO and hands the inner object to the
 * CommentConstraintsDTO adapter from Moshi. fromJson ignores extra keys and fails if result is
 * absent or null. toJson writes the single result key.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommentConstraintsResultDTOJsonAdapter(moshi: Moshi) : JsonAdapter<CommentConstraintsResultDTO>() {
    /**
     * result is index 0; every other name returns -1.
     */
    private val options = JsonReader.Options.of("result")
    private val commentConstraintsDTOAdapter = moshi.adapter<CommentConstraintsDTO>(CommentConstraintsDTO::class.java, emptySet(), "result")

    override fun fromJson(reader: JsonReader): CommentConstraintsResultDTO {
        var result: CommentConstraintsDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null result throws, and when result repeats the last one is kept.
                0 -> result = commentConstraintsDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)
                else -> {
                    // Skipping the name before the value keeps the reader aligned, because
                    // selectName did not consume the name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This runs after endObject, so an empty object {} reaches here and throws.
        result ?: throw Util.missingProperty("result", "result", reader)
        return CommentConstraintsResultDTO(result)
    }

    override fun toJson(writer: JsonWriter, value: CommentConstraintsResultDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        commentConstraintsDTOAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("CommentConstraintsResultDTO").append(')')
    }
}
