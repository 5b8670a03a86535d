/*
 * Converts RecipeWithContextualRecipeSearchMetadataResultDTO to and from a JSON object whose
 * result is an array of recipes and whose extra holds pagination data. fromJson scans names in any
 * order into nullable locals and builds the DTO after the object closes; toJson writes result,
 * then extra.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RecipeWithContextualRecipeSearchMetadataResultDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecipeWithContextualRecipeSearchMetadataResultDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result", "extra")

    /**
     * List<RecipeDTO> needs a parameterized type token because the element type is erased at
     * runtime; Moshi builds the list adapter from the RecipeDTO adapter.
     */
    private val listOfRecipeDTOAdapter: JsonAdapter<List<RecipeDTO>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            RecipeDTO::class.java), emptySet(), "result")

    private val offsetPaginationWithRecipeSearchExtraDTOAdapter: JsonAdapter<OffsetPaginationWithRecipeSearchExtraDTO>
            = moshi.adapter(OffsetPaginationWithRecipeSearchExtraDTO::class.java, emptySet(), "extra")

    override fun fromJson(reader: JsonReader): RecipeWithContextualRecipeSearchMetadataResultDTO {
        var result: List<RecipeDTO>? = null
        var extra: OffsetPaginationWithRecipeSearchExtraDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            0 -> {
                // An empty array is accepted and yields an empty list; only a JSON null for result
                // throws.
                result = listOfRecipeDTOAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("result", "result", reader)
            }
            1 -> {
                extra = offsetPaginationWithRecipeSearchExtraDTOAdapter.fromJson(reader)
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
        // The checks run in argument order, so when both names are absent the error reports result
        // first.
        return RecipeWithContextualRecipeSearchMetadataResultDTO(
            result = result ?: throw Util.missingProperty("result", "result", reader),
            extra = extra ?: throw Util.missingProperty("extra", "extra", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RecipeWithContextualRecipeSearchMetadataResultDTO?) {
        // Writing a null DTO throws; wrap the adapter with nullSafe() to emit JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        listOfRecipeDTOAdapter.toJson(writer, value.result)
        writer.name("extra")
        offsetPaginationWithRecipeSearchExtraDTOAdapter.toJson(writer, value.extra)
        writer.endObject()
    }

    /**
     * The buildString capacity is only a size hint; a wrong number affects allocation, not the
     * returned text.
     */
    override fun toString(): String = buildString(71) {
        append("GeneratedJsonAdapter(").append("RecipeWithContextualRecipeSearchMetadataResultDTO")
        append(')')
    }
}
