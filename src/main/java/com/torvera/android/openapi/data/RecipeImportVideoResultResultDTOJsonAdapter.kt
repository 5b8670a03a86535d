/*
 * Converts RecipeImportVideoResultResultDTO to and from a JSON object with the keys
 * recipe_import_id and uploads. The constructor fetches an Int adapter and a list adapter from the
 * given Moshi once, and every fromJson and toJson call reuses them. Each upload element goes to
 * whatever adapter Moshi supplies for RecipeImportVideoResultResultUploadsInnerDTO. Both
 * properties are required and non-null in either direction.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class RecipeImportVideoResultResultDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecipeImportVideoResultResultDTO>() {
    /**
     * selectName returns 0 for recipe_import_id and 1 for uploads, and the when branches in
     * fromJson depend on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "recipe_import_id",
        "uploads"
    )

    private val intAdapter: JsonAdapter<kotlin.Int> = moshi.adapter(
        kotlin.Int::class.java,
        emptySet(), "recipeImportId"
    )

    private val listOfRecipeImportVideoResultResultUploadsInnerDTOAdapter:
        JsonAdapter<List<RecipeImportVideoResultResultUploadsInnerDTO>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            RecipeImportVideoResultResultUploadsInnerDTO::class.java
        ),
        emptySet(), "uploads"
    )

    override fun fromJson(reader: JsonReader): RecipeImportVideoResultResultDTO {
        var recipeImportId: kotlin.Int? = null
        var uploads: List<RecipeImportVideoResultResultUploadsInnerDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here, at its key, instead of being treated like an
                // absent key.
                0 -> recipeImportId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("recipeImportId", "recipe_import_id",
                            reader)

                1 -> uploads = listOfRecipeImportVideoResultResultUploadsInnerDTOAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("uploads", "uploads", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and throws missingProperty. For example,
        // {"uploads": []} fails on recipe_import_id, while an empty uploads list alone is
        // accepted.
        return RecipeImportVideoResultResultDTO(
            recipeImportId = recipeImportId
                    ?: throw Util.missingProperty("recipeImportId", "recipe_import_id",
                        reader),
            uploads = uploads ?: throw Util.missingProperty("uploads", "uploads", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RecipeImportVideoResultResultDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recipe_import_id")
        intAdapter.toJson(writer, value_.recipeImportId)
        writer.name("uploads")
        listOfRecipeImportVideoResultResultUploadsInnerDTOAdapter.toJson(writer, value_.uploads)
        writer.endObject()
    }

    /**
     * The capacity of 54 is the exact label length: 21 characters of prefix, 32 of class name and
     * one closing parenthesis.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("RecipeImportVideoResultResultDTO").append(')')
    }
}
