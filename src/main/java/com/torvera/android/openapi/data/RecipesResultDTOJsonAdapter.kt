/*
 * Converts RecipesResultDTO to and from a JSON object that holds a recipe array under result and
 * offset pagination under extra. fromJson matches names by index, skips unknown names together
 * with their values, and requires both fields before it builds the DTO.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RecipesResultDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecipesResultDTO>() {
    /**
     * Index 0 is result and 1 is extra; reordering this list without swapping the when branches
     * would assign each value to the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result", "extra")

    private val listOfRecipeDTOAdapter: JsonAdapter<List<RecipeDTO>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        RecipeDTO::class.java), emptySet(), "result")

    private val offsetPaginationExtraDTOAdapter: JsonAdapter<OffsetPaginationExtraDTO> =
        moshi.adapter(OffsetPaginationExtraDTO::class.java, emptySet(), "extra")

    override fun fromJson(reader: JsonReader): RecipesResultDTO {
        var result: List<RecipeDTO>? = null
        var extra: OffsetPaginationExtraDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            0 -> {
                // A null for result throws unexpectedNull at the reader's current path; for
                // example, {"result":null} fails before extra is read.
                result = listOfRecipeDTOAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("result", "result", reader)
            }
            1 -> {
                extra = offsetPaginationExtraDTOAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("extra", "extra", reader)
            }
            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            }
            }
        }
        reader.endObject()
        // If either name never appeared, its local is still null and missingProperty throws; an
        // empty object {} fails on result.
        return RecipesResultDTO(
            result = result ?: throw Util.missingProperty("result", "result", reader),
            extra = extra ?: throw Util.missingProperty("extra", "extra", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RecipesResultDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each field goes through its nested adapter, so the list is written as a JSON array of
        // recipe objects.
        writer.beginObject()
        writer.name("result")
        listOfRecipeDTOAdapter.toJson(writer, value.result)
        writer.name("extra")
        offsetPaginationExtraDTOAdapter.toJson(writer, value.extra)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("RecipesResultDTO")
        append(')')
    }
}
