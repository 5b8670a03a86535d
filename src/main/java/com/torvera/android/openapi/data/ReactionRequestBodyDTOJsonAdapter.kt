package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import mc0.a_2

/**
 * Reads and writes a single required "emoji" key.
 */
class ReactionRequestBodyDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReactionRequestBodyDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("emoji")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "emoji")

    override fun toString(): String {
        return "GeneratedJsonAdapter(ReactionRequestBodyDTO)"
    }

    /**
     * Other keys assign nothing. A null emoji throws at once, and an absent one throws after the
     * loop.
     */
    override fun fromJson(reader: JsonReader): ReactionRequestBodyDTO {
        reader.c()
        var emoji: String? = null
        while (reader.s()) {
            when (reader.o0(options)) {
                -1 -> {
                    reader.B0()
                    reader.H0()
                }
                0 -> emoji = stringAdapter.fromJson(reader)
                    ?: throw a_2.w("emoji", "emoji", reader)
            }
        }
        reader.m()
        return ReactionRequestBodyDTO(
            emoji = emoji ?: throw a_2.o("emoji", "emoji", reader),
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: ReactionRequestBodyDTO?) {
        // A null value is refused, and the adapter must be wrapped with nullSafe to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.i()
        writer.F("emoji")
        stringAdapter.toJson(writer, value_.emoji)
        writer.w()
    }
}
