/*
 * Reads and writes SearchResultsExperimentalPaywallRecipeDTO with Moshi and delegates the type
 * value and the nested recipe object to adapters taken from the Moshi instance. All three keys are
 * required and non-null. Because of this, there is no default mask and no reflective constructor,
 * and the plain constructor is called once the object has been read.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SearchResultsExperimentalPaywallRecipeDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchResultsExperimentalPaywallRecipeDTO>() {
    /**
     * The indexes 0, 1 and 2 are the branch numbers used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "title", "recipe")

    private val searchResultsItemTypeDTOAdapter: JsonAdapter<SearchResultsItemTypeDTO> =
        moshi.adapter(SearchResultsItemTypeDTO::class.java, emptySet(), "type")

    /**
     * Non-null, unlike the nullable string adapter in the recipe adapter, so a JSON null title is
     * rejected.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val searchResultsExperimentalPaywallRecipeAllOfRecipeDTOAdapter:
        JsonAdapter<SearchResultsExperimentalPaywallRecipeAllOfRecipeDTO> = moshi.adapter(
        SearchResultsExperimentalPaywallRecipeAllOfRecipeDTO::class.java, emptySet(), "recipe")

    /**
     * An explicit JSON null for any key throws unexpectedNull, and a missing key throws
     * missingProperty after the object is read. Unknown keys are skipped, and a repeated key keeps
     * its last value.
     */
    override fun fromJson(reader: JsonReader): SearchResultsExperimentalPaywallRecipeDTO {
        var type: SearchResultsItemTypeDTO? = null
        var title: String? = null
        var recipe: SearchResultsExperimentalPaywallRecipeAllOfRecipeDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = searchResultsItemTypeDTOAdapter.fromJson(reader)
                        ?: throw unexpectedNull("type", "type", reader)

                1 -> title = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("title", "title", reader)

                2 -> recipe = searchResultsExperimentalPaywallRecipeAllOfRecipeDTOAdapter.fromJson(reader)
                        ?: throw unexpectedNull("recipe", "recipe", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in the order type, title, recipe, so when several keys are missing, type
        // is reported first.
        return SearchResultsExperimentalPaywallRecipeDTO(
            type = type ?: throw missingProperty("type", "type", reader),
            title = title ?: throw missingProperty("title", "title", reader),
            recipe = recipe ?: throw missingProperty("recipe", "recipe", reader)
        )
    }

    /**
     * Writes the three keys in the same order fromJson reads them; a null value_ throws instead of
     * writing a JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: SearchResultsExperimentalPaywallRecipeDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        searchResultsItemTypeDTOAdapter.toJson(writer, value_.type)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("recipe")
        searchResultsExperimentalPaywallRecipeAllOfRecipeDTOAdapter.toJson(writer, value_.recipe)
        writer.endObject()
    }

    /**
     * 63 is the exact length of the result: 21 characters for the prefix, 41 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(63) {
        append("GeneratedJsonAdapter(").append("SearchResultsExperimentalPaywallRecipeDTO").append(')')
    }
}
