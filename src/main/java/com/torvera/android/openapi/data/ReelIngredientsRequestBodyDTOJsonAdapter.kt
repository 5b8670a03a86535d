/*
 * Converts a ReelIngredientsRequestBodyDTO to and from a JSON object with a single key holding an
 * array of strings. fromJson skips every other key and requires that key to be present and
 * non-null. An empty array is accepted and yields an empty list. toJson writes the one key through
 * the same list adapter.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ReelIngredientsRequestBodyDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReelIngredientsRequestBodyDTO>() {
    /**
     * With only one name, selectName returns 0 for a match and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("selected_ingredient_names")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ),
        emptySet(),
        "selectedIngredientNames"
    )

    override fun fromJson(reader: JsonReader): ReelIngredientsRequestBodyDTO {
        var selectedIngredientNames: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null fails here; if the key repeats, the last array read wins.
                0 -> selectedIngredientNames = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "selectedIngredientNames",
                        "selected_ingredient_names",
                        reader
                    )
            }
        }
        reader.endObject()
        // Reached only after the whole object is consumed, so a missing key is reported even if
        // unknown keys follow it.
        return ReelIngredientsRequestBodyDTO(
            selectedIngredientNames = selectedIngredientNames
                ?: throw Util.missingProperty(
                    "selectedIngredientNames",
                    "selected_ingredient_names",
                    reader
                )
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReelIngredientsRequestBodyDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("selected_ingredient_names")
        listOfStringAdapter.toJson(writer, value_.selectedIngredientNames)
        writer.endObject()
    }

    /**
     * Capacity 51 equals 21 prefix characters plus 29 for the class name plus 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(")
            .append("ReelIngredientsRequestBodyDTO")
            .append(')')
    }
}
