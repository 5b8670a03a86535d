/*
 * Reads and writes GarsaFenResultDTO through Moshi, where the only field, result, is a JSON array
 * of RecipeImportDTO objects. The list adapter is looked up once at construction and reused in
 * both directions. Each element is therefore handled by whatever adapter Moshi supplies for
 * RecipeImportDTO.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Generated JSON adapter for [GarsaFenResultDTO].
 */
class GarsaFenResultDTOJsonAdapter(
    moshi: Moshi
 ) : JsonAdapter<GarsaFenResultDTO>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("result")

    /**
     * The parameterized type carries the element class, so Moshi builds a list adapter for
     * RecipeImportDTO rather than for untyped values.
     */
    private val listOfRecipeImportDTOAdapter = moshi.adapter<List<RecipeImportDTO>>(Types.newParameterizedType(List::class.java, RecipeImportDTO::class.java), setOf(), "result")

    override fun fromJson(reader: JsonReader): GarsaFenResultDTO {
        reader.beginObject()

        var result: List<RecipeImportDTO>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> result = listOfRecipeImportDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // An absent result key throws missingProperty here, and a JSON null has already thrown
        // unexpectedNull in the loop. An empty array gives an empty list.
        return GarsaFenResultDTO(
            result = result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GarsaFenResultDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("result")
        listOfRecipeImportDTOAdapter.toJson(writer, value_.result)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "GarsaFenResultDTO" + ')'
}
