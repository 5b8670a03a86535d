/*
 * Serializes AddRecipeToCollectionRequestBodyWrapperDTO as an object holding one nested
 * "recipe_collection_entry" object, whose contents go through the adapter Moshi resolves for
 * AddRecipeToCollectionRequestBodyDTO. With the generated inner adapter, a recipe ID of "r1" is
 * written as {"recipe_collection_entry":{"recipe_id":"r1"}}.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddRecipeToCollectionRequestBodyWrapperDTOJsonAdapter(moshi: Moshi) :
        JsonAdapter<AddRecipeToCollectionRequestBodyWrapperDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("recipe_collection_entry")

    /**
     * Resolved once at construction, so the inner adapter lookup is not repeated on each call.
     */
    private val addRecipeToCollectionRequestBodyDTOAdapter:
            JsonAdapter<AddRecipeToCollectionRequestBodyDTO> =
            moshi.adapter(AddRecipeToCollectionRequestBodyDTO::class.java, emptySet(),
            "recipeCollectionEntry")

    override fun fromJson(reader: JsonReader): AddRecipeToCollectionRequestBodyWrapperDTO? {
        var _reader = reader
        var recipeCollectionEntry1: AddRecipeToCollectionRequestBodyDTO? = null
        _reader.beginObject()
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> {
                    // The inner adapter consumes the whole nested object; a JSON null for the key
                    // throws instead of producing a null entry.
                    recipeCollectionEntry1 =
                            addRecipeToCollectionRequestBodyDTOAdapter.fromJson(_reader) ?:
                            throw Util.unexpectedNull("recipeCollectionEntry",
                            "recipe_collection_entry", _reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key.
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // A missing key is reported only after endObject has consumed the outer object.
        return AddRecipeToCollectionRequestBodyWrapperDTO(
                recipeCollectionEntry1 ?: throw Util.missingProperty("recipeCollectionEntry",
                "recipe_collection_entry", _reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AddRecipeToCollectionRequestBodyWrapperDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recipe_collection_entry")
        addRecipeToCollectionRequestBodyDTOAdapter.toJson(writer, value_.recipeCollectionEntry)
        writer.endObject()
    }

    /**
     * 64 = 21 for the prefix + 42 for the class name + 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(64) {
        append("GeneratedJsonAdapter(").append("AddRecipeToCollectionRequestBodyWrapperDTO").
                append(')')
    }
}
