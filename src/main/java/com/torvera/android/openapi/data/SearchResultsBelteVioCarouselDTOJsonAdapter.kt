/*
 * Converts between JSON objects and SearchResultsBelteVioCarouselDTO using Moshi's streaming
 * reader and writer. The constructor fetches one delegate adapter per field from the supplied
 * Moshi instance, and fromJson and toJson pass each field through its delegate. Reading collects
 * the fields into nullable locals in any key order and builds the object only after the whole JSON
 * object has been consumed.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class SearchResultsBelteVioCarouselDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchResultsBelteVioCarouselDTO>() {
    /**
     * selectName returns a key's position in this list, so 0 is type, 1 is title and 2 is recipes;
     * reordering the list requires reordering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "title", "recipes")

    private val searchResultsItemTypeDTOAdapter: JsonAdapter<SearchResultsItemTypeDTO> =
            moshi.adapter(SearchResultsItemTypeDTO::class.java, emptySet(), "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "title")

    /**
     * Built from a parameterized List<SearchResultsRecipeDTO> type so that Moshi resolves an
     * adapter for the recipe elements rather than a raw list.
     */
    private val listOfSearchResultsRecipeDTOAdapter: JsonAdapter<List<SearchResultsRecipeDTO>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            SearchResultsRecipeDTO::class.java), emptySet(), "recipes")

    override fun toString(): String = buildString(59) {
            append("GeneratedJsonAdapter(").append("SearchResultsBelteVioCarouselDTO")
            append(')') }

    override fun fromJson(reader: JsonReader): SearchResultsBelteVioCarouselDTO {
        reader.beginObject()
        var type: SearchResultsItemTypeDTO? = null
        var title: String? = null
        var recipes: List<SearchResultsRecipeDTO>? = null
        while (reader.hasNext()) {
            // A key that appears twice overwrites its earlier value. An explicit JSON null for any
            // known key fails at once through unexpectedNull rather than being treated as absent.
            when (reader.selectName(options)) {
                0 -> type = searchResultsItemTypeDTOAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("type", "type", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                        reader)
                2 -> recipes = listOfSearchResultsRecipeDTOAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("recipes", "recipes", reader)
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked only after endObject. For example, {"type":...,"title":"A"}
        // is read to its end, and then missingProperty reports recipes; an empty recipes array
        // passes because only null is checked.
        return SearchResultsBelteVioCarouselDTO(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                recipes = recipes ?: throw Util.missingProperty("recipes", "recipes", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SearchResultsBelteVioCarouselDTO?) {
        // Nullable output is left to a nullSafe() wrapper, so this adapter writes only non-null
        // objects.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in the fixed order type, title, recipes, whatever order the
        // input had, and every field is emitted.
        writer.beginObject()
        writer.name("type")
        searchResultsItemTypeDTOAdapter.toJson(writer, value_.type)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("recipes")
        listOfSearchResultsRecipeDTOAdapter.toJson(writer, value_.recipes)
        writer.endObject()
    }
}
