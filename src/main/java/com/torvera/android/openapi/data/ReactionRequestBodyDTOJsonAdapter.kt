/*
 * Reads and writes ReactionRequestBodyDTO as a JSON object with one key, using a single String
 * delegate for the emoji value in both directions.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import com.squareup.moshi.internal.Util

class ReactionRequestBodyDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReactionRequestBodyDTO>() {
    /**
     * The table has one entry, so selectName returns 0 for "emoji" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("emoji")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "emoji")

    override fun toString(): String {
        return "GeneratedJsonAdapter(ReactionRequestBodyDTO)"
    }

    override fun fromJson(reader: JsonReader): ReactionRequestBodyDTO {
        reader.beginObject()
        var emoji: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A null emoji value fails here. An absent key fails only after endObject, so an
                // empty object {} throws a missing-property error.
                0 -> emoji = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("emoji", "emoji", reader)
            }
        }
        reader.endObject()
        return ReactionRequestBodyDTO(
            emoji = emoji ?: throw Util.missingProperty("emoji", "emoji", reader),
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: ReactionRequestBodyDTO?) {
        // Null input throws instead of writing JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output is always exactly {"emoji": value}, whatever other keys the input held when
        // the DTO was read.
        writer.beginObject()
        writer.name("emoji")
        stringAdapter.toJson(writer, value_.emoji)
        writer.endObject()
    }
}
