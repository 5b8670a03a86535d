/*
 * Converts the video import result wrapper between JSON and its data class. The nested result
 * object is delegated to the adapter Moshi supplies for that type. Reading requires a non-null
 * "result" and skips other keys; writing emits only that key.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RecipeImportVideoResultDTOJsonAdapter(moshi: Moshi) : JsonAdapter<RecipeImportVideoResultDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    /**
     * Decoding of the nested object is wholly delegated here, and any exception it throws
     * propagates out of fromJson, since nothing here catches it.
     */
    private val recipeImportVideoResultResultDTOAdapter:
            JsonAdapter<RecipeImportVideoResultResultDTO> = moshi.adapter(RecipeImportVideoResultResultDTO::class.java, emptySet(), "result")

    override fun fromJson(reader: JsonReader): RecipeImportVideoResultDTO {
        var result: RecipeImportVideoResultResultDTO? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> result = recipeImportVideoResultResultDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // result is only ever assigned non-null values, so a null here means the key never
        // appeared.
        return RecipeImportVideoResultDTO(
            result = result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RecipeImportVideoResultDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("result")
        recipeImportVideoResultResultDTOAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    /**
     * Capacity 48 matches the output length: 21 prefix characters, 26 for the class name, 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("RecipeImportVideoResultDTO").append(')')
        }
}
