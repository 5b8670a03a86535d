package core.shared.app.entity

import com.torvera.android.entity.Recipe

/** One recipe of the cooked list: one the user cooksnapped. */
data class CookedRecipe(val recipe: Recipe)
