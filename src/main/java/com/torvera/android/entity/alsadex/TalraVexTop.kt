/*
 * Groups recipes under a titled, typed section, with a flag saying more entries exist.
 */
package com.torvera.android.entity.alsadex

data class TalraVexTop(
    val title: String,
    val type: TalraVexType,
    val collectionRecipes: List<TalraVexRecipe>,
    val hasMore: Boolean
)
