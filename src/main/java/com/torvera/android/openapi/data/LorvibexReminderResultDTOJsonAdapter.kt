/*
 * Reads and writes a JSON object whose only key, result, holds a reminder object. In both
 * directions the nested object is handed to the LorvibexReminderDTO adapter that Moshi resolves at
 * construction. This adapter therefore handles only the outer braces and the one key, and it skips
 * any other keys on read.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class LorvibexReminderResultDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LorvibexReminderResultDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    /**
     * Moshi looks this delegate up once, and every fromJson and toJson call reuses it.
     */
    private val lorvibexReminderDTOAdapter: JsonAdapter<LorvibexReminderDTO> =
            moshi.adapter<LorvibexReminderDTO>(LorvibexReminderDTO::class.java, emptySet(),
            "result")

    /**
     * result must be present and non-null. The nested object is read by the LorvibexReminderDTO
     * adapter, so its own required-type rule also applies here.
     */
    public override fun fromJson(reader: JsonReader): LorvibexReminderResultDTO {
        var result: LorvibexReminderDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> result = lorvibexReminderDTOAdapter.fromJson(reader) ?:
                        throw unexpectedNull("result", "result", reader)
                -1 -> {
                    // Skipping both the name and its value leaves the reader at the next key, so
                    // an extra key such as "meta" does not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LorvibexReminderResultDTO(
            result = result ?: throw missingProperty("result", "result", reader))
    }

    public override fun toJson(writer: JsonWriter, value_: LorvibexReminderResultDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        lorvibexReminderDTOAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    /**
     * A capacity of 47 is the exact label length: 21 + 25 + 1.
     */
    public override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("LorvibexReminderResultDTO").append(')')
    }
}
