/*
 * Reads and writes SearchTopCooksnappedRecipesExtraDTO as a JSON object with a single title key.
 * Unknown keys are skipped, and title must be present and non-null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class SearchTopCooksnappedRecipesExtraDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<SearchTopCooksnappedRecipesExtraDTO>() {
    /**
     * Index 0 in the when below refers to title, the only entry in this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    override fun toString(): String = "GeneratedJsonAdapter(" +
            "SearchTopCooksnappedRecipesExtraDTO" + ")"

    /**
     * An explicit null title fails inside the loop, and an absent title fails after endObject, so
     * the two cases raise different errors.
     */
    override fun fromJson(reader: JsonReader): SearchTopCooksnappedRecipesExtraDTO {
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name and its value are both consumed, whatever the value's shape.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (title == null) {
            throw Util.missingProperty("title", "title", reader)
        }
        return SearchTopCooksnappedRecipesExtraDTO(
                title = title
                )
    }

    /**
     * A null value is rejected rather than written as a JSON null; callers wanting nulls must wrap
     * the adapter.
     */
    override fun toJson(writer: JsonWriter, value: SearchTopCooksnappedRecipesExtraDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }
}
