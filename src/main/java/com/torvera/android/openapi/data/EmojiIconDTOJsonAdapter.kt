/*
 * Converts an EmojiIconDTO to and from a JSON object with the keys "type" and "value", using
 * Moshi's streaming reader and writer. The constructor builds two child adapters once, and each
 * call reuses them. fromJson collects both fields in local variables while it walks the object and
 * builds the DTO only after the object is closed. Because of that, a missing key is found at the
 * end, while an explicit null fails at once. toJson writes the same two keys in a fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class EmojiIconDTOJsonAdapter(moshi: Moshi) : JsonAdapter<EmojiIconDTO>() {

    /**
     * selectName returns a name's position in this list, so "type" is 0 and "value" is 1;
     * reordering it without changing the when branches would send values to the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "value")

    private val typeAdapter: JsonAdapter<EmojiIconDTO.Type> = moshi.adapter(EmojiIconDTO.Type::class.java, emptySet(), "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "value")

    override fun fromJson(reader: JsonReader): EmojiIconDTO {
        var type_: EmojiIconDTO.Type? = null
        var value_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type_ = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
                // If a key appears twice, the later value overwrites the earlier one without
                // error.
                1 -> value_ = stringAdapter.fromJson(reader) ?: throw unexpectedNull("value__", "value", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-key checks run only after endObject, so an object such as {"type": ...} with
        // no "value" fails here rather than inside the loop.
        return EmojiIconDTO(
            type = type_ ?: throw missingProperty("type", "type", reader),
            value = value_ ?: throw missingProperty("value__", "value", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: EmojiIconDTO?) {
        // toJson only handles a present DTO; a null argument throws NullPointerException, and the
        // message points to nullSafe() as the way to write nulls.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("EmojiIconDTO").append(')')
    }
}
