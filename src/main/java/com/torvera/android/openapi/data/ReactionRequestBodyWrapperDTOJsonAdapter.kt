/*
 * Converts ReactionRequestBodyWrapperDTO to and from a JSON object with one required key,
 * reaction, whose contents go through the adapter Moshi supplies for ReactionRequestBodyDTO. The
 * delegate adapter and the key options are built once, in the constructor.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ReactionRequestBodyWrapperDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ReactionRequestBodyWrapperDTO>() {
    /**
     * selectName returns a key's position in this list, and the when branches in fromJson use that
     * position as their case number.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("reaction")

    private val reactionRequestBodyDTOAdapter: JsonAdapter<ReactionRequestBodyDTO> =
            moshi.adapter(ReactionRequestBodyDTO::class.java, emptySet(), "reaction")

    override fun fromJson(reader: JsonReader): ReactionRequestBodyWrapperDTO {
        var reaction: ReactionRequestBodyDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws at once. A repeated key overwrites the earlier value.
                0 -> reaction = reactionRequestBodyDTOAdapter.fromJson(reader) ?: throw unexpectedNull("reaction", "reaction", reader)
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name is skipped before
                    // its value and unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If no reaction key appeared, the local is still null and missingProperty fails the read
        // here.
        return ReactionRequestBodyWrapperDTO(
                reaction = reaction ?: throw missingProperty("reaction", "reaction", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ReactionRequestBodyWrapperDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reaction")
        reactionRequestBodyDTOAdapter.toJson(writer, value.reaction)
        writer.endObject()
    }

    /**
     * Capacity 51 equals the length of GeneratedJsonAdapter(ReactionRequestBodyWrapperDTO).
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("ReactionRequestBodyWrapperDTO").append(')')
    }
}
