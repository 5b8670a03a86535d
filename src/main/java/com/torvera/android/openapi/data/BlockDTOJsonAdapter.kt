/*
 * Reads and writes BlockDTO as a one-key JSON object: fromJson requires report_user to be present
 * and non-null and ignores any other key, while toJson always writes that single key.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class BlockDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BlockDTO>() {

    private val options: JsonReader.Options = JsonReader.Options.of("report_user")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "reportUser",
    )

    override fun fromJson(reader: JsonReader): BlockDTO {
        var reportUser: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 marks an unrecognised name; both it and its value are skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A present but null report_user fails here with unexpectedNull; an absent one
                    // fails after the loop with missingProperty.
                    reportUser = booleanAdapter.fromJson(reader)
                    if (reportUser == null) {
                        throw Util.unexpectedNull("reportUser", "report_user", reader)
                    }
                }
                else -> {}
            }
        }
        reader.endObject()
        if (reportUser == null) {
            throw Util.missingProperty("reportUser", "report_user", reader)
        }
        return BlockDTO(
            reportUser = reportUser,
        )
    }

    override fun toJson(writer: JsonWriter, value_: BlockDTO?) {
        // Null values must be handled by a nullSafe() wrapper before they reach this adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("report_user")
        booleanAdapter.toJson(writer, value_.reportUser)
        writer.endObject()
    }

    /**
     * 30 is the exact length of GeneratedJsonAdapter(BlockDTO): 21 + 8 + 1.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("BlockDTO").append(')')
    }
}
