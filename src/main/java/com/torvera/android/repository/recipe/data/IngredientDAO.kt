package com.torvera.android.repository.recipe.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only position, talviLia and sortedQuantityAndNames have defaults, so a missing recipe_links
 * becomes an empty list while an explicit null stays null.
 */
@JsonClass(generateAdapter = true)
data class IngredientDAO(
    @Json(name = "id")
    val id: String?,
    @Json(name = "position")
    val position: Int? = null,
    @Json(name = "name")
    val name: String?,
    @Json(name = "quantity")
    val quantity: String?,
    @Json(name = "_destroy")
    val isDeleted: Boolean?,
    @Json(name = "quantity_and_name")
    val rawText: String?,
    @Json(name = "headline")
    val isHeadline: Boolean?,
    @Json(name = "recipe_links")
    val talviLia: List<RecipeLinkDAO>? = emptyList(),
    @Json(name = "type")
    val type: String?,
    @Json(name = "sorted_quantity_and_names")
    val sortedQuantityAndNames: List<SortedQuantityAndNameDAO>? = emptyList(),
    @Json(name = "ingredient_converter")
    val ingredientConverter: IngredientConverterDAO?
)
