/*
 * Reads and writes SearchResultsExpandedQ2qDTO as a JSON object with four required keys. The field
 * adapters are obtained once, in the constructor. fromJson walks the object's names, fills
 * nullable locals, skips unknown keys and builds the DTO after endObject. toJson emits the keys in
 * the order type, keyword, suggestion, recipes. A JSON null for any field, or an absent key,
 * throws rather than yielding a partial object.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class SearchResultsExpandedQ2qDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SearchResultsExpandedQ2qDTO>() {
    /**
     * Indices 0 to 3 here must line up with the when branches in fromJson.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("type", "keyword", "suggestion", "recipes")

    private val searchResultsItemTypeDTOAdapter: JsonAdapter<SearchResultsItemTypeDTO> =
            moshi.adapter(SearchResultsItemTypeDTO::class.java, emptySet(), "type")

    /**
     * This single String adapter decodes and encodes both keyword and suggestion.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "keyword")

    private val listOfRecipePreviewDTOAdapter: JsonAdapter<List<RecipePreviewDTO>> =
            moshi.adapter(
                    Types.newParameterizedType(List::class.java, RecipePreviewDTO::class.java),
                    emptySet(), "recipes"
            )

    /**
     * The capacity 49 is the exact output length: 21 for the prefix, plus 27 for the class name,
     * plus 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("SearchResultsExpandedQ2qDTO").append(')')
    }

    override fun fromJson(reader: JsonReader): SearchResultsExpandedQ2qDTO {
        var type: SearchResultsItemTypeDTO? = null
        var keyword: String? = null
        var suggestion: String? = null
        var recipes: List<RecipePreviewDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = searchResultsItemTypeDTOAdapter.fromJson(reader) ?: throw unexpectedNull("type",
                        "type", reader)
                1 -> keyword = stringAdapter.fromJson(reader) ?: throw unexpectedNull("keyword",
                        "keyword", reader)
                // For example, "suggestion":null throws here. Omitting "suggestion" entirely gets
                // through the loop and instead fails when the DTO is constructed below.
                2 -> suggestion = stringAdapter.fromJson(reader) ?: throw unexpectedNull("suggestion",
                        "suggestion", reader)
                3 -> recipes = listOfRecipePreviewDTOAdapter.fromJson(reader) ?: throw unexpectedNull("recipes",
                        "recipes", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Calling skipName and then skipValue discards both the key and its whole
                    // value, including any nested object or array, so the loop resumes at the next
                    // name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-key checks run in argument order, so the first absent key among type,
        // keyword, suggestion and recipes is the one reported.
        return SearchResultsExpandedQ2qDTO(
                type = type ?: throw missingProperty("type", "type", reader),
                keyword = keyword ?: throw missingProperty("keyword", "keyword", reader),
                suggestion = suggestion ?: throw missingProperty("suggestion", "suggestion", reader),
                recipes = recipes ?: throw missingProperty("recipes", "recipes", reader)
        )
    }

    override fun toJson(writer: JsonWriter, `value_`: SearchResultsExpandedQ2qDTO?) {
        // Null is rejected instead of being written as JSON null, so nullable uses must wrap this
        // adapter with nullSafe.
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        searchResultsItemTypeDTOAdapter.toJson(writer, `value_`.type)
        writer.name("keyword")
        stringAdapter.toJson(writer, `value_`.keyword)
        writer.name("suggestion")
        stringAdapter.toJson(writer, `value_`.suggestion)
        writer.name("recipes")
        listOfRecipePreviewDTOAdapter.toJson(writer, `value_`.recipes)
        writer.endObject()
    }
}
