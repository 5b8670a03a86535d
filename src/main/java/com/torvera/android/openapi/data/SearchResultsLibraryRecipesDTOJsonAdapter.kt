/*
 * Converts a search-results JSON object to and from SearchResultsLibraryRecipesDTO using Moshi.
 * The constructor builds the field adapters once from the given Moshi instance, and both
 * directions reuse them. fromJson matches each key against options by position and stores each
 * value in a nullable local. It then checks every required field before it builds the DTO. toJson
 * writes the seven fields in a fixed order, and the two id lists share one adapter.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SearchResultsLibraryRecipesDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<SearchResultsLibraryRecipesDTO>() {

    /**
     * Order matters here because selectName returns the index of the matched name. Index 0 is type
     * and index 6 is goto_recipe_ids, and the when branches in fromJson depend on these positions.
     * Reordering this list without changing the branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type", "title", "total_count", "items", "has_more", "bookmarked_recipe_ids",
        "goto_recipe_ids"
    )

    private val searchResultsItemTypeDTOAdapter: JsonAdapter<SearchResultsItemTypeDTO> =
        moshi.adapter(
            SearchResultsItemTypeDTO::class.java,
            emptySet(), "type"
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(), "title"
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType!!,
            emptySet(), "totalCount"
        )

    private val listOfSearchResultsLibraryRecipesItemDTOAdapter: JsonAdapter<List<SearchResultsLibraryRecipesItemDTO>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, SearchResultsLibraryRecipesItemDTO::class.java),
            emptySet(), "items"
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType!!,
            emptySet(), "hasMore"
        )

    private val listOfIntAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "bookmarkedRecipeIds"
        )

    override fun toString(): String {
        return StringBuilder(52).append("GeneratedJsonAdapter(").append("SearchResultsLibraryRecipesDTO").append(')').toString()
    }

    /**
     * Keys may come in any order, and unknown keys are ignored. If a key appears twice, the later
     * value wins, because each branch overwrites its local.
     */
    override fun fromJson(reader: JsonReader): SearchResultsLibraryRecipesDTO? {
        reader.beginObject()

        // Each local stays null until its key is read, so a null after the loop means the key was
        // absent.
        var totalCount: Int? = null
        var hasMore: Boolean? = null
        var type: SearchResultsItemTypeDTO? = null
        var title: String? = null
        var items: List<SearchResultsLibraryRecipesItemDTO>? = null
        var bookmarkedRecipeIds: List<Int>? = null
        var gotoRecipeIds: List<Int>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = searchResultsItemTypeDTOAdapter.fromJson(reader)
                    // A key that is present but holds JSON null fails here with unexpectedNull.
                    // This is a different error from the missingProperty raised after the loop
                    // when a key is absent.
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                2 -> {
                    totalCount = intAdapter.fromJson(reader)
                    if (totalCount == null) {
                        throw Util.unexpectedNull("totalCount", "total_count", reader)
                    }
                }
                3 -> {
                    items = listOfSearchResultsLibraryRecipesItemDTOAdapter.fromJson(reader)
                    if (items == null) {
                        throw Util.unexpectedNull("items", "items", reader)
                    }
                }
                4 -> {
                    hasMore = booleanAdapter.fromJson(reader)
                    if (hasMore == null) {
                        throw Util.unexpectedNull("hasMore", "has_more", reader)
                    }
                }
                5 -> {
                    bookmarkedRecipeIds = listOfIntAdapter.fromJson(reader)
                    if (bookmarkedRecipeIds == null) {
                        throw Util.unexpectedNull("bookmarkedRecipeIds", "bookmarked_recipe_ids", reader)
                    }
                }
                6 -> {
                    gotoRecipeIds = listOfIntAdapter.fromJson(reader)
                    if (gotoRecipeIds == null) {
                        throw Util.unexpectedNull("gotoRecipeIds", "goto_recipe_ids", reader)
                    }
                }
            }
        }

        // This runs only after hasNext returns false, and it consumes the closing brace of the
        // object.
        reader.endObject()

        // All seven fields are required. For example, a payload with only type and title fails on
        // total_count, the first absent field in this check order, even if later fields are
        // missing too.
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }
        if (title == null) {
            throw Util.missingProperty("title", "title", reader)
        }
        if (totalCount == null) {
            throw Util.missingProperty("totalCount", "total_count", reader)
        }
        if (items == null) {
            throw Util.missingProperty("items", "items", reader)
        }
        if (hasMore == null) {
            throw Util.missingProperty("hasMore", "has_more", reader)
        }
        if (bookmarkedRecipeIds == null) {
            throw Util.missingProperty("bookmarkedRecipeIds", "bookmarked_recipe_ids", reader)
        }
        if (gotoRecipeIds == null) {
            throw Util.missingProperty("gotoRecipeIds", "goto_recipe_ids", reader)
        }

        // Each local is non-null by this point, so Kotlin smart-casts them to the DTO's non-null
        // parameter types.
        return SearchResultsLibraryRecipesDTO(
            type = type,
            title = title,
            totalCount = totalCount,
            items = items,
            hasMore = hasMore,
            bookmarkedRecipeIds = bookmarkedRecipeIds,
            gotoRecipeIds = gotoRecipeIds
        )
    }

    /**
     * A null value throws instead of writing JSON null. Callers that need null support wrap this
     * adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: SearchResultsLibraryRecipesDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // The names written are the same snake_case keys listed in options, so fromJson can read
        // this output back into the same fields.
        writer.beginObject()
        writer.name("type")
        searchResultsItemTypeDTOAdapter.toJson(writer, value.type)

        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("total_count")
        // totalCount is boxed to an Integer before it goes through the Int adapter.
        intAdapter.toJson(writer, Integer.valueOf(value.totalCount))

        writer.name("items")
        listOfSearchResultsLibraryRecipesItemDTOAdapter.toJson(writer, value.items)

        writer.name("has_more")
        booleanAdapter.toJson(writer, value.hasMore)

        writer.name("bookmarked_recipe_ids")
        listOfIntAdapter.toJson(writer, value.bookmarkedRecipeIds)

        writer.name("goto_recipe_ids")
        listOfIntAdapter.toJson(writer, value.gotoRecipeIds)

        writer.endObject()
    }
}
