/*
 * Maps ReelSeenRecipesDTO, one ingredient name plus the ids of recipes tied to it, to and from a
 * two-key JSON object through Moshi's stream API. The string adapter and the list-of-Integer
 * adapter are taken from Moshi once and shared by fromJson and toJson. While scanning, fromJson
 * keeps each recognised value in a nullable local and requires both before it builds the object.
 * toJson writes ingredient_name first, then recipe_ids.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ReelSeenRecipesDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReelSeenRecipesDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ingredient_name", "recipe_ids")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "ingredientName")
    private val listOfIntAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "recipeIds")

    override fun fromJson(reader: JsonReader): ReelSeenRecipesDTO {
        reader.beginObject()
        var ingredientName: String? = null
        var recipeIds: List<Int>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> ingredientName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ingredientName", "ingredient_name", reader)
                // An empty array is accepted and gives an empty list. Only a JSON null or a
                // missing key is an error.
                1 -> recipeIds = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recipeIds", "recipe_ids", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return ReelSeenRecipesDTO(
            ingredientName = ingredientName ?: throw Util.missingProperty("ingredientName", "ingredient_name", reader),
            recipeIds = recipeIds ?: throw Util.missingProperty("recipeIds", "recipe_ids", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReelSeenRecipesDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // For example, {"ingredient_name":"egg","recipe_ids":[4,7]} is written back in exactly
        // this key order.
        writer.beginObject()
        writer.name("ingredient_name")
        stringAdapter.toJson(writer, value_.ingredientName)
        writer.name("recipe_ids")
        listOfIntAdapter.toJson(writer, value_.recipeIds)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReelSeenRecipesDTO)"
}
