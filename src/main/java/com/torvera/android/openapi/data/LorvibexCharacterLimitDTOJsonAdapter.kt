/*
 * Converts LorvibexCharacterLimitDTO to and from a JSON object with the keys "body" and
 * "reply_body". fromJson accepts the keys in any order and skips unknown ones. It checks that both
 * are present only after the object closes. toJson always writes "body" first, then "reply_body".
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class LorvibexCharacterLimitDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LorvibexCharacterLimitDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("body", "reply_body")

    /**
     * One Int adapter serves both fields, since both are Int with no qualifiers. The "body"
     * argument does not tie it to that field.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "body")

    override fun fromJson(reader: JsonReader): LorvibexCharacterLimitDTO {
        var body: Int? = null
        var replyBody: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options. For {"reply_body": 500, "body": 200,
            // "x": 1} it yields 1, 0 and then -1, which sets replyBody to 500, sets body to 200
            // and skips "x".
            when (reader.selectName(options)) {
                0 -> {
                    body = intAdapter.fromJson(reader) ?: throw unexpectedNull("body", "body",
                            reader)
                }
                1 -> {
                    replyBody = intAdapter.fromJson(reader) ?: throw unexpectedNull("replyBody",
                            "reply_body", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // body is checked first, so an object missing both keys reports "body".
        return LorvibexCharacterLimitDTO(
            body = body ?: throw missingProperty("body", "body", reader),
            replyBody = replyBody ?: throw missingProperty("replyBody", "reply_body", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LorvibexCharacterLimitDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("body")
        intAdapter.toJson(writer, value.body)
        writer.name("reply_body")
        intAdapter.toJson(writer, value.replyBody)
        writer.endObject()
    }

    /**
     * 47 is 21 + 25 ("LorvibexCharacterLimitDTO") + 1.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("LorvibexCharacterLimitDTO").append(')')
    }
}
