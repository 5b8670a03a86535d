/*
 * Converts InboxItemResultDTO to and from a JSON object whose single required key, result, holds
 * an InboxItemDTO. The inner object is passed to the InboxItemDTO adapter that is taken from Moshi
 * at construction.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class InboxItemResultDTOJsonAdapter(moshi: Moshi) : JsonAdapter<InboxItemResultDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")
    private val inboxItemDTOAdapter: JsonAdapter<InboxItemDTO> = moshi.adapter(InboxItemDTO::class.java,
            emptySet(), "result")
    override fun fromJson(reader: JsonReader): InboxItemResultDTO {
        reader.beginObject()
        var result: InboxItemDTO? = null
        while(reader.hasNext()) {
            when (reader.selectName(options)) {
                // A result key set to JSON null throws here instead of reaching the missing-key
                // check.
                0 -> result = inboxItemDTOAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("result", "result", reader)
                -1 -> {
                    // Unmatched keys are skipped, name and value, so extra fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // missingProperty is thrown if no result key was seen; if the key repeats, the last value
        // is kept.
        return InboxItemResultDTO(
            result = result ?: throw
                    Util.missingProperty("result", "result", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: InboxItemResultDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        inboxItemDTOAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("InboxItemResultDTO")
        append(')')
    }
}
