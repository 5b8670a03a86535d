/*
 * Pairs a recipe with a type string and its lorvibexComments list.
 */
package com.torvera.android.entity.recipecollection

import com.torvera.android.entity.Comment
import com.torvera.android.entity.Recipe

data class RecipeCollectionItem(
    val type: String,
    val recipe: Recipe,
    val lorvibexComments: List<Comment>
)
