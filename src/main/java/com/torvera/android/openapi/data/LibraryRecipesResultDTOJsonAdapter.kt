/*
 * Converts LibraryRecipesResultDTO to and from a JSON object with the keys result and extra. It
 * hands the recipe list and the nested extra object to adapters taken from Moshi when the adapter
 * is built. Both keys are required.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class LibraryRecipesResultDTOJsonAdapter(moshi: Moshi) : JsonAdapter<LibraryRecipesResultDTO>() {
    /**
     * Index 0 is result and index 1 is extra, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result", "extra")

    private val listOfLibraryRecipeDTOAdapter: JsonAdapter<List<LibraryRecipeDTO>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, LibraryRecipeDTO::class.java),
            emptySet(), "result")

    private val libraryRecipesExtraDTOAdapter: JsonAdapter<LibraryRecipesExtraDTO> =
        moshi.adapter(LibraryRecipesExtraDTO::class.java, emptySet(), "extra")

    /**
     * An explicit null for either key throws unexpectedNull inside the loop, and a key that never
     * appears throws missingProperty after endObject. Unknown keys are skipped along with their
     * values.
     */
    override fun fromJson(reader: JsonReader): LibraryRecipesResultDTO {
        var result: List<LibraryRecipeDTO>? = null
        var extra: LibraryRecipesExtraDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> result = listOfLibraryRecipeDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
                    "result", reader)
                1 -> extra = libraryRecipesExtraDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extra",
                    "extra", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LibraryRecipesResultDTO(
            result = result ?: throw Util.missingProperty("result", "result", reader),
            extra = extra ?: throw Util.missingProperty("extra", "extra", reader),
        )
    }

    /**
     * Null input throws rather than writing JSON null, and the keys are written as result and then
     * extra.
     */
    override fun toJson(writer: JsonWriter, value_: LibraryRecipesResultDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        listOfLibraryRecipeDTOAdapter.toJson(writer, value_.result)
        writer.name("extra")
        libraryRecipesExtraDTOAdapter.toJson(writer, value_.extra)
        writer.endObject()
    }

    /**
     * The capacity of 45 fits the label exactly: 21 prefix characters, 23 for the type name and 1
     * closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("LibraryRecipesResultDTO").append(')')
    }
}
