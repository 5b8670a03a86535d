/*
 * Parses and writes CommentConstraintsDTO as a JSON object with three required fields. fromJson
 * collects the keys in any order into nullable locals and skips unknown keys. Only after the
 * object closes does it check that each key was present. toJson emits type, max_lorvibex_length
 * and max_lorvibex_reply_length in that order through the same adapters.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommentConstraintsDTOJsonAdapter(moshi: Moshi) : JsonAdapter<CommentConstraintsDTO>() {
    /**
     * Positions map to the when branches: 0 type, 1 max_lorvibex_length, 2
     * max_lorvibex_reply_length.
     */
    private val options = JsonReader.Options.of("type", "max_lorvibex_length", "max_lorvibex_reply_length")
    /**
     * Hands the enum to Moshi's adapter, which accepts only the string comment_constraints.
     */
    private val typeAdapter = moshi.adapter<CommentConstraintsDTO.CommentConstraintsType>(CommentConstraintsDTO.CommentConstraintsType::class.java, emptySet(), "type")
    /**
     * Both length fields share this one Int adapter.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "maxLorvibexLength")

    override fun fromJson(reader: JsonReader): CommentConstraintsDTO {
        var type: CommentConstraintsDTO.CommentConstraintsType? = null
        var maxLorvibexLength: Int? = null
        var maxLorvibexReplyLength: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                // The first argument names the Kotlin property and the second names the JSON key,
                // so the error can cite both.
                1 -> maxLorvibexLength = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxLorvibexLength", "max_lorvibex_length", reader)
                2 -> maxLorvibexReplyLength = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxLorvibexReplyLength", "max_lorvibex_reply_length", reader)
                else -> {
                    // Unknown keys are skipped name first and then value, because selectName
                    // leaves them unread.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each check throws for a key absent from the object; for example, an object holding only
        // type fails at max_lorvibex_length.
        type ?: throw Util.missingProperty("type", "type", reader)
        maxLorvibexLength ?: throw Util.missingProperty("maxLorvibexLength", "max_lorvibex_length", reader)
        maxLorvibexReplyLength ?: throw Util.missingProperty("maxLorvibexReplyLength", "max_lorvibex_reply_length", reader)
        return CommentConstraintsDTO(type, maxLorvibexLength, maxLorvibexReplyLength)
    }

    /**
     * A null value throws instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: CommentConstraintsDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("max_lorvibex_length")
        intAdapter.toJson(writer, value.maxLorvibexLength)
        writer.name("max_lorvibex_reply_length")
        intAdapter.toJson(writer, value.maxLorvibexReplyLength)
        writer.endObject()
    }

    /**
     * 43 is only the StringBuilder's starting capacity.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("CommentConstraintsDTO").append(')')
    }
}
