package com.torvera.android.recipe.uncooked

import com.torvera.android.entity.Recipe

/** One recipe of the uncooked list: saved, and not cooksnapped yet. */
data class UncookedRecipeItem(val recipe: Recipe)
