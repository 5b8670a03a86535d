/*
 * Converts JSON objects with result and extra keys into EligibleRecipesResultDTO and back. The
 * RecipePreviewDTO list and the OffsetPaginationExtraDTO are each handled by an adapter requested
 * from Moshi at construction. fromJson accepts the two keys in either order, ignores unknown keys
 * and builds the DTO only after endObject. toJson writes result before extra every time.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class EligibleRecipesResultDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EligibleRecipesResultDTO>() {
    /**
     * Index 0 is result and 1 is extra; the when branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "result",
        "extra"
    )

    private val listOfRecipePreviewDTOAdapter: JsonAdapter<List<RecipePreviewDTO>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                RecipePreviewDTO::class.java
            ),
            emptySet(),
            "result"
        )

    private val offsetPaginationExtraDTOAdapter: JsonAdapter<OffsetPaginationExtraDTO> =
        moshi.adapter(
            OffsetPaginationExtraDTO::class.java,
            emptySet(),
            "extra"
        )

    override fun fromJson(reader: JsonReader): EligibleRecipesResultDTO {
        var result_:List<RecipePreviewDTO>? = null
        var extra:OffsetPaginationExtraDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array is accepted as an empty list; only a JSON null for result or
                // extra is rejected here.
                0 -> result_ = listOfRecipePreviewDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "result",
                    "result",
                    reader
                )
                1 -> extra = offsetPaginationExtraDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "extra",
                    "extra",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checked in argument order, so if both keys are missing the error names result.
        return EligibleRecipesResultDTO(
            result = result_ ?: throw Util.missingProperty("result", "result", reader),
            extra = extra ?: throw Util.missingProperty("extra", "extra", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: EligibleRecipesResultDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        listOfRecipePreviewDTOAdapter.toJson(writer, value_.result)
        writer.name("extra")
        offsetPaginationExtraDTOAdapter.toJson(writer, value_.extra)
        writer.endObject()
    }

    /**
     * 46 equals the string's length: 21 prefix characters, 24 for the type name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("EligibleRecipesResultDTO").append(')')
    }
}
