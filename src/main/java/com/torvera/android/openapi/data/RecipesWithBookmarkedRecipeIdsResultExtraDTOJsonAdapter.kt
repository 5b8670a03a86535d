/*
 * Reads and writes RecipesWithBookmarkedRecipeIdsResultExtraDTO as a JSON object through Moshi.
 * fromJson collects the three fields, in any order, into nullable slots and skips unknown keys. It
 * then builds the object only if all three were seen with non-null values. toJson writes them back
 * in the order total_count, links, bookmarked_recipe_ids.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RecipesWithBookmarkedRecipeIdsResultExtraDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecipesWithBookmarkedRecipeIdsResultExtraDTO>() {

    /**
     * Index order here sets the numbers that the when branches in fromJson match on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("total_count", "links",
            "bookmarked_recipe_ids")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "totalCount")

    private val linkDTOAdapter: JsonAdapter<LinkDTO> = moshi.adapter(LinkDTO::class.java,
            emptySet(), "links")

    /**
     * Uses the boxed Integer element type because a list's type argument cannot be a primitive.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Integer::class.java),
            emptySet(), "bookmarkedRecipeIds")

    override fun fromJson(reader: JsonReader): RecipesWithBookmarkedRecipeIdsResultExtraDTO {
        // Null here marks a field not yet read; a repeated key overwrites the earlier value.
        var totalCount: Int? = null
        var links: LinkDTO? = null
        var bookmarkedRecipeIds: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> totalCount = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("totalCount",
                		"total_count", reader)
                1 -> links = linkDTOAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("links",
                		"links", reader)
                2 -> bookmarkedRecipeIds = listOfIntAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("bookmarkedRecipeIds",
                		"bookmarked_recipe_ids", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // For example, {"total_count": 2, "note": "x", ...} gives -1 at "note", and
                    // both its name and its value are skipped.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Trace: {"total_count": 3, "links": {...}, "bookmarked_recipe_ids": [5, 9]} yields
        // totalCount 3 and ids [5, 9]; if links is removed, missingProperty is thrown after the
        // whole object has been read.
        return RecipesWithBookmarkedRecipeIdsResultExtraDTO(
	    totalCount ?: throw Util.missingProperty("totalCount",
	    		"total_count", reader),
	    links ?: throw Util.missingProperty("links", "links", reader),
	    bookmarkedRecipeIds ?: throw Util.missingProperty("bookmarkedRecipeIds",
	    		"bookmarked_recipe_ids", reader)
	)
    }

    override fun toJson(writer: JsonWriter,
            value: RecipesWithBookmarkedRecipeIdsResultExtraDTO?) {
        // Null input is rejected rather than written; wrap the adapter with nullSafe to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total_count")
        intAdapter.toJson(writer, value.totalCount)
        writer.name("links")
        linkDTOAdapter.toJson(writer, value.links)
        writer.name("bookmarked_recipe_ids")
        listOfIntAdapter.toJson(writer, value.bookmarkedRecipeIds)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(RecipesWithBookmarkedRecipeIdsResultExtraDTO)"
    }
}
