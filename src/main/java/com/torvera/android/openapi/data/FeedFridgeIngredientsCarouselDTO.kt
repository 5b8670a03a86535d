/*
 * Describes a feed carousel of fridge ingredients with several titles, a selection limit and the
 * ingredient list, and implements FeedItemExtraDTO through id and type. Every property is
 * non-null, so the generated adapter requires every snake_case key.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedFridgeIngredientsCarouselDTO(
    @Json(name = "id")
    override val id: Long,
    @Json(name = "type")
    override val type: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "ingredients_title")
    val ingredientsTitle: String,
    @Json(name = "recipes_title")
    val recipesTitle: String,
    @Json(name = "variations_title")
    val variationsTitle: String,
    @Json(name = "max_ingredients_to_select")
    val maxIngredientsToSelect: Int,
    @Json(name = "fridge_ingredients")
    val fridgeIngredients: List<FeedFridgeIngredientDTO>,
    @Json(name = "cta_title")
    val ctaTitle: String
) : FeedItemExtraDTO
