/*
 * Converts between JSON objects and CaldaTiaChatV2ResultDTO using Moshi, with one required key,
 * "result", whose value is handed to a nested CaldaTiaChatV2DTO adapter taken from the Moshi
 * instance. fromJson matches each key against a prebuilt options table, keeps the value, skips
 * every other key, and throws if "result" is null or never appears. toJson writes that same single
 * key and rejects a null DTO.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import com.squareup.moshi.internal.Util

class CaldaTiaChatV2ResultDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<CaldaTiaChatV2ResultDTO>() {

    /**
     * Index 0 is "result"; selectName returns -1 for any name not in this table, which the
     * unknown-key branch relies on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val caldaTiaChatV2DTOAdapter: JsonAdapter<CaldaTiaChatV2DTO> =
        moshi.adapter(
            CaldaTiaChatV2DTO::class.java,
            emptySet(),
            "result",
        )

    override fun fromJson(reader: JsonReader): CaldaTiaChatV2ResultDTO {
        var result: CaldaTiaChatV2DTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws at once instead of being stored, and a repeated "result"
                // key overwrites the earlier value.
                0 -> result = caldaTiaChatV2DTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)
                -1 -> {
                    // Both name and value must be skipped so the reader lands on the next key;
                    // skipping only the name would leave the value unread.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after endObject, so an object with no "result" key fails here with
        // missingProperty rather than building a DTO.
        return CaldaTiaChatV2ResultDTO(
            result = result ?: throw Util.missingProperty("result", "result", reader),
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: CaldaTiaChatV2ResultDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        caldaTiaChatV2DTOAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    override fun toString(): String = buildString(capacity = 55) {
        append("GeneratedJsonAdapter(").append("QuickRecipeCreatorChatV2ResultDTO").append(')')
    }
}
