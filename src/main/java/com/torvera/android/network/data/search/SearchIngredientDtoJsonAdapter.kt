/*
 * Reads and writes SearchIngredientDto as a JSON object with one key, ingredient. fromJson walks
 * the object's names, matching each against options, and collects the string before building the
 * DTO, so the key may appear anywhere among unknown keys. toJson writes the same single key back.
 * Both methods hand the string value itself to stringAdapter, taken once from the Moshi instance
 * at construction.
 */
package com.torvera.android.network.data.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ATTENTION: This is generated code and unless required, editing is not recommended.
 * @see SearchIngredientDto
 */
class SearchIngredientDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SearchIngredientDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ingredient")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "ingredient")

    override fun toString(): String = "GeneratedJsonAdapter(SearchIngredientDto)"

    override fun fromJson(reader: JsonReader): SearchIngredientDto {
        var ingredient: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here fails at once, while an absent key fails only after the object
                // closes; if the key repeats, the last value wins.
                0 -> ingredient = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ingredient", "ingredient", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SearchIngredientDto(
            ingredient = ingredient ?: throw Util.missingProperty("ingredient", "ingredient", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SearchIngredientDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("ingredient")
        stringAdapter.toJson(writer, value_.ingredient)
        writer.endObject()
    }
}
