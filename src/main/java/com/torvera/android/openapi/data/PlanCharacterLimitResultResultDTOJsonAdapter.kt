/*
 * Maps PlanCharacterLimitResultResultDTO to a JSON object whose only field, "text", carries an
 * integer. Reading loops over the names, parses the number through Moshi's Int adapter, skips
 * unknown keys, and throws if text is null or absent. Writing outputs the one field.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlanCharacterLimitResultResultDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<PlanCharacterLimitResultResultDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("text")

    /**
     * Requested for the primitive int type, yet the adapter's Kotlin return type is still
     * nullable, so each read is followed by a null check.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(), "text")

    override fun fromJson(reader: JsonReader): PlanCharacterLimitResultResultDTO {
        var text: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    text = intAdapter.fromJson(reader)
                    if (text == null) {
                        val cause = Util.unexpectedNull("text","text", reader)
                        throw cause
                    }
                }
            }
        }
        reader.endObject()
        // If several "text" keys appear, the last value wins; if none appears, text is still null
        // here and parsing fails.
        if (text == null) {
            val cause = Util.missingProperty("text", "text", reader)
            throw cause
        }
        return PlanCharacterLimitResultResultDTO(
            text
        )
    }

    override fun toJson(writer: JsonWriter, value_: PlanCharacterLimitResultResultDTO?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("text")
        intAdapter.toJson(writer, value_.text)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PlanCharacterLimitResultResultDTO)"
}
