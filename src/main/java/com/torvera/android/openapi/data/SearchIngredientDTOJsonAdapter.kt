/*
 * Reads a JSON object whose only recognised key is "ingredient" into a SearchIngredientDTO, and
 * writes the DTO back as the same one-key object, using Moshi's streaming JsonReader and
 * JsonWriter. The string adapter is looked up once from the Moshi instance when this adapter is
 * built, and both directions reuse it.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class SearchIngredientDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SearchIngredientDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ingredient")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "ingredient"
    )

    override fun fromJson(reader: JsonReader): SearchIngredientDTO {
        var ingredient: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for "ingredient" and -1 for any other key. A repeated
            // "ingredient" key overwrites the earlier value, so the last one wins.
            when (reader.selectName(options)) {
                0 -> {
                    ingredient = stringAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here. A missing key is only caught after
                    // endObject.
                    if (ingredient == null) {
                        throw Util.unexpectedNull(
                            "ingredient", "ingredient",
                            reader
                        )
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SearchIngredientDTO(
            ingredient = ingredient ?: throw Util.missingProperty("ingredient", "ingredient", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SearchIngredientDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ingredient")
        stringAdapter.toJson(writer, value_.ingredient)
        writer.endObject()
    }

    /**
     * Capacity 41 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 19
     * for the type name and 1 for ")".
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("SearchIngredientDTO").append(')')
    }
}
