/*
 * Decodes and encodes the recipes-page DTO as a JSON object with "result" and "extra" keys.
 * fromJson reads each key once, passes its value to a nested adapter fetched from Moshi when the
 * adapter is built, and then rejects the object if either key was absent. toJson writes both keys
 * in a fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class RecipesWithBookmarkedRecipeIdsResultDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecipesWithBookmarkedRecipeIdsResultDTO>() {

    /**
     * selectName returns the index of a name in this list, so the when branches 0 and 1 must
     * follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result", "extra")

    private val listOfRecipeDTOAdapter: JsonAdapter<List<RecipeDTO>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                RecipeDTO::class.java
            ),
            emptySet(),
            "result"
        )

    private val offsetPaginationWithBookmarkedRecipeIdsExtraDTOAdapter:
            JsonAdapter<OffsetPaginationWithBookmarkedRecipeIdsExtraDTO> =
        moshi.adapter(
            OffsetPaginationWithBookmarkedRecipeIdsExtraDTO::class.java,
            emptySet(),
            "extra"
        )

    /**
     * Keys may arrive in any order. A repeated key overwrites the earlier value, and an explicit
     * JSON null for either key throws rather than being stored.
     */
    override fun fromJson(reader: JsonReader): RecipesWithBookmarkedRecipeIdsResultDTO {
        var resultList: List<RecipeDTO>? = null
        var extra: OffsetPaginationWithBookmarkedRecipeIdsExtraDTO? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    resultList = listOfRecipeDTOAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("result", "result", reader)
                }
                1 -> {
                    extra = offsetPaginationWithBookmarkedRecipeIdsExtraDTOAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("extra", "extra", reader)
                }
                -1 -> {
                    // Any key not in options, such as a "page" key next to result and extra, is
                    // skipped along with its value so that decoding continues.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Null here means the key never appeared, because a present null already threw inside the
        // loop.
        if (resultList == null) {
            throw Util.missingProperty("result", "result", reader)
        }
        if (extra == null) {
            throw Util.missingProperty("extra", "extra", reader)
        }

        return RecipesWithBookmarkedRecipeIdsResultDTO(resultList, extra)
    }

    override fun toJson(
        writer: JsonWriter,
        value: RecipesWithBookmarkedRecipeIdsResultDTO?
    ) {
        // Throws before anything is written, so the writer is left untouched when the value is
        // null.
        val v = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("result")
        listOfRecipeDTOAdapter.toJson(writer, v.result)
        writer.name("extra")
        offsetPaginationWithBookmarkedRecipeIdsExtraDTOAdapter.toJson(writer, v.extra)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(RecipesWithBookmarkedRecipeIdsResultDTO)"
    }
}
