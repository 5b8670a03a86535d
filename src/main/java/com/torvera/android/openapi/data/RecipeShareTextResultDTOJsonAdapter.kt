/*
 * Converts between RecipeShareTextResultDTO and a JSON object with a single "result" key, handing
 * the nested value to the RecipeShareTextDTO adapter from the shared Moshi instance. fromJson
 * walks every key, keeps the last "result" it sees and ignores all other keys. It builds the DTO
 * only after the closing brace, so an absent key is caught once the whole object has been read.
 * toJson writes that one key back.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RecipeShareTextResultDTOJsonAdapter(moshi: Moshi) : JsonAdapter<RecipeShareTextResultDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")


    private val recipeShareTextDTOAdapter: JsonAdapter<RecipeShareTextDTO> =
        moshi.adapter(RecipeShareTextDTO::class.java, emptySet(), "result")


    override fun fromJson(reader: JsonReader): RecipeShareTextResultDTO {
        var result: RecipeShareTextDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {

            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for "result" is rejected here, while an absent key is
                    // caught after the loop, so the two cases raise different errors.
                    result = recipeShareTextDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "result", "result", reader
                    )
                }
                -1 -> {
                    // Unknown keys are dropped along with their value, including whole nested
                    // objects.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RecipeShareTextResultDTO(
            result = result ?: throw Util.missingProperty("result", "result", reader),
        )
    }


    override fun toJson(writer: JsonWriter, value_: RecipeShareTextResultDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        recipeShareTextDTOAdapter.toJson(writer, value_.result)
        writer.endObject()
    }


    /**
     * 46 is the exact length of the result: 21 characters of prefix, 24 of the class name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("RecipeShareTextResultDTO").append(')')
    }
}
