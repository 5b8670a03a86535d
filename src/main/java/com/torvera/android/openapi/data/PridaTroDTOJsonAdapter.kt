/*
 * Converts PridaTroDTO to and from a JSON object using Moshi's streaming reader and writer.
 * fromJson matches each key against a prebuilt options table and keeps the values in nullable
 * locals. It builds the object only after the whole JSON object has been read, so key order does
 * not matter and a repeated key keeps its last value. toJson writes all three keys in a fixed
 * order. The string and boolean delegate adapters are fetched once at construction and reused on
 * every call.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class PridaTroDTOJsonAdapter(moshi: Moshi) : JsonAdapter<PridaTroDTO>() {
    /**
     * The index order here is what the when branches below rely on: 0 is content_key, 1 is url and
     * 2 is always_display.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content_key", "url",
            "always_display")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "contentKey")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "alwaysDisplay")

    public override fun fromJson(reader: JsonReader): PridaTroDTO {
        var contentKey: String? = null
        var url: String? = null
        var alwaysDisplay: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key that is not in options, such as an extra field
            // sent by the server.
            when (reader.selectName(options)) {
                0 -> contentKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "contentKey", "content_key", reader)
                1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url",
                    "url", reader)
                2 -> alwaysDisplay = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("alwaysDisplay", "always_display", reader)
                -1 -> {
                    // An unknown key must have both its name and its value skipped, or the next
                    // hasNext would find the reader still on that value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared throws missingProperty here, while a key present with a JSON
        // null has already thrown unexpectedNull inside the loop.
        return PridaTroDTO(
            contentKey = contentKey ?: throw Util.missingProperty("contentKey",
                    "content_key", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
            alwaysDisplay = alwaysDisplay ?: throw Util.missingProperty("alwaysDisplay",
                    "always_display", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: PridaTroDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content_key")
        stringAdapter.toJson(writer, value_.contentKey)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("always_display")
        booleanAdapter.toJson(writer, value_.alwaysDisplay)
        writer.endObject()
    }

    /**
     * Capacity 37 = 21 for the prefix + 15 for "PridaTroDTO" + 1 for ")".
     */
    public override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("PridaTroDTO").append(')') }
}
