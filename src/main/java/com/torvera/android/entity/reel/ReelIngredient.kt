/*
 * Holds one recipe ingredient for the reel: its id, raw and sanitized names, quantity text,
 * headline flag and sorted quantity-name pairs.
 */
package com.torvera.android.entity.reel

import com.torvera.android.entity.SortedQuantityAndName
import com.torvera.android.entity.ingredient.IngredientId

data class ReelIngredient(
    val id: IngredientId,
    val name: String,
    val sanitizedName: String,
    val quantity: String,
    val quantityAndName: String,
    val isHeadline: Boolean,
    val sortedQuantityAndNames: List<SortedQuantityAndName>
)
