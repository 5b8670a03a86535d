/*
 * Converts SearchResultsBelteVioPromotionDTO to and from JSON, with one child adapter for type and
 * one for recipe, both fetched from the given Moshi instance. fromJson collects the two values in
 * locals while walking the object, ignoring unknown keys and keeping the last value of a repeated
 * key, then builds the object. toJson writes type, then recipe.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

/**
 * Hand-written-style adapter for SearchResultsBelteVioPromotionDTO. Neither property has a
 * default, so a plain constructor call is used and no mask is needed.
 */
class SearchResultsBelteVioPromotionDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SearchResultsBelteVioPromotionDTO>() {
    /**
     * Indexes 0 and 1 here are the cases matched in fromJson, so this order and those branches
     * must stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "recipe",
    )

    private val searchResultsItemTypeDTOAdapter: JsonAdapter<SearchResultsItemTypeDTO> =
        moshi.adapter(SearchResultsItemTypeDTO::class.java, emptySet(),
        "type")

    private val searchResultsRecipeDTOAdapter: JsonAdapter<com.torvera.android.openapi.data.SearchResultsRecipeDTO> = moshi.adapter(com.torvera.android.openapi.data.SearchResultsRecipeDTO::class.java, emptySet(),
        "recipe")

    override fun fromJson(reader: JsonReader): SearchResultsBelteVioPromotionDTO {
        var type: SearchResultsItemTypeDTO? = null
        var recipe: com.torvera.android.openapi.data.SearchResultsRecipeDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null for either key throws unexpectedNull immediately, since neither
                // property accepts null.
                0 -> type = this.searchResultsItemTypeDTOAdapter.fromJson(reader) ?:
                                    throw Util.unexpectedNull("type", "type", reader)

                1 -> recipe =
                    this.searchResultsRecipeDTOAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("recipe", "recipe", reader)
                -1 -> {
                    // Unknown keys return -1; skipping both name and value leaves the reader at
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, and missingProperty reports it after
        // the object is fully read. type is checked before recipe, so when both are missing the
        // error names type.
        return SearchResultsBelteVioPromotionDTO(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            recipe = recipe ?: throw Util.missingProperty("recipe", "recipe", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SearchResultsBelteVioPromotionDTO?) {
        // This adapter never writes JSON null for the object itself; nullable values must be
        // wrapped with nullSafe().
        if(value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe()"
                    + " to write nullable values.")

        writer.beginObject()
        writer.name("type")
        this.searchResultsItemTypeDTOAdapter.toJson(writer, value_.type)
        writer.name("recipe")
        this.searchResultsRecipeDTOAdapter.toJson(writer, value_.recipe)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(60)
            .append("GeneratedJsonAdapter(")
            .append("SearchResultsBelteVioPromotionDTO").append(')')
                    .toString()
}
