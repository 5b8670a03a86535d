/*
 * Holds one recipe collection entry: a type tag and the recipe with its author preview, both
 * non-null, so Moshi's generated adapter rejects a missing or null value.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RecipeCollectionEntryDTO(
    
    @Json(name = "type")
    public val type: RecipeCollectionEntryType,
    
    @Json(name = "recipe")
    public val recipe: RecipeAndAuthorPreviewDTO
) {
    public enum class RecipeCollectionEntryType(
        private val `value`: kotlin.String,
    ) {
        @Json(name = "recipe_collection_entry")
        RECIPE_COLLECTION_ENTRY("recipe_collection_entry"),
    }
}
