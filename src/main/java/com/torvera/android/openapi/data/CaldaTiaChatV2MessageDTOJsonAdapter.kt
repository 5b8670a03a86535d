/*
 * Converts CaldaTiaChatV2MessageDTO to and from a JSON object holding a "role" and a "content"
 * key. Each value goes to a sub-adapter that the Moshi instance supplies once, at construction.
 * fromJson accepts the keys in any order and drops unknown keys. It builds the DTO only after the
 * closing brace, once both values are known to be present and non-null. toJson always writes role
 * first, then content.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CaldaTiaChatV2MessageDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CaldaTiaChatV2MessageDTO>() {

    /**
     * Positions here are the indices selectName returns, so 0 must stay "role" and 1 must stay
     * "content" to match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("role", "content")

    private val roleAdapter: JsonAdapter<CaldaTiaChatV2MessageDTO.Role> =
        moshi.adapter(
            CaldaTiaChatV2MessageDTO.Role::class.java,
            emptySet(),
            "role"
        )

    private val caldaTiaChatV2MessageContentDTOAdapter:
            JsonAdapter<CaldaTiaChatV2MessageContentDTO> =
        moshi.adapter(
            CaldaTiaChatV2MessageContentDTO::class.java,
            emptySet(),
            "content"
        )

    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(")
        append("QuickRecipeCreatorChatV2MessageDTO")
        append(')')
    }

    override fun fromJson(reader: JsonReader): CaldaTiaChatV2MessageDTO {
        reader.beginObject()

        var role: CaldaTiaChatV2MessageDTO.Role? = null
        var content: CaldaTiaChatV2MessageContentDTO? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name has to be skipped
                    // before its value. skipValue drops a nested object or array whole.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    role = roleAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here, while an absent key is caught only
                    // after the loop. A repeated key overwrites the earlier value.
                    if (role == null) {
                        throw Util.unexpectedNull("role", "role", reader)
                    }
                }
                1 -> {
                    content = caldaTiaChatV2MessageContentDTOAdapter.fromJson(reader)
                    if (content == null) {
                        throw Util.unexpectedNull("content", "content", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Example: {"content":{...}} reaches this check with role still null and fails with
        // missingProperty, naming role.
        if (role == null) {
            throw Util.missingProperty("role", "role", reader)
        }
        if (content == null) {
            throw Util.missingProperty("content", "content", reader)
        }

        return CaldaTiaChatV2MessageDTO(
            role = role,
            content = content
        )
    }

    override fun toJson(writer: JsonWriter, value: CaldaTiaChatV2MessageDTO?) {
        // A null DTO is refused rather than written as JSON null; the nullSafe wrapper is needed
        // for that.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("role")
        roleAdapter.toJson(writer, value.role)
        writer.name("content")
        caldaTiaChatV2MessageContentDTOAdapter.toJson(writer, value.content)
        writer.endObject()
    }
}
