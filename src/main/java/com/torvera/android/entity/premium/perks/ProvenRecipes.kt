/*
 * Groups a title and subtitle with three recipe previews, one field per rank place; nothing checks
 * that each preview's own rank matches its field.
 */
package com.torvera.android.entity.premium.perks

data class ProvenRecipes(
    val title: String,
    val subtitle: String,
    val rank1Recipe: ProvenRecipePreview,
    val rank2Recipe: ProvenRecipePreview,
    val rank3Recipe: ProvenRecipePreview,
)
