/*
 * Parses and writes OffsetPaginationWithBookmarkedRecipeIdsExtraDTO, using three nested adapters
 * that are looked up once from Moshi at construction. fromJson scans the object into nullable
 * locals and then checks each one. An explicit JSON null fails at once with unexpectedNull. A key
 * that never appeared fails after endObject with missingProperty. toJson writes the three keys
 * back in a fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class OffsetPaginationWithBookmarkedRecipeIdsExtraDTOJsonAdapter(moshi: Moshi) : JsonAdapter<OffsetPaginationWithBookmarkedRecipeIdsExtraDTO>() {
    /**
     * The when branches depend on this index order: 0 is total_count, 1 is links, 2 is
     * bookmarked_recipe_ids, and -1 is any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("total_count", "links", "bookmarked_recipe_ids")

    /**
     * Asks for the primitive int adapter; its fromJson result is still typed nullable in Kotlin,
     * which is why each read below is followed by a null check.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "totalCount")
    private val offsetPaginationLinksDTOAdapter: JsonAdapter<OffsetPaginationLinksDTO> = moshi.adapter(OffsetPaginationLinksDTO::class.java, emptySet(), "links")
    /**
     * Generic types are erased at runtime, so the element type is spelled out as a parameterized
     * List of boxed Integer to get a list adapter.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "bookmarkedRecipeIds")
    override fun fromJson(reader: JsonReader): OffsetPaginationWithBookmarkedRecipeIdsExtraDTO {
        // The locals are nullable only so the code can tell afterwards whether a key was present;
        // none of them may stay null.
        var totalCount: Int? = null
        var links: OffsetPaginationLinksDTO? = null
        var bookmarkedRecipeIds: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // totalCount
                    totalCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCount",
                        "total_count",
                        reader)
                }
                1 -> {
                    // links
                    links = offsetPaginationLinksDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links", "links", reader)
                }
                2 -> {
                    // bookmarkedRecipeIds
                    bookmarkedRecipeIds = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookmarkedRecipeIds",
                        "bookmarked_recipe_ids",
                        reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unknown key is skipped along with its entire value, so parsing continues
                    // at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"links":{},"bookmarked_recipe_ids":[1,2]} parses the other two fields and
        // then throws missingProperty for totalCount at this point.
        return OffsetPaginationWithBookmarkedRecipeIdsExtraDTO(
            totalCount = totalCount ?: throw Util.missingProperty("totalCount", "total_count", reader),
            links = links ?: throw Util.missingProperty("links", "links", reader),
            bookmarkedRecipeIds = bookmarkedRecipeIds ?: throw Util.missingProperty("bookmarkedRecipeIds",
                "bookmarked_recipe_ids",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: OffsetPaginationWithBookmarkedRecipeIdsExtraDTO?) {
        // A null DTO is refused; callers that must handle null have to wrap this adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total_count")
        intAdapter.toJson(writer, value_.totalCount)
        writer.name("links")
        offsetPaginationLinksDTOAdapter.toJson(writer, value_.links)
        writer.name("bookmarked_recipe_ids")
        listOfIntAdapter.toJson(writer, value_.bookmarkedRecipeIds)
        writer.endObject()
    }

    /**
     * The capacity of 69 is 21 for the prefix, plus 47 for the class name, plus 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(69) {
            append("GeneratedJsonAdapter(").append("OffsetPaginationWithBookmarkedRecipeIdsExtraDTO").append(')')
        }
}
