/*
 * Converts VisitedRecipesExtraDTO to and from JSON with Moshi, sending each field to a child
 * adapter looked up once in the constructor. fromJson accepts the five snake_case names in any
 * order and skips unknown ones. Because every property is required, it throws if any field is null
 * or absent. toJson writes all five names in the order of options and throws on a null DTO.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

public class VisitedRecipesExtraDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VisitedRecipesExtraDTO>() {
    /**
     * The order of these names sets the indices matched by the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "total_count", "links", "visited_at_dates", "bookmarked_recipe_ids", "goto_recipe_ids"
    )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "totalCount")

    private val offsetPaginationLinksDTOAdapter: JsonAdapter<OffsetPaginationLinksDTO> =
        moshi.adapter(OffsetPaginationLinksDTO::class.java, emptySet(), "links")

    /**
     * Types builds the parameterized Map<String, String> type so that Moshi can resolve an adapter
     * for a generic map.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
            emptySet(),
            "visitedAtDates"
        )

    /**
     * Int::class.javaObjectType gives the boxed Integer that list elements have. This one adapter
     * is reused for both bookmarked_recipe_ids and goto_recipe_ids.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(),
            "bookmarkedRecipeIds"
        )

    /**
     * The capacity of 44 matches the output: 21 characters of prefix, 22 for
     * VisitedRecipesExtraDTO and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("VisitedRecipesExtraDTO").append(')')
    }

    override fun fromJson(reader: JsonReader): VisitedRecipesExtraDTO {
        var totalCount: Int? = null
        var links: OffsetPaginationLinksDTO? = null
        var visitedAtDates: Map<String, String>? = null
        var bookmarkedRecipeIds: List<Int>? = null
        var gotoRecipeIds: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for total_count throws unexpectedNull instead of defaulting to 0,
                // since the property is a non-null Int.
                0 -> totalCount = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("totalCount", "total_count", reader)
                1 -> links = offsetPaginationLinksDTOAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("links", "links", reader)
                2 -> visitedAtDates = mapOfStringStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("visitedAtDates", "visited_at_dates", reader)
                3 -> bookmarkedRecipeIds = listOfIntAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("bookmarkedRecipeIds", "bookmarked_recipe_ids", reader)
                4 -> gotoRecipeIds = listOfIntAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("gotoRecipeIds", "goto_recipe_ids", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field is required. An object holding only total_count and links is read to its end
        // and then fails with missingProperty for visitedAtDates.
        return VisitedRecipesExtraDTO(
            totalCount ?: throw Util.missingProperty("totalCount", "total_count", reader),
            links ?: throw Util.missingProperty("links", "links", reader),
            visitedAtDates ?: throw Util.missingProperty("visitedAtDates", "visited_at_dates", reader),
            bookmarkedRecipeIds
                ?: throw Util.missingProperty("bookmarkedRecipeIds", "bookmarked_recipe_ids", reader),
            gotoRecipeIds ?: throw Util.missingProperty("gotoRecipeIds", "goto_recipe_ids", reader)
        )
    }

    /**
     * A null value must be handled through nullSafe(), because this method throws on it.
     */
    override fun toJson(writer: JsonWriter, value_: VisitedRecipesExtraDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total_count")
        intAdapter.toJson(writer, value_.totalCount)
        writer.name("links")
        offsetPaginationLinksDTOAdapter.toJson(writer, value_.links)
        writer.name("visited_at_dates")
        mapOfStringStringAdapter.toJson(writer, value_.visitedAtDates)
        writer.name("bookmarked_recipe_ids")
        listOfIntAdapter.toJson(writer, value_.bookmarkedRecipeIds)
        writer.name("goto_recipe_ids")
        listOfIntAdapter.toJson(writer, value_.gotoRecipeIds)
        writer.endObject()
    }
}
