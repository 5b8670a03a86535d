/*
 * Reads and writes SearchQueryDTO as a JSON object with two array properties, each decoded by its
 * own list adapter, which is created once from the Moshi instance. fromJson collects both lists in
 * any key order and skips unknown keys. Only after the object is closed does it check that both
 * lists were present. toJson always writes "suggestions" first and "seasonal_ingredients" second.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class SearchQueryDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SearchQueryDTO>() {
    /**
     * The option order fixes the indexes used in fromJson: 0 is "suggestions" and 1 is
     * "seasonal_ingredients".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("suggestions",
            "seasonal_ingredients")

    private val listOfSearchSuggestionDTOAdapter: JsonAdapter<List<SearchSuggestionDTO>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SearchSuggestionDTO::class.java
            ),
            emptySet(),
            "suggestions"
        )

    /**
     * The lookup label here is the Kotlin property name, not the JSON key.
     */
    private val listOfSeasonalIngredientPreviewDTOAdapter:
            JsonAdapter<List<SeasonalIngredientPreviewDTO>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            SeasonalIngredientPreviewDTO::class.java
        ),
        emptySet(),
        "seasonalIngredients"
    )

    override fun fromJson(reader: JsonReader): SearchQueryDTO {
        var suggestions: List<SearchSuggestionDTO>? = null
        var seasonalIngredients: List<SeasonalIngredientPreviewDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For input {"seasonal_ingredients":[],"suggestions":[]} the loop takes branch 1 first
            // and then branch 0, so the key order in the payload does not matter.
            when (reader.selectName(options)) {
                0 -> {
                    suggestions = listOfSearchSuggestionDTOAdapter.fromJson(reader)
                    if (suggestions == null) {
                        throw Util.unexpectedNull(
                            "suggestions", "suggestions",
                            reader
                        )
                    }
                }
                1 -> {
                    seasonalIngredients = listOfSeasonalIngredientPreviewDTOAdapter.fromJson(
                        reader
                    )
                    // The error names both the property and its JSON key, seasonalIngredients and
                    // seasonal_ingredients, so the message points at the wire name.
                    if (seasonalIngredients == null) {
                        throw Util.unexpectedNull(
                            "seasonalIngredients",
                            "seasonal_ingredients",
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
        // A payload with only "suggestions" reaches this point with seasonalIngredients still
        // null. It then fails with a missing-property error for seasonal_ingredients.
        return SearchQueryDTO(
            suggestions = suggestions ?: throw Util.missingProperty("suggestions",
                    "suggestions", reader),
            seasonalIngredients = seasonalIngredients ?: throw Util.missingProperty("seasonalIngredients",
                    "seasonal_ingredients", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SearchQueryDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("suggestions")
        listOfSearchSuggestionDTOAdapter.toJson(writer, value_.suggestions)
        writer.name("seasonal_ingredients")
        listOfSeasonalIngredientPreviewDTOAdapter.toJson(writer, value_.seasonalIngredients)
        writer.endObject()
    }

    /**
     * Capacity 36 equals 21 + 14 + 1 characters of the result.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("SearchQueryDTO").append(')')
    }
}
