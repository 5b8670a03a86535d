/*
 * Reads and writes SearchResultsPopularPromoRecipeDTO as a JSON object with the keys type, recipe
 * and subtitle, all three required. fromJson fills local variables through delegate adapters,
 * skips unknown keys and validates once the object ends. toJson writes the three keys back in the
 * same order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class SearchResultsPopularPromoRecipeDTOJsonAdapter(moshi: Moshi) : JsonAdapter<SearchResultsPopularPromoRecipeDTO>() {
    /**
     * selectName returns 0, 1 or 2 by position in this list, matching the when branches below, or
     * -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "recipe", "subtitle")

    private val searchResultsItemTypeDTOAdapter: JsonAdapter<SearchResultsItemTypeDTO> =
        moshi.adapter(SearchResultsItemTypeDTO::class.java, emptySet(), "type")

    private val searchResultsRecipeDTOAdapter: JsonAdapter<SearchResultsRecipeDTO> =
        moshi.adapter(SearchResultsRecipeDTO::class.java, emptySet(), "recipe")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "subtitle")

    /**
     * An explicit JSON null for any of the three keys fails at once with unexpectedNull. A key
     * that never appears fails after the loop with missingProperty, and a repeated key keeps its
     * last value.
     */
    override fun fromJson(reader: JsonReader): SearchResultsPopularPromoRecipeDTO? {
        var type: SearchResultsItemTypeDTO? = null
        var recipe: SearchResultsRecipeDTO? = null
        var subtitle: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    type = searchResultsItemTypeDTOAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }

                1 -> {
                    recipe = searchResultsRecipeDTOAdapter.fromJson(reader)
                    if (recipe == null) {
                        throw Util.unexpectedNull("recipe", "recipe", reader)
                    }
                }

                2 -> {
                    subtitle = stringAdapter.fromJson(reader)
                    if (subtitle == null) {
                        throw Util.unexpectedNull("subtitle", "subtitle", reader)
                    }
                }
            }
        }
        reader.endObject()

        // The checks run in the order type, recipe, subtitle, so when several keys are missing
        // only the first of them in that order is reported.
        when {
            type == null -> throw Util.missingProperty("type", "type", reader)
            recipe == null -> throw Util.missingProperty("recipe", "recipe", reader)
            subtitle == null -> throw Util.missingProperty("subtitle", "subtitle", reader)
            else -> return SearchResultsPopularPromoRecipeDTO(type, recipe, subtitle)
        }
    }

    /**
     * Unlike fromJson, which can be given null input through its nullable return, this method
     * rejects a null value with NullPointerException instead of writing it.
     */
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: SearchResultsPopularPromoRecipeDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        searchResultsItemTypeDTOAdapter.toJson(writer, value.type)

        writer.name("recipe")
        searchResultsRecipeDTOAdapter.toJson(writer, value.recipe)

        writer.name("subtitle")
        stringAdapter.toJson(writer, value.subtitle)

        writer.endObject()
    }

    /**
     * The capacity of 56 only presizes the buffer; the text is
     * GeneratedJsonAdapter(SearchResultsPopularPromoRecipeDTO).
     */
    override fun toString(): String {
        return StringBuilder(56).append("GeneratedJsonAdapter(")
            .append("SearchResultsPopularPromoRecipeDTO")
            .append(')')
            .toString()
    }
}
