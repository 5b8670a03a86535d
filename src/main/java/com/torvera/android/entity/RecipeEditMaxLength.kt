/*
 * Pairs a recipe edit field type with its maximum allowed length.
 */
package com.torvera.android.entity

data class RecipeEditMaxLength(
    val key: RecipeEditMaxLengthType,
    val maxLength: Int,
)
