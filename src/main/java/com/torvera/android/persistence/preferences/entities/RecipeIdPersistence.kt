/*
 * Stores a recipe id as a plain string under recipe_id; DEFAULT holds the string value of
 * RecipeId.empty.
 */
package com.torvera.android.persistence.preferences.entities

import com.torvera.android.entity.ids.RecipeId
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecipeIdPersistence(
    @Json(name = "recipe_id")
    val recipeId: String
) {
    companion object {
        val DEFAULT = RecipeIdPersistence(RecipeId.empty.value)
    }
}
