package app.modules.core.recipekit

import com.torvera.android.entity.Recipe

/** A screen that holds the recipe being edited: its sections and lists read it and hand their edits back to it. */
interface RecipeHolder {
    var recipe: Recipe

    /** The recipe differs from the one last saved or loaded. */
    fun setEdited(edited: Boolean)
}
