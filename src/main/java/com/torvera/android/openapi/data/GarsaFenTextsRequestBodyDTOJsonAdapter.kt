/*
 * Maps GarsaFenTextsRequestBodyDTO to and from a JSON object holding one required string under the
 * key text, using Moshi's String adapter for the value. Parsing tolerates extra keys and any key
 * order. Serializing emits only the text key.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated JSON adapter for [GarsaFenTextsRequestBodyDTO].
 */
class GarsaFenTextsRequestBodyDTOJsonAdapter(
    moshi: Moshi
 ) : JsonAdapter<GarsaFenTextsRequestBodyDTO>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("text")

    private val stringAdapter = moshi.adapter<String>(String::class.java, setOf(), "text")

    override fun fromJson(reader: JsonReader): GarsaFenTextsRequestBodyDTO {
        reader.beginObject()

        var text: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for text fails here instead of reaching the non-null constructor
                // parameter.
                0 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Example: {"text": "hi", "id": 7} gives text "hi" with id skipped, while {} throws
        // missingProperty naming both forms of text.
        return GarsaFenTextsRequestBodyDTO(
            text = text ?: throw Util.missingProperty("text", "text", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GarsaFenTextsRequestBodyDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "GarsaFenTextsRequestBodyDTO" + ')'
}
