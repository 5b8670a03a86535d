/*
 * Reads and writes ReelIngredientsResultExtraDTO as a one-key JSON object,
 * "bookmarked_recipe_ids", whose array is handled by a nested List<Int> adapter. fromJson skips
 * unknown keys but throws if the id list is absent or null. toJson refuses a null DTO rather than
 * writing JSON null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ReelIngredientsResultExtraDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReelIngredientsResultExtraDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("bookmarked_recipe_ids")

    /**
     * Int::class.javaObjectType gives java.lang.Integer, because a parameterized List type
     * argument must be a reference class, not primitive int.
     */
    private val listOfIntAdapter:
            JsonAdapter<List<Int>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Int::class.javaObjectType
            ),
            emptySet(), "bookmarkedRecipeIds"
        )

    override fun fromJson(reader: JsonReader): ReelIngredientsResultExtraDTO {
        reader.beginObject()
        var bookmarkedRecipeIds: List<Int>? = null
        // Example: {"x":1,"bookmarked_recipe_ids":[3,7]} skips "x" through the -1 branch, then
        // fills the list with [3, 7].
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    bookmarkedRecipeIds = listOfIntAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull(
                                "bookmarkedRecipeIds",
                                "bookmarked_recipe_ids",
                                reader
                            )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ReelIngredientsResultExtraDTO(
            bookmarkedRecipeIds = bookmarkedRecipeIds ?:
                    throw Util.missingProperty(
                        "bookmarkedRecipeIds",
                        "bookmarked_recipe_ids",
                        reader
                    )
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ReelIngredientsResultExtraDTO?,
    ) {
        // Callers that may pass null must wrap this adapter with nullSafe(), which writes JSON
        // null before this check is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bookmarked_recipe_ids")
        listOfIntAdapter.toJson(writer, value_.bookmarkedRecipeIds)
        writer.endObject()
    }

    /**
     * 51 is 21 characters of prefix, 29 for the type name and one for the parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("ReelIngredientsResultExtraDTO").append(')')
    }
}
