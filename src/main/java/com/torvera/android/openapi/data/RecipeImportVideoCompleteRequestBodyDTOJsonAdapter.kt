/*
 * Converts the uploads request body between JSON and its data class using Moshi. Reading walks the
 * object's keys, hands the "uploads" array to a list adapter, and rejects a null or absent value.
 * Writing emits that single key back through the same list adapter.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RecipeImportVideoCompleteRequestBodyDTOJsonAdapter(moshi: Moshi) : JsonAdapter<RecipeImportVideoCompleteRequestBodyDTO>() {
    /**
     * Key set for selectName: index 0 is "uploads", and any other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uploads")

    private val listOfRecipeImportVideoCompleteRequestBodyUploadsInnerDTOAdapter: JsonAdapter<List<RecipeImportVideoCompleteRequestBodyUploadsInnerDTO>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RecipeImportVideoCompleteRequestBodyUploadsInnerDTO::class.java), emptySet(),
            "uploads")

    override fun fromJson(reader: JsonReader): RecipeImportVideoCompleteRequestBodyDTO {
        var uploads: List<RecipeImportVideoCompleteRequestBodyUploadsInnerDTO>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "uploads" appears twice, the later value overwrites the earlier one; an
                // explicit JSON null throws JsonDataException.
                0 ->
                    uploads = listOfRecipeImportVideoCompleteRequestBodyUploadsInnerDTOAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("uploads", "uploads", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object lacking "uploads" ends here with a missing-property error; an empty array is
        // accepted.
        return RecipeImportVideoCompleteRequestBodyDTO(
            uploads = uploads ?: throw Util.missingProperty("uploads", "uploads", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RecipeImportVideoCompleteRequestBodyDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("uploads")
        listOfRecipeImportVideoCompleteRequestBodyUploadsInnerDTOAdapter.toJson(writer, value_.uploads)
        writer.endObject()
    }

    /**
     * Initial capacity 61 equals the output length: 21 for the prefix, 39 for the class name, 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(").append("RecipeImportVideoCompleteRequestBodyDTO")
            .append(')')
    }
}
