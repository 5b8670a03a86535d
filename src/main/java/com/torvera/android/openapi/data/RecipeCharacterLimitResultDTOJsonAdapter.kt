/*
 * Unwraps and wraps the JSON envelope {"result": {...}} for RecipeCharacterLimitResultDTO using
 * Moshi. The inner object is read and written entirely by the adapter Moshi returns for
 * RecipeCharacterLimitDTO. This adapter only checks that result is present and non-null and skips
 * any other key.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RecipeCharacterLimitResultDTOJsonAdapter(moshi: Moshi) : JsonAdapter<RecipeCharacterLimitResultDTO>() {

    private val options: JsonReader.Options = JsonReader.Options.of("result")

    /**
     * Delegating to this adapter means the inner object's own required-key checks also apply
     * inside result.
     */
    private val recipeCharacterLimitDTOAdapter: JsonAdapter<RecipeCharacterLimitDTO> =
            moshi.adapter(RecipeCharacterLimitDTO::class.java, emptySet(), "result")

    override fun fromJson(reader: JsonReader): RecipeCharacterLimitResultDTO {
        var result: RecipeCharacterLimitDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    result = recipeCharacterLimitDTOAdapter.fromJson(reader)
                    if (result == null) {
                        throw Util.unexpectedNull("result", "result", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For an empty object {} no key arrives, so missingProperty is thrown for result.
        return RecipeCharacterLimitResultDTO(
                result = result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RecipeCharacterLimitResultDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        recipeCharacterLimitDTOAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 51 is 21 for the prefix, 29 for the class name and 1 for the closing
        // parenthesis.
        return buildString(51) {
            append("GeneratedJsonAdapter(").append("RecipeCharacterLimitResultDTO").append(')')
        }
    }
}
