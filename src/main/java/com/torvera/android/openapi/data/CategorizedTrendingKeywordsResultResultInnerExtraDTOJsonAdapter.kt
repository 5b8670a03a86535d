/*
 * Reads and writes the extra block as a JSON object of three string keys. One String adapter from
 * Moshi serves all three fields. fromJson collects each value into a nullable local and checks
 * that none is missing only after the object ends. toJson emits the same three keys back in a
 * fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CategorizedTrendingKeywordsResultResultInnerExtraDTOJsonAdapter(moshi: Moshi) :
        JsonAdapter<CategorizedTrendingKeywordsResultResultInnerExtraDTO>() {

    /**
     * Index 2 maps to updated_at, the snake-case JSON key behind the updatedAt property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "category", "updated_at")

    /**
     * The "title" label only tags this lookup; the same adapter also parses category and
     * updated_at.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    override fun fromJson(reader: JsonReader): CategorizedTrendingKeywordsResultResultInnerExtraDTO {
        var title: String? = null
        var category: String? = null
        var updatedAt: String? = null
        reader.beginObject()
        
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                        reader)
                1 -> category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
                        "category", reader)
                // Errors name both the property and the JSON key, so a null updated_at reports
                // updatedAt and updated_at.
                2 -> updatedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt",
                        "updated_at", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run title, category, updatedAt in that order: for {"title":"A","category":"B"}
        // the first two pass and the error names updatedAt/updated_at.
        return CategorizedTrendingKeywordsResultResultInnerExtraDTO(title = title ?: throw
                Util.missingProperty("title", "title", reader), category = category ?: throw
                Util.missingProperty("category", "category", reader), updatedAt = updatedAt ?: throw
                Util.missingProperty("updatedAt", "updated_at", reader)) 
    }

    override fun toJson(writer: JsonWriter,
            value_: CategorizedTrendingKeywordsResultResultInnerExtraDTO?) {
        if (value_ == null)
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("category")
        stringAdapter.toJson(writer, value_.category)
        // Writes the snake-case key, so the output uses the same key fromJson accepts.
        writer.name("updated_at")
        stringAdapter.toJson(writer, value_.updatedAt)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(74).append("GeneratedJsonAdapter(").append("CategorizedTrendingKeywordsResultResultInnerExtraDTO").append(')').toString()
    }
}
