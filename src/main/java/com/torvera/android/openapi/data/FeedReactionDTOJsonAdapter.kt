/*
 * Converts FeedReactionDTO to and from JSON with Moshi. fromJson matches keys by index against
 * options, skips unknown ones and builds the DTO after endObject. It throws if any of the four
 * keys is missing or null. toJson writes all four keys in a fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FeedReactionDTOJsonAdapter(moshi: Moshi) : JsonAdapter<FeedReactionDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "emoji", "created_at")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    /**
     * This adapter is shared by the type, emoji and created_at keys.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): FeedReactionDTO {
        var id: Long? = null
        var type: String? = null
        var emoji: String? = null
        var createdAt: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Branch indices follow the options order: id is 0, type 1, emoji 2 and created_at 3.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                2 -> {
                    emoji = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("emoji", "emoji", reader)
                }
                3 -> {
                    // The error names both the property createdAt and the JSON key created_at, so
                    // a failure points to the name used on the wire.
                    createdAt = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("createdAt", "created_at", reader)
                }
            }
        }
        reader.endObject()
        // For example, {"id":1,"type":"x","emoji":"y"} reaches this point with createdAt still
        // null and fails with missingProperty for created_at.
        return FeedReactionDTO(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            emoji = emoji ?: throw Util.missingProperty("emoji", "emoji", reader),
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FeedReactionDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("emoji")
        stringAdapter.toJson(writer, value_.emoji)
        writer.name("created_at")
        stringAdapter.toJson(writer, value_.createdAt)
        writer.endObject()
    }

    override fun toString(): String {
        // 37 is the exact result length: 21 for the prefix, 15 for FeedReactionDTO and 1 for the
        // closing parenthesis.
        return StringBuilder(37)
            .append("GeneratedJsonAdapter(").append("FeedReactionDTO").append(')').toString()
    }
}
