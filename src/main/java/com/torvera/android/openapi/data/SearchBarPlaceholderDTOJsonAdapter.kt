/*
 * Maps SearchBarPlaceholderDTO to and from a JSON object whose only known key is "placeholder",
 * using Moshi's String adapter for the value. fromJson reads keys in any order and ignores any
 * others. It fails on a missing or null placeholder, but accepts an empty string. toJson writes
 * the single key.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class SearchBarPlaceholderDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchBarPlaceholderDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("placeholder")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "placeholder")

    public override fun fromJson(reader: JsonReader): SearchBarPlaceholderDTO {
        var placeholder: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For {"placeholder":null} this throws unexpectedNull, whereas {} reaches the
                // missingProperty check below.
                0 -> placeholder = stringAdapter.fromJson(reader) ?:
                        throw unexpectedNull("placeholder", "placeholder", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys such as "id" are dropped, so they are lost on a round trip
                    // through toJson.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SearchBarPlaceholderDTO(
                placeholder = placeholder ?: throw missingProperty("placeholder", "placeholder",
                        reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: SearchBarPlaceholderDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("placeholder")
        stringAdapter.toJson(writer, value_.placeholder)
        writer.endObject()
    }

    /**
     * The capacity of 45 is the exact length of the label: 21 + 23 + 1 characters.
     */
    public override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("SearchBarPlaceholderDTO").append(')')
    }
}
