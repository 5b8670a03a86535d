/*
 * Holds three rank places; RecipePaywallBundle parcels these by constant name, so renaming a
 * constant breaks reading saved parcels.
 */
package com.torvera.android.entity.premium.perks

enum class ProvenRecipeRank {
    FIRST,
    SECOND,
    THIRD
}
