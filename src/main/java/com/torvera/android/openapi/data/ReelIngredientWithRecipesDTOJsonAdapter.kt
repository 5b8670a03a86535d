/*
 * Converts a ReelIngredientWithRecipesDTO to and from JSON, delegating the nested recipe list,
 * cursor object and id list to adapters looked up from the given Moshi instance. fromJson matches
 * keys by index into options, collects the values in nullable locals and builds the DTO after the
 * object closes. toJson writes the four keys back in one fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ReelIngredientWithRecipesDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReelIngredientWithRecipesDTO>() {
    /**
     * The indices here (ingredient_name 0 through seen_recipe_ids 3) must stay aligned with the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ingredient_name",
        "recipes",
        "cursor",
        "seen_recipe_ids"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "ingredientName"
    )

    /**
     * Each ReelRecipeDTO element is read and written by whatever adapter Moshi resolves for that
     * type.
     */
    private val listOfReelRecipeDTOAdapter: JsonAdapter<List<ReelRecipeDTO>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            ReelRecipeDTO::class.java
        ),
        emptySet(),
        "recipes"
    )

    private val reelCursorDTOAdapter: JsonAdapter<ReelCursorDTO> = moshi.adapter(
        ReelCursorDTO::class.java,
        emptySet(),
        "cursor"
    )

    /**
     * The element type is the boxed Integer, since a parameterized List cannot hold the primitive
     * int.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Int::class.javaObjectType
        ),
        emptySet(),
        "seenRecipeIds"
    )

    override fun fromJson(reader: JsonReader): ReelIngredientWithRecipesDTO {
        // A null remaining after the loop means the key was absent, and construction then fails
        // with missingProperty.
        var ingredientName: String? = null
        var recipes: List<ReelRecipeDTO>? = null
        var cursor: ReelCursorDTO? = null
        var seenRecipeIds: List<Int>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name is not consumed by selectName, so it is skipped together
                    // with its value, and unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                // All four fields are required, so an explicit JSON null fails immediately here; a
                // repeated key keeps its last value.
                0 -> ingredientName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "ingredientName",
                        "ingredient_name",
                        reader
                    )
                1 -> recipes = listOfReelRecipeDTOAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("recipes", "recipes", reader)
                2 -> cursor = reelCursorDTOAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cursor", "cursor", reader)
                3 -> seenRecipeIds = listOfIntAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "seenRecipeIds",
                        "seen_recipe_ids",
                        reader
                    )
            }
        }
        reader.endObject()
        // Checks run in argument order; for example {"recipes":[],"cursor":{...}} fails on
        // ingredient_name before the missing seen_recipe_ids is reported.
        return ReelIngredientWithRecipesDTO(
            ingredientName = ingredientName
                ?: throw Util.missingProperty(
                    "ingredientName",
                    "ingredient_name",
                    reader
                ),
            recipes = recipes
                ?: throw Util.missingProperty("recipes", "recipes", reader),
            cursor = cursor
                ?: throw Util.missingProperty("cursor", "cursor", reader),
            seenRecipeIds = seenRecipeIds
                ?: throw Util.missingProperty(
                    "seenRecipeIds",
                    "seen_recipe_ids",
                    reader
                )
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReelIngredientWithRecipesDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output key order is fixed here, independent of the order in which keys were read.
        writer.beginObject()
        writer.name("ingredient_name")
        stringAdapter.toJson(writer, value_.ingredientName)
        writer.name("recipes")
        listOfReelRecipeDTOAdapter.toJson(writer, value_.recipes)
        writer.name("cursor")
        reelCursorDTOAdapter.toJson(writer, value_.cursor)
        writer.name("seen_recipe_ids")
        listOfIntAdapter.toJson(writer, value_.seenRecipeIds)
        writer.endObject()
    }

    /**
     * Capacity 50 is the exact length: 21 characters for the prefix, 28 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("ReelIngredientWithRecipesDTO").append(')')
    }
}
