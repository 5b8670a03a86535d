/*
 * Converts RecipeCollectionEntriesResultDTO to and from a JSON object whose single required key,
 * result, holds a RecipeCollectionEntryDTO. The nested object is handed to the adapter that Moshi
 * supplies for its type, and any other key is skipped while reading.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RecipeCollectionEntriesResultDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RecipeCollectionEntriesResultDTO>() {
    override fun toJson(
        writer: JsonWriter,
        value_: RecipeCollectionEntriesResultDTO?,
    ) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("result")
        recipeCollectionEntryDTOAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): RecipeCollectionEntriesResultDTO {
        var result: RecipeCollectionEntryDTO? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // options holds only index 0, so every other key gives -1 and is skipped. A null
            // result throws at once, and a repeated result keeps the last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    result =
                        recipeCollectionEntryDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "result", "result", reader
                        )
                }
            }
        }
        reader.endObject()

        // When result never appeared, the object has still been fully consumed before this throws
        // a missing-property error.
        return RecipeCollectionEntriesResultDTO(
            result = result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    /**
     * 54 is the exact length: 21 characters of prefix, 32 of class name and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("RecipeCollectionEntriesResultDTO").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val recipeCollectionEntryDTOAdapter: JsonAdapter<RecipeCollectionEntryDTO> =
        moshi.adapter(
            RecipeCollectionEntryDTO::class.java,
            emptySet(),
            "result",
        )
}
