/*
 * Extension wrapping the receiver String, unchanged, as a RecipeId.
 */
package com.torvera.android.entity.ids

fun String.toRecipeId(): RecipeId = RecipeId(value = this)
