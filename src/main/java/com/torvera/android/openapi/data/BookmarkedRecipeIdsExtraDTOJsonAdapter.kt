/*
 * Converts BookmarkedRecipeIdsExtraDTO to and from a JSON object that has one required array of
 * integers under bookmarked_recipe_ids, and ignores any other keys when reading.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class BookmarkedRecipeIdsExtraDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<BookmarkedRecipeIdsExtraDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("bookmarked_recipe_ids")
    /**
     * The element type is given as the boxed Integer class because a Java parameterized List type
     * needs a reference type argument.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(
            newParameterizedType(
                List::class.java,
                Int::class.javaObjectType
            ), emptySet(), "bookmarkedRecipeIds"
        )

    override fun fromJson(reader: JsonReader): BookmarkedRecipeIdsExtraDTO {
        reader.beginObject()
        var bookmarkedRecipeIds: List<Int>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array gives an empty list, whereas a JSON null for the key fails here;
                // if the key repeats, the last array is kept.
                0 -> bookmarkedRecipeIds = listOfIntAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "bookmarkedRecipeIds", "bookmarked_recipe_ids", reader
                )
                -1 -> {
                    // Unmatched keys yield -1 and are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, missingProperty reports both the property name and the JSON
        // key.
        return BookmarkedRecipeIdsExtraDTO(
            bookmarkedRecipeIds = bookmarkedRecipeIds
                ?: throw missingProperty("bookmarkedRecipeIds", "bookmarked_recipe_ids", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BookmarkedRecipeIdsExtraDTO?) {
        // Null input throws before any token is written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bookmarked_recipe_ids")
        listOfIntAdapter.toJson(writer, value.bookmarkedRecipeIds)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" +
            "BookmarkedRecipeIdsExtraDTO" + ')'
}
