/*
 * Reads and writes SortedQuantityAndNameDTO as a JSON object with a type key and a text key.
 * fromJson collects both values in any key order and skips unknown keys. It constructs the object
 * only at the end, and fails if either value is missing or null. toJson always emits type before
 * text.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class SortedQuantityAndNameDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<SortedQuantityAndNameDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "text")

    private val typeAdapter: JsonAdapter<SortedQuantityAndNameDTO.Type> =
        moshi.adapter(SortedQuantityAndNameDTO.Type::class.java, emptySet(), "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")

    public override fun fromJson(reader: JsonReader): SortedQuantityAndNameDTO {
        var type: SortedQuantityAndNameDTO.Type? = null
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                    "type", reader)
                1 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text",
                    "text", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"text":"a"} reaches this point with type still null, so missingProperty throws
        // for type. {"type":null,"text":"a"} would already have failed in the loop with
        // unexpectedNull.
        return SortedQuantityAndNameDTO(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            text = text ?: throw Util.missingProperty("text", "text", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: SortedQuantityAndNameDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }

    /**
     * Capacity 46 = 21 for the prefix + 24 for the class name + 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("SortedQuantityAndNameDTO").append(')') }
}
