/*
 * Converts ReportDTO to and from a JSON object holding the boolean "block_user". fromJson accepts
 * keys in any order and skips unknown ones. It throws if "block_user" is missing or null, so there
 * is no false default. toJson writes that one key.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class ReportDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReportDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("block_user")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "blockUser")

    public override fun fromJson(reader: JsonReader): ReportDTO {
        var blockUser: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so
                // {"block_user":true,"block_user":false} yields false.
                0 -> blockUser = booleanAdapter.fromJson(reader) ?:
                        throw unexpectedNull("blockUser", "block_user", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Calling skipValue after skipName consumes nested objects or arrays whole,
                    // which keeps the reader positioned at the next key.
                    reader.skipValue()
                }
            }
        }
        // endObject must run before the DTO is built, so the reader is left past the closing brace
        // for the caller.
        reader.endObject()
        return ReportDTO(
                blockUser = blockUser ?: throw missingProperty("blockUser", "block_user", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ReportDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("block_user")
        booleanAdapter.toJson(writer, value_.blockUser)
        writer.endObject()
    }

    public override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("ReportDTO").append(')')
    }
}
