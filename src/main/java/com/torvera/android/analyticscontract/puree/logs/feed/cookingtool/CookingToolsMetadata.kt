/*
 * Carries cooking-tool and variation details as a FeedRecipeMetadata, converted by
 * kotlinx.serialization using the snake_case key in each SerialName.
 */
package com.torvera.android.analyticscontract.puree.logs.feed.cookingtool

import com.torvera.android.analyticscontract.puree.logs.feed.FeedRecipeMetadata
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The variation fields have no defaults, so decoding input that lacks them fails, while the two
 * cooking-tool fields fall back to null when absent.
 */
@Serializable
data class CookingToolsMetadata(
    @SerialName("cooking_tools")
    val cookingTools: String? = null,
    @SerialName("cooking_tools_positions")
    val cookingToolsPositions: Int? = null,
    @SerialName("variation")
    val variation: String,
    @SerialName("variation_position")
    val variationPosition: Int
) : FeedRecipeMetadata
