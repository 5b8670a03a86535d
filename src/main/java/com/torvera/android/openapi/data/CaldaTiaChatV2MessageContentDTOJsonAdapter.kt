/*
 * Reads and writes CaldaTiaChatV2MessageContentDTO as a JSON object with a single text key, using
 * the String adapter from the given Moshi instance.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class CaldaTiaChatV2MessageContentDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CaldaTiaChatV2MessageContentDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("text")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "text")

    public override fun fromJson(reader: JsonReader): CaldaTiaChatV2MessageContentDTO {
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for text and -1 for any other key, whose name and value are then
            // skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null text fails at once, while a missing text fails only after
                    // endObject. If text appears twice, the later value wins.
                    text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
                        reader)
                }
            }
        }
        reader.endObject()
        return CaldaTiaChatV2MessageContentDTO(
            text = text ?: throw Util.missingProperty("text", "text", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: CaldaTiaChatV2MessageContentDTO?) {
        // Null is rejected rather than written; callers that need null output wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    public override fun toString(): String = buildString(63) {
            append("GeneratedJsonAdapter(").append("QuickRecipeCreatorChatV2MessageContentDTO")
                    .append(')')
        }
}
