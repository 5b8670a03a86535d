/*
 * Serialises the request body that wraps a list of ReelSeenRecipesDTO under the single key
 * seen_recipes. The list adapter from Moshi hands each element to the adapter Moshi resolves for
 * ReelSeenRecipesDTO, so the rules for each element are enforced there. Reading requires
 * seen_recipes to be present and non-null and ignores any other key. Writing emits only that key.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ReelSeenRecipesRequestBodyDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReelSeenRecipesRequestBodyDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("seen_recipes")

    /**
     * The List<ReelSeenRecipesDTO> type is built at runtime because a Kotlin class literal cannot
     * carry its generic type argument.
     */
    private val listOfReelSeenRecipesDTOAdapter: JsonAdapter<List<ReelSeenRecipesDTO>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ReelSeenRecipesDTO::class.java),
            emptySet(),
            "seenRecipes"
        )

    override fun fromJson(reader: JsonReader): ReelSeenRecipesRequestBodyDTO {
        reader.beginObject()
        var seenRecipes: List<ReelSeenRecipesDTO>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> seenRecipes = listOfReelSeenRecipesDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seenRecipes", "seen_recipes", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return ReelSeenRecipesRequestBodyDTO(
            seenRecipes = seenRecipes ?: throw Util.missingProperty("seenRecipes", "seen_recipes", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReelSeenRecipesRequestBodyDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("seen_recipes")
        // An empty list is written as "seen_recipes":[].
        listOfReelSeenRecipesDTOAdapter.toJson(writer, value_.seenRecipes)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReelSeenRecipesRequestBodyDTO)"
}
