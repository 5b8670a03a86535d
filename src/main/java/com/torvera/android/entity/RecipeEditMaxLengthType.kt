/*
 * Names the recipe editor fields that a RecipeEditMaxLength can use as its key.
 */
package com.torvera.android.entity

enum class RecipeEditMaxLengthType {
    Title,
    Story,
    Serving,
    CookingTime,
    IngredientHeadline,
    IngredientRawText,
    IngredientName,
    IngredientQuantity,
    Step,
    Advice,
}
