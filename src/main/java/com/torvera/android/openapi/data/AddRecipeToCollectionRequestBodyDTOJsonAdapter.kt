/*
 * Maps AddRecipeToCollectionRequestBodyDTO to and from a JSON object whose only read field is
 * "recipe_id", delegating the string itself to Moshi's String adapter. Unknown keys are skipped,
 * so extra fields do not break parsing.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddRecipeToCollectionRequestBodyDTOJsonAdapter(moshi: Moshi) :
        JsonAdapter<AddRecipeToCollectionRequestBodyDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("recipe_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "recipeId")

    override fun fromJson(reader: JsonReader): AddRecipeToCollectionRequestBodyDTO? {
        var _reader = reader
        var recipeId1: String? = null
        _reader.beginObject()
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> {
                    // The first argument is the Kotlin property name and the second is the JSON
                    // key; both appear in the thrown error.
                    recipeId1 = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull(
                            "recipeId", "recipe_id", _reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // This is checked only after endObject, so an object lacking "recipe_id" fails here rather
        // than inside the loop.
        return AddRecipeToCollectionRequestBodyDTO(
                recipeId1 ?: throw Util.missingProperty("recipeId", "recipe_id", _reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AddRecipeToCollectionRequestBodyDTO?) {
        // Null is rejected outright; callers that need null output wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recipe_id")
        stringAdapter.toJson(writer, value_.recipeId)
        writer.endObject()
    }

    /**
     * Capacity 57 is the exact output length: 21 + 35 + 1 characters.
     */
    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("AddRecipeToCollectionRequestBodyDTO").append(')')
    }
}
