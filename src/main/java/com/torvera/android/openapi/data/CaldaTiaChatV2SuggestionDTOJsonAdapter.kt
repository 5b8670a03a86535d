/*
 * Converts between JSON objects and CaldaTiaChatV2SuggestionDTO using Moshi. fromJson matches each
 * key against a three-name options table and fills a local per key. It then builds the DTO, which
 * requires content and annotation while waitingMessage may stay null. toJson writes all three keys
 * in a fixed order and rejects a null DTO.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import com.squareup.moshi.internal.Util

class CaldaTiaChatV2SuggestionDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<CaldaTiaChatV2SuggestionDTO>() {

    /**
     * The order sets the indices 0, 1 and 2 used by the when branches in fromJson, so reordering
     * these names would route values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "content",
        "annotation",
        "waiting_message",
    )

    /**
     * One non-null string adapter serves both content and annotation.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "content",
    )

    /**
     * Returns null for a JSON null instead of throwing, which is what lets waiting_message be
     * null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "waitingMessage",
    )

    override fun fromJson(reader: JsonReader): CaldaTiaChatV2SuggestionDTO {
        var content: String? = null
        var annotation: String? = null
        var waitingMessage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
                1 -> annotation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("annotation_", "annotation", reader)
                // An absent key and an explicit null both leave waitingMessage null, so the DTO
                // cannot tell them apart.
                2 -> waitingMessage = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"content":"a","annotation":"b"} this yields content "a", annotation "b" and
        // waitingMessage null; dropping "annotation" throws missingProperty instead.
        return CaldaTiaChatV2SuggestionDTO(
            content = content ?: throw Util.missingProperty("content", "content", reader),
            annotation = annotation ?: throw Util.missingProperty("annotation_", "annotation", reader),
            waitingMessage = waitingMessage,
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: CaldaTiaChatV2SuggestionDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("annotation")
        stringAdapter.toJson(writer, value_.annotation)
        writer.name("waiting_message")
        // A null waitingMessage is written as a JSON null, so whether the key appears in the
        // output depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.waitingMessage)
        writer.endObject()
    }

    override fun toString(): String = buildString(capacity = 59) {
        append("GeneratedJsonAdapter(").append("QuickRecipeCreatorChatV2SuggestionDTO").append(')')
    }
}
