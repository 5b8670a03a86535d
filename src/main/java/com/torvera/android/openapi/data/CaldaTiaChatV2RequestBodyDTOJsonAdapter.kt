/*
 * Reads and writes CaldaTiaChatV2RequestBodyDTO as a JSON object whose single required key
 * "messages" holds an array. A list adapter from Moshi handles the array, and it converts each
 * element with the adapter Moshi resolves for CaldaTiaChatV2RequestBodyMessagesInnerDTO. Unknown
 * keys are skipped. A missing or null "messages" ends parsing with an exception.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CaldaTiaChatV2RequestBodyDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CaldaTiaChatV2RequestBodyDTO>() {

    private val options: JsonReader.Options = JsonReader.Options.of("messages")

    /**
     * The parameterized List type lets Moshi pick a collection adapter that knows the element
     * type. An empty JSON array yields an empty list, which passes the null checks below.
     */
    private val listOfCaldaTiaChatV2RequestBodyMessagesInnerDTOAdapter:
            JsonAdapter<List<CaldaTiaChatV2RequestBodyMessagesInnerDTO>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                CaldaTiaChatV2RequestBodyMessagesInnerDTO::class.java
            ),
            emptySet(),
            "messages"
        )

    override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(")
        append("QuickRecipeCreatorChatV2RequestBodyDTO")
        append(')')
    }

    override fun fromJson(reader: JsonReader): CaldaTiaChatV2RequestBodyDTO {
        reader.beginObject()

        var messages: List<CaldaTiaChatV2RequestBodyMessagesInnerDTO>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    messages =
                        listOfCaldaTiaChatV2RequestBodyMessagesInnerDTOAdapter.fromJson(
                            reader
                        )
                    // Only a literal JSON null for "messages" lands here; a missing key is
                    // reported after the object closes.
                    if (messages == null) {
                        throw Util.unexpectedNull("messages", "messages", reader)
                    }
                }
            }
        }
        reader.endObject()
        // This runs after endObject, so an object such as {"other":1} is fully consumed before
        // missingProperty is thrown for "messages".
        if (messages == null) {
            throw Util.missingProperty("messages", "messages", reader)
        }

        return CaldaTiaChatV2RequestBodyDTO(messages = messages)
    }

    override fun toJson(writer: JsonWriter, value: CaldaTiaChatV2RequestBodyDTO?) {
        // Nulls are refused rather than written as JSON null; callers that need JSON null must use
        // the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("messages")
        listOfCaldaTiaChatV2RequestBodyMessagesInnerDTOAdapter.toJson(
            writer,
            value.messages
        )
        writer.endObject()
    }
}
