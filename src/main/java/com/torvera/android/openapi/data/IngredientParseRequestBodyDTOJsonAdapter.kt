/*
 * Serializes IngredientParseRequestBodyDTO as a JSON object holding the single required string key
 * source, and parses it back. fromJson ignores every other key and throws if source is absent or
 * null. toJson writes exactly that one key.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IngredientParseRequestBodyDTOJsonAdapter(moshi: Moshi) : JsonAdapter<IngredientParseRequestBodyDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("source")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "source")

    override fun fromJson(reader: JsonReader): IngredientParseRequestBodyDTO {
        reader.beginObject()
        var sourceString: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Example: {"source": null} throws unexpectedNull here, while {} gets through the
                // loop and throws missingProperty at the constructor call.
                0 -> sourceString = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source", "source", reader)
            }
        }
        reader.endObject()
        return IngredientParseRequestBodyDTO(source = sourceString ?: throw Util.missingProperty("source", "source", reader))
    }

    override fun toJson(writer: JsonWriter, value_: IngredientParseRequestBodyDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("source")
        stringAdapter.toJson(writer, value_.source)
        writer.endObject()
    }

    /**
     * The capacity of 51 is the exact output length: 21 for the prefix, 29 for the class name and
     * 1 for the parenthesis.
     */
    override fun toString(): String = buildString(51) { append("GeneratedJsonAdapter(").append("IngredientParseRequestBodyDTO").append(')') }
}
