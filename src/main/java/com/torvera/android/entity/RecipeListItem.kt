/*
 * Plain recipe row data; per-kind details live in itemSpecialisation.
 */
package com.torvera.android.entity

data class RecipeListItem(
    val id: String,
    val title: String?,
    val image: Image?,
    val isOwned: Boolean,
    val isPublished: Boolean,
    val itemSpecialisation: RecipeItemSpecialisation
)
