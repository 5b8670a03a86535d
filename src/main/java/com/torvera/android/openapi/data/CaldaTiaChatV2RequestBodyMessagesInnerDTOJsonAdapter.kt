/*
 * Reads and writes CaldaTiaChatV2RequestBodyMessagesInnerDTO as a JSON object with "role" and
 * "content" keys. The role goes through Moshi's enum handling for the nested Role type. Content
 * goes to the adapter Moshi resolves for the content DTO, so a message nests its text and image
 * ids one level down. Both keys are required and may not be null. Extra keys are skipped, and
 * output always writes role before content.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CaldaTiaChatV2RequestBodyMessagesInnerDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CaldaTiaChatV2RequestBodyMessagesInnerDTO>() {

    /**
     * selectName returns 0 for role and 1 for content, which the when branches below rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("role", "content")

    /**
     * A role string other than user or assistant fails inside this adapter rather than coming back
     * as null.
     */
    private val roleAdapter: JsonAdapter<CaldaTiaChatV2RequestBodyMessagesInnerDTO.Role> =
        moshi.adapter(
            CaldaTiaChatV2RequestBodyMessagesInnerDTO.Role::class.java,
            emptySet(),
            "role"
        )

    private val caldaTiaChatV2RequestBodyMessagesInnerContentDTOAdapter:
            JsonAdapter<CaldaTiaChatV2RequestBodyMessagesInnerContentDTO> =
        moshi.adapter(
            CaldaTiaChatV2RequestBodyMessagesInnerContentDTO::class.java,
            emptySet(),
            "content"
        )

    override fun toString(): String = buildString(73) {
        append("GeneratedJsonAdapter(")
        append("QuickRecipeCreatorChatV2RequestBodyMessagesInnerDTO")
        append(')')
    }

    override fun fromJson(reader: JsonReader): CaldaTiaChatV2RequestBodyMessagesInnerDTO {
        reader.beginObject()

        var role: CaldaTiaChatV2RequestBodyMessagesInnerDTO.Role? = null
        var content: CaldaTiaChatV2RequestBodyMessagesInnerContentDTO? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    role = roleAdapter.fromJson(reader)
                    if (role == null) {
                        throw Util.unexpectedNull("role", "role", reader)
                    }
                }
                1 -> {
                    // Parsing recurses into the content object here, so errors from its text or
                    // image_ids keys surface through this call.
                    content =
                        caldaTiaChatV2RequestBodyMessagesInnerContentDTOAdapter.fromJson(
                            reader
                        )
                    if (content == null) {
                        throw Util.unexpectedNull("content", "content", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Example: {"content":{"text":"a","image_ids":[]}} parses content fully, then fails here
        // with missingProperty for role.
        if (role == null) {
            throw Util.missingProperty("role", "role", reader)
        }
        if (content == null) {
            throw Util.missingProperty("content", "content", reader)
        }

        return CaldaTiaChatV2RequestBodyMessagesInnerDTO(
            role = role,
            content = content
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: CaldaTiaChatV2RequestBodyMessagesInnerDTO?
    ) {
        // A null message cannot be written; it must be wrapped with nullSafe to emit JSON null
        // instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("role")
        roleAdapter.toJson(writer, value.role)
        writer.name("content")
        caldaTiaChatV2RequestBodyMessagesInnerContentDTOAdapter.toJson(
            writer,
            value.content
        )
        writer.endObject()
    }
}
