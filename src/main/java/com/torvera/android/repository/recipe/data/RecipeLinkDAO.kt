/*
 * Describes a link from a recipe to another recipe or to a cooking tip, giving both the target's
 * id and an optional embedded summary of it. isDeleted maps the "_destroy" key and, unlike the
 * other properties, has no default, so code that builds this class must pass it.
 */
package com.torvera.android.repository.recipe.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecipeLinkDAO(
        @Json(name = "id")
        val id: String? = null,
        @Json(name = "_destroy")
        val isDeleted: Boolean?,
        @Json(name = "type")
        val type: String? = null,
        @Json(name = "target_recipe_id")
        val targetRecipeId: String? = null,
        @Json(name = "target_recipe")
        val targetRecipe: RecipeBasicInfoDAO? = null,
        @Json(name = "target_tip_id")
        val targetTipId: String? = null,
        @Json(name = "target_tip")
        val targetTip: CookingTipBasicInfoDAO? = null,
)
