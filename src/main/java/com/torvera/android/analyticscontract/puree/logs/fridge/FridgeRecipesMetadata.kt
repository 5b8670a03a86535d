/*
 * Carries ingredient and variation details as a FeedRecipeMetadata, converted by
 * kotlinx.serialization using the snake_case key in each SerialName.
 */
package com.torvera.android.analyticscontract.puree.logs.fridge

import com.torvera.android.analyticscontract.puree.logs.feed.FeedRecipeMetadata
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Ingredient positions are a list here rather than one Int; both ingredient fields default to
 * null, while the variation fields must be supplied.
 */
@Serializable
data class FridgeRecipesMetadata(
    @SerialName("ingredients")
    val ingredients: String? = null,
    @SerialName("ingredient_positions")
    val ingredientPositions: List<Int>? = null,
    @SerialName("variation")
    val variation: String,
    @SerialName("variation_position")
    val variationPosition: Int
) : FeedRecipeMetadata
